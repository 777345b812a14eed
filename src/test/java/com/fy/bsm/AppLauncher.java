package com.fy.bsm;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.fy.bsm.ui.main.MainActivity;
import com.fy.bsm.ui.splash.SplashActivity;
import com.fy.bsm.widget.BannerView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn -q test -Dtest=AppLauncher): Robolectric creates the Application from
 * the manifest and opens the launcher activity; this taps agree on the consent dialog and OK on the
 * notice, grants the permissions, lets the splash ad and the loads run, then prints what the main screen
 * shows and writes a screenshot of it.
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("API server: " + System.getProperty("bsm.api.url"));
        SplashActivity splash = launch(SplashActivity.class, null);
        click(latestDialog().findViewById(R.id.btnSubmit));
        tapOk();
        grantRequestedPermissions(splash);
        MainActivity main = followSplashToMain(splash);

        View root = main.getWindow().getDecorView();
        System.out.println("banner pages: " + bannerPages(root));
        System.out.println("main screen: " + visibleTexts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/main.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static int bannerPages(View view) {
        if (view instanceof BannerView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i) instanceof ViewPager) {
                    return ((ViewPager) ((ViewGroup) view).getChildAt(i)).getAdapter().getCount();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int pages = bannerPages(((ViewGroup) view).getChildAt(i));
                if (pages > 0) {
                    return pages;
                }
            }
        }
        return 0;
    }
}
