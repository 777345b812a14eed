/*
 * Tests the update flow on the main screen. After 2.8 s a dialog offers version 1.2.0. OK
 * downloads the stub server's APK to gxm.apk in the app's storage folder, shows progress and a
 * success tip, then starts an ACTION_VIEW install through a FileProvider content URI. If the
 * storage permissions are denied, their grant comes first. If installs from unknown sources are
 * off, the app's page under unknown-sources settings is opened for a result, and the install
 * starts when it returns. With no active network, a notice dialog shows instead.
 */
package com.fy.bsm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.FileProvider;

import com.fy.bsm.app.MyApplication;
import com.fy.bsm.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

/**
 * The update check 2.8 s after the main screen opens, the download and the install.
 */
public class UpdateTest extends AppTestBase {

    /**
     * The stub server's file. The download must match it byte for byte.
     */
    private static final File APK = new File("stubs/server/files/upload/apk/app.apk");

    /**
     * FileProvider keeps its roots in a static cache, and Robolectric gives each test new storage folders.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field, so reflection reads it with get(null).
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void updateDownloadsAndInstallsThroughFileProvider() throws Exception {
        MainActivity main = launchMain();
        // Installs are allowed up front, so the install starts without the settings detour.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        File apk = downloadAfterOk(main);
        assertArrayEquals(Files.readAllBytes(APK.toPath()), Files.readAllBytes(apk.toPath()));
        // Checks that some dialog showed "100%" at some point during the download.
        assertTrue("progress shown", shown("100%"));
        assertInstall(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void missingPermissionAndUnknownSourcesComeFirst() throws Exception {
        MainActivity main = launchMain();
        // Both storage permissions and unknown-source installs are off, so the permission grant
        // and the settings screen must both come before the install.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(false);
        // Waits out the 2.8 s delay, accepts the offer, then grants what the activity requested so
        // the download can go on.
        idleFor(2800);
        tapOk();
        grantRequestedPermissions(main);
        waitUntil(() -> new File(MyApplication.getTGImageVideoAndVoiceStorageDir(), "gxm.apk").exists()
                && shown("下载成功"));
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        // The settings intent names the app by a package: URI built from its application id.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals("package:com.fy.bsm", settings.intent.getDataString());
        // the user allows installs there and comes back
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // Hands RESULT_OK for the settings intent back to the activity, which then starts the
        // install.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertInstall(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void noNetworkGivesNotice() {
        MainActivity main = launchMain();
        // A null active network stands for having no connection.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        idleFor(2800);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(notice).getTitle().toString());
        assertEquals("当前网络不可用请即时处理！", shadowOf(notice).getMessage().toString());
    }

    private static File downloadAfterOk(MainActivity main) {
        idleFor(2800);
        assertEquals("新版本1.2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The target path is fixed before OK is tapped, so the wait can check the file directly.
        File apk = new File(MyApplication.getTGImageVideoAndVoiceStorageDir(), "gxm.apk");
        tapOk();
        // The wait needs both the file and the success tip, because the file can exist before the
        // tip shows.
        waitUntil(() -> apk.exists() && shown("下载成功"));
        return apk;
    }

    private static void assertInstall(Intent install) {
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The URI's authority is com.fy.bsm.fileProvider, and the path ends in the file name
        // gxm.apk.
        assertEquals("content://com.fy.bsm.fileProvider/files/media/gxm.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /**
     * Whether any dialog shown so far has held the text (the download's tips replace each other).
     */
    private static boolean shown(String text) {
        // Scans every dialog shown so far, including dismissed ones. findViewsWithText matches any
        // view whose text contains the given text, ignoring case.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
