/*
 * Tests the main screen's side drawer and the web page screen its entries open. The helper opens
 * the drawer with the title-bar button, draws frames until the slide finishes, checks that the
 * chosen row's label is right, taps it and returns the WebViewActivity intent it starts. The first
 * test checks the version label, the three entries with their title and URL extras, and that
 * cancelling the exit prompt keeps the app open. The second launches the web screen from such an
 * intent and checks the title, the loaded URL, JavaScript, a progress bar driven by the
 * WebChromeClient, and that back finishes it.
 */
package com.fy.bsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.bsm.ui.main.MainActivity;
import com.fy.bsm.ui.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The side drawer and the web page screen that its entries open.
 */
public class WebAndDrawerTest extends AppTestBase {

    /** Opens the drawer by its title-bar button and taps an entry; returns the intent that it starts. */
    private static Intent tapDrawerEntry(MainActivity main, int position, String title) {
        click(main.findViewById(R.id.ivDlMore));
        // the screen draws its frames while the drawer slides in
        View screen = main.getWindow().getDecorView();
        // The drawing bitmap matches the window's size. Thirty draws 16 ms apart cover about 480
        // ms, like frames at 60 per second.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            screen.draw(canvas);
            idleFor(16);
        }
        DrawerLayout drawer = main.findViewById(R.id.dlMain);
        // The drawer counts as open only when its rlLeft panel is open.
        assertTrue(drawer.isDrawerOpen(main.findViewById(R.id.rlLeft)));
        View row = row(main.findViewById(R.id.rvSlideLeft), position);
        // The row's label is checked before the tap, so a wrong position fails here rather than on
        // the intent.
        assertEquals(title, ((TextView) row.findViewById(R.id.tvSlideLeftItem)).getText().toString());
        click(row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void drawerShowsVersionOpensNavPagesAndConfirmsExit() {
        MainActivity main = launchMain();
        assertEquals("V1.1.9", ((TextView) main.findViewById(R.id.tvSlideVersionName)).getText().toString());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rvSlideLeft)).getAdapter().getItemCount());
        Intent intent = tapDrawerEntry(main, 2, "关于我们");
        assertEquals("关于我们", intent.getStringExtra("intent_title"));
        // The page URL is the bsm.api.url system property plus the page's path.
        assertEquals(System.getProperty("bsm.api.url") + "upload/html/about.html", intent.getStringExtra("intent_url"));

        click(main.findViewById(R.id.tvSlideExitApp));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm != null && confirm.isShowing());
        assertEquals("您确定要退出当前app吗?", shadowOf(confirm).getMessage().toString());
        // The negative button only closes the prompt; the activity must not start finishing.
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(confirm.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void webPageShowsTitleProgressAndUrlAndBackCloses() {
        Intent intent = tapDrawerEntry(launchMain(), 0, "隐私政策");
        WebViewActivity web = launch(WebViewActivity.class, intent);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.toolbarTitle)).getText().toString());
        WebView webView = web.findViewById(R.id.webView);
        // The WebView must have loaded the exact URL from the intent's extra.
        assertEquals(intent.getStringExtra("intent_url"), shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // the page engine reports its progress; the bar follows it and hides at 100
        ProgressBar progress = web.findViewById(R.id.progressView);
        // Calling the registered WebChromeClient directly stands in for the page engine. At 40 the
        // bar shows that value, and at 100 it turns GONE.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        assertTrue(progress.isShown());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // The back button finishes the web screen rather than going back in the page's history.
        click(web.findViewById(R.id.ivBack));
        assertTrue(web.isFinishing());
    }
}
