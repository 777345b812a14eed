package com.fy.bsm;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fy.bsm.db.MMKVConfig;
import com.fy.bsm.db.MMKVUserInfo;
import com.fy.bsm.ui.main.MainActivity;
import com.fy.bsm.ui.splash.SplashActivity;
import com.fy.bsm.widget.dialog.MessageDialog;
import com.fy.bsm.widget.dialog.MessageSubDialog;
import com.music.player.lib.manager.MusicPlayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.ApiServer;

/**
 * Runs the app under Robolectric against the API server from stubs/ (started once per run on a free
 * loopback port; ConfigConstants reads its URL from the system property bsm.api.url), and acts only where
 * a user or the system would: taps, permission answers, time passing, the media info of the device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    static final String[] SPLASH_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private static final String SERVER_SWITCH = "bsm.api.server.switch";

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * The server outlives Robolectric's sandboxes, so its on/off switch is kept in the system properties as
     * a JDK type.
     */
    @SuppressWarnings("unchecked")
    static void serverUp(boolean up) {
        ((Consumer<Boolean>) System.getProperties().get(SERVER_SWITCH)).accept(up);
    }

    @Before
    public void startServerAndResetApp() {
        if (System.getProperty("bsm.api.url") == null) {
            ApiServer[] server = {ApiServer.start(0)};
            int port = server[0].port();
            System.getProperties().put(SERVER_SWITCH, (Consumer<Boolean>) up -> {
                if (up) {
                    server[0] = ApiServer.start(port);
                } else {
                    server[0].stop();
                }
            });
            System.setProperty("bsm.api.url", server[0].baseUrl());
        }
        // the stores and the player are process-wide singletons that live on between tests
        MMKVConfig.getInstance().clearAll();
        MMKVUserInfo.getInstance().clearAll();
        // the device's part: every audio file of the server plays for 30 s
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    @After
    public void closeApp() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        MessageDialog.hideLoadDialog();
        MessageSubDialog.hideLoadDialog();
        MusicPlayerManager.getInstance().onReset();
    }

    <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Turns the screen: Android recreates the activity, and its fragment manager restores its pages.
     */
    @SuppressWarnings("unchecked")
    <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                return (T) controller.get();
            }
        }
        throw new AssertionError("not launched: " + activity);
    }

    /**
     * Starts the app as the launcher does, with the splash's permissions granted, and follows it through
     * the splash ad and the loads to the main screen.
     */
    MainActivity launchMain() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(SPLASH_PERMISSIONS);
        return followSplashToMain(launch(SplashActivity.class, null));
    }

    MainActivity followSplashToMain(SplashActivity splash) {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // the permission request is a started activity too
            next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null
                    && next[0].getComponent().getClassName().equals(MainActivity.class.getName());
        });
        return launch(MainActivity.class, next[0]);
    }

    /**
     * Answers the system's permission request the way a user does who allows all.
     */
    static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("permissions requested", request);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds; network calls finish on RxJava's io threads.
     */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * Taps OK on the newest platform AlertDialog (the dialog library's MessageDialog).
     */
    static AlertDialog tapOk() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Taps the given row of a list, after laying it out as the screen would.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * The texts of the visible views under root, in drawing order.
     */
    static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
