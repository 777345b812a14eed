/*
 * Walks SplashActivity through the first open. A MessageDialog asks for consent and holds two page
 * links; declining it leads to a MessageSubDialog as a second chance; agreeing shows a notice and
 * then the permission request. The answer is kept, so a later launch goes straight to the
 * permissions. With permissions granted, a half-size ad shows, and after its countdown a config
 * load and then a collection load must both succeed before MainActivity starts with the
 * AppConfigBean as an extra. serverUp switches the stub server so either load can be made to fail,
 * and every test restores it.
 */
package com.fy.bsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fy.bsm.bean.AppConfigBean;
import com.fy.bsm.ui.main.MainActivity;
import com.fy.bsm.ui.splash.SplashActivity;
import com.fy.bsm.ui.web.WebViewActivity;
import com.fy.bsm.widget.dialog.MessageDialog;
import com.fy.bsm.widget.dialog.MessageSubDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The consent dialogs on the first open, the splash ad and the loads that open the main screen.
 */
public class SplashTest extends AppTestBase {

    @Test
    public void firstOpenAgreeShowsNoticeThenAsksForPermissions() {
        // A null intent stands for a normal launch from the home screen.
        SplashActivity splash = launch(SplashActivity.class, null);
        assertTrue(latestDialog() instanceof MessageDialog);
        // Agreeing leads to a notice whose positive button reads 知道了. Accepting it requests
        // SPLASH_PERMISSIONS, in that order.
        click(latestDialog().findViewById(R.id.btnSubmit));
        assertEquals("知道了", tapOk().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(Arrays.asList(SPLASH_PERMISSIONS),
                Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));

        // the answer is remembered: the next open asks for the permissions without the consent dialog
        SplashActivity next = launch(SplashActivity.class, null);
        // Either no consent dialog was made, or the one that was made is not showing.
        assertFalse(latestDialog() instanceof MessageDialog && latestDialog().isShowing());
        assertEquals(3, shadowOf(next).getLastRequestedPermission().requestedPermissions.length);
    }

    /** Option codes: 2 and 3 open the web page and leave the dialog open; -1 the second dialog (1 on, -1 out). */
    @Test
    public void consentLinksAndCancelPaths() {
        SplashActivity splash = launch(SplashActivity.class, null);
        MessageDialog consent = (MessageDialog) latestDialog();
        // Each link starts WebViewActivity with its title and page, and the consent dialog stays
        // open.
        click(consent.findViewById(R.id.tvPrivacyPolicy));
        assertWebPage(shadowOf(splash).getNextStartedActivity(), "隐私政策", "policy.html");
        click(consent.findViewById(R.id.tvUserAgreement));
        assertWebPage(shadowOf(splash).getNextStartedActivity(), "用户协议", "agreement.html");
        assertTrue(consent.isShowing());

        // Declining closes the consent dialog and opens the second dialog; declining that one too
        // finishes the splash.
        click(consent.findViewById(R.id.btnCancel));
        assertFalse(consent.isShowing());
        click(((MessageSubDialog) latestDialog()).findViewById(R.id.btnCancel));
        assertTrue(splash.isFinishing());

        // On a fresh launch, declining first and then agreeing in the second dialog still reaches
        // the notice and the permission request.
        SplashActivity again = launch(SplashActivity.class, null);
        click(latestDialog().findViewById(R.id.btnCancel));
        click(((MessageSubDialog) latestDialog()).findViewById(R.id.btnSubmit));
        tapOk();
        assertFalse(again.isFinishing());
        assertEquals(3, shadowOf(again).getLastRequestedPermission().requestedPermissions.length);
    }

    private static void assertWebPage(Intent intent, String title, String page) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("intent_title"));
        // Only the end of the URL is checked, which leaves the server base out of the test.
        assertTrue(intent.getStringExtra("intent_url").endsWith("/upload/html/" + page));
    }

    @Test
    public void splashAdThenLoadsOpenMainWithConfig() {
        // With the permissions granted before launch, the splash shows the ad at once.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(SPLASH_PERMISSIONS);
        SplashActivity splash = launch(SplashActivity.class, null);
        // The ad goes into the half-size container, while the full-size container stays GONE.
        ViewGroup half = splash.findViewById(R.id.splash_container_half_size);
        assertEquals(1, half.getChildCount());
        assertTrue(half.getChildAt(0).isShown());
        assertEquals(View.GONE, splash.findViewById(R.id.splash_container).getVisibility());
        // 2.5 s into the countdown the main screen must not have started yet.
        idleFor(2500);
        assertNull("main before the countdown ends", shadowOf(splash).peekNextStartedActivity());

        MainActivity main = followSplashToMain(splash);
        AppConfigBean config = (AppConfigBean) main.getIntent().getSerializableExtra(MainActivity.INTENT_APP_CONFIG);
        // The five categories and three nav entries travel to MainActivity inside the serialized
        // config.
        assertEquals(5, config.getCate().size());
        assertEquals(3, config.getAppConfig().getLeftNav().size());
        assertTrue(splash.isFinishing());
    }

    /** Only both loads open the main screen: a failed config load, or a failed collection load after it. */
    @Test
    public void failedConfigOrCollectionLoadToastsAndStays() throws InterruptedException {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(SPLASH_PERMISSIONS);
        SplashActivity splash;
        // The server is down for the whole first launch. idleFor(3100) runs past the countdown, so
        // the config load fails.
        serverUp(false);
        try {
            splash = launch(SplashActivity.class, null);
            idleFor(3100);
            waitUntil(() -> "数据加载错误".equals(latestToast()));
        } finally {
            // Brings the server back in finally, so a failed wait does not leave it down for later
            // tests.
            serverUp(true);
        }
        // Clears the toasts so the second wait cannot match the first run's toast.
        ShadowToast.reset();
        SplashActivity second = launch(SplashActivity.class, null);
        idleFor(3100);
        // the config answer is queued for the main thread; the collection load that it starts fails
        for (int i = 0; i < 2000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(5);
        }
        serverUp(false);
        try {
            waitUntil(() -> "数据加载错误".equals(latestToast()));
        } finally {
            serverUp(true);
        }
        // Neither splash started another activity or finished.
        for (SplashActivity s : new SplashActivity[]{splash, second}) {
            assertNull(shadowOf(s).peekNextStartedActivity());
            assertFalse(s.isFinishing());
        }
    }

    /** A denied permission answer still goes on (the ad, then the loads) to the main screen. */
    @Test
    public void deniedPermissionsStillReachMain() {
        SplashActivity splash = launch(SplashActivity.class, null);
        click(latestDialog().findViewById(R.id.btnSubmit));
        tapOk();
        String[] requested = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // -1 is PackageManager.PERMISSION_DENIED. The result is passed straight to the callback
        // with request code 0.
        int[] denied = new int[requested.length];
        Arrays.fill(denied, -1);
        splash.onRequestPermissionsResult(0, requested, denied);
        assertTrue(followSplashToMain(splash) != null);
    }
}
