/*
 * Tests what the back key does on the main screen, step by step, and the reminder shown when
 * playback starts with notifications off. openAlbumFromCategory walks from the home list to an
 * album list to the song panel. back then sends key events, and fragment reports which pages
 * remain. A null result from fragment means that page was removed from the fragment manager.
 */
package com.fy.bsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.bsm.ui.main.MainActivity;
import com.fy.bsm.ui.main.fragment.HomeOneFragment;
import com.fy.bsm.ui.main.fragment.HomeTwoFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The back key on the main screen, and the notification reminder when playback starts.
 */
public class BackKeyTest extends AppTestBase {

    /**
     * Returns the first added fragment of the given type, or null when none is present; a null
     * result is how the tests see a page closed.
     */
    private static Fragment fragment(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** Taps the first category, then the first album of its list; returns the song panel's list once loaded. */
    private static RecyclerView openAlbumFromCategory(MainActivity main) {
        // Row 0 of the home list opens a category. The album list is its own fragment, so the test
        // waits until it is added before tapping its first album.
        click(row(fragment(main, HomeOneFragment.class).getView().findViewById(R.id.recyclerView), 0));
        waitUntil(() -> fragment(main, HomeTwoFragment.class) != null);
        click(row(fragment(main, HomeTwoFragment.class).getView().findViewById(R.id.recyclerView), 0));
        RecyclerView songs = main.findViewById(R.id.llSong).findViewById(R.id.recyclerView);
        // Any non-zero count marks that the album's songs have loaded.
        waitUntil(() -> songs.getAdapter().getItemCount() > 0);
        return songs;
    }

    private static void back(MainActivity main) {
        // Only an ACTION_DOWN event is dispatched, with no matching ACTION_UP, and the looper is
        // then drained.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void backClosesPanelThenAlbumListThenAsksToPressAgain() {
        MainActivity main = launchMain();
        openAlbumFromCategory(main);
        View panel = main.findViewById(R.id.llSong);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // The first back hides the song panel but keeps the album list. The second removes the
        // album list fragment. Only the third, with nothing left to close, shows the exit toast
        // while the activity stays open.
        back(main);
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(fragment(main, HomeTwoFragment.class).isVisible());
        back(main);
        assertNull(fragment(main, HomeTwoFragment.class));
        assertTrue(fragment(main, HomeOneFragment.class).isVisible());
        // No toast after the first two presses shows they were taken by closing views, not by the
        // exit prompt.
        assertNull(latestToast());
        back(main);
        assertEquals("再按一次退出", latestToast());
        assertFalse(main.isFinishing());
    }

    private static AlertDialog reminder() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The reminder is matched by its title and must be showing, so an earlier or dismissed
        // alert dialog is not taken for it.
        return dialog != null && dialog.isShowing() && "温馨提示".contentEquals(shadowOf(dialog).getTitle()) ? dialog : null;
    }

    @Test
    public void playingWithoutNotificationPermissionShowsReminderToSettings() {
        MainActivity main = launchMain();
        RecyclerView songs = openAlbumFromCategory(main);
        click(row(songs, 0));
        // Notifications start out allowed here, so playing the first song must not prompt.
        assertNull("no reminder while notifications are allowed", reminder());

        // Disabling notifications in the shadow notification manager before playing another song
        // brings the reminder up. OK on it must then start the app notification settings for this
        // package.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .setNotificationsEnabled(false);
        click(row(songs, 1));
        assertNotNull(reminder());
        tapOk();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
