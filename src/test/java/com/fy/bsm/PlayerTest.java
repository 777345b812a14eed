/*
 * Drives MusicPlayerManager from an album's song panel, the bottom bar's buttons and the seek bar,
 * while Robolectric's ShadowMediaPlayer reports every source as a 5-minute track. Player states
 * are compared as raw ints from getPlayerState(): 3 after a song is chosen, 4 after the play
 * button is tapped once, and 0 when nothing is chosen. The play model is checked in two places,
 * the value stored in MMKVConfig and the resource the model button's drawable came from, so
 * assertMode fails if they disagree. One test ends the activity through the instrumentation
 * lifecycle and relaunches it, to check that the last song, album and model come back.
 */
package com.fy.bsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.fy.bsm.db.MMKVConfig;
import com.fy.bsm.ui.main.MainActivity;
import com.fy.bsm.util.MediaUtils;
import com.music.player.lib.manager.MusicPlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Playing an album's songs through the player from the song panel and the bottom bar.
 */
public class PlayerTest extends AppTestBase {

    /**
     * These are the drawables the model button shows for models 0, 1 and 3, as the cycle and the
     * text and icon table below expect.
     */
    private static final int LOOP = R.drawable.ic_music_model_loop_pre;
    private static final int SINGLE = R.drawable.ic_music_model_signle_pre;
    private static final int RANDOM = R.drawable.ic_music_lock_model_random_pre;

    /**
     * Songs of 5 min: the first idle() after the cover starts turning runs the clock on by its 10 s turn.
     */
    @Before
    public void longSongs() {
        // The first argument, 300000 ms, is the duration. The second, 0, is the preparation delay,
        // so prepare completes without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300000, 0));
    }

    @Test
    public void songsPlayPauseAndMove() {
        MainActivity main = launchMain();
        // openAlbum returns the open album's song list; row 1 is its second song.
        RecyclerView songs = AlbumAndSearchTest.openAlbum(main);
        click(row(songs, 1));
        assertBar(main, "找朋友", 3);
        int highlight = main.getColor(R.color.color_D9D9D9);
        // The playing row's background must be a ColorDrawable of color_D9D9D9, and the next line
        // checks that another row does not share it.
        assertEquals(highlight, ((ColorDrawable) row(songs, 1).getBackground()).getColor());
        assertTrue(highlight != ((ColorDrawable) row(songs, 0).getBackground()).getColor());
        // the playing song again goes on playing
        click(row(songs, 1));
        // A second tap on the playing row only shows a toast and leaves the state at 3.
        assertEquals("当前正在播放", latestToast());
        assertEquals(3, state());

        // The play button toggles between state 3 and state 4, and a second tap returns to the
        // same song.
        click(main.findViewById(R.id.ivPlayer));
        assertEquals(4, state());
        click(main.findViewById(R.id.ivPlayer));
        assertBar(main, "找朋友", 3);
        // Next moves from row 1 to row 2, and the highlight moves with it.
        click(main.findViewById(R.id.ivNext));
        assertBar(main, "丢手绢", 3);
        assertEquals(highlight, ((ColorDrawable) row(songs, 2).getBackground()).getColor());
        click(main.findViewById(R.id.ivPrevious));
        assertBar(main, "找朋友", 3);
        // Play all starts 拔萝卜 instead of staying on the song now playing.
        click(main.findViewById(R.id.btnPlayAll));
        assertBar(main, "拔萝卜", 3);
    }

    @Test
    public void playModeCyclesAndSeekBarFollows() {
        MainActivity main = launchMain();
        click(row(AlbumAndSearchTest.openAlbum(main), 0));
        assertMode(main, 0, LOOP);
        // Each pair holds the stored model and the expected icon. Taps move the model 0 → 1 → 3 →
        // 0, never through 2.
        int[][] cycle = {{1, SINGLE}, {3, RANDOM}, {0, LOOP}};
        for (int[] model : cycle) {
            click(main.findViewById(R.id.ivPlayerModel));
            assertMode(main, model[0], model[1]);
        }

        SeekBar seekBar = main.findViewById(R.id.seekBar);
        // The first 600 ms lets the bar pick up the playing position before the base value is
        // read.
        idleFor(600);
        int progress = seekBar.getProgress();
        idleFor(30000);
        // 30 s of a 300 s track is 10 % of it, so a bar counting in percent moves 10, within 1 for
        // tick timing.
        assertEquals(progress + 10, seekBar.getProgress(), 1);
        // A tap at half the track seeks to 150 s of 300 s, which reads as 50 on the bar.
        touch(seekBar, 0.5f);
        idleFor(600);
        assertEquals(50, seekBar.getProgress(), 1);
    }

    @Test
    public void lastSongComesBackOnNextStart() {
        MainActivity main = launchMain();
        click(row(AlbumAndSearchTest.openAlbum(main), 2));
        // One tap from model 0 gives model 1, which the relaunch must restore.
        click(main.findViewById(R.id.ivPlayerModel));
        // the user closes the app
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        idle();

        MainActivity again = launchMain();
        // After the relaunch the bar shows the last song in state 0, so the song is restored but
        // not playing.
        assertBar(again, "丢手绢", 0);
        assertEquals("经典童谣", ((TextView) again.findViewById(R.id.tvSongTitle)).getText().toString());
        // The list is looked up under llSong, because other screens' lists share the
        // R.id.recyclerView id.
        RecyclerView songs = again.findViewById(R.id.llSong).findViewById(R.id.recyclerView);
        assertEquals(3, songs.getAdapter().getItemCount());
        assertMode(again, 1, SINGLE);
    }

    @Test
    public void controlsWithoutSongAskForOne() {
        MainActivity main = launchMain();
        int[] controls = {R.id.ivPlayerModel, R.id.ivPlayer, R.id.ivMore, R.id.tvSongName};
        View bar = main.findViewById(R.id.llBottom);
        for (int control : controls) {
            // The toast count is taken before each tap, so each control must add exactly one
            // toast.
            int toasts = ShadowToast.shownToastCount();
            click(bar.findViewById(control));
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("请选择播放的歌曲", latestToast());
        }
        // With no song chosen, a seek tap changes nothing: the state stays 0, the model stays 0
        // and the song panel stays GONE.
        touch(main.findViewById(R.id.seekBar), 0.5f);
        assertEquals(0, state());
        assertMode(main, 0, LOOP);
        assertEquals(View.GONE, main.findViewById(R.id.llSong).getVisibility());
    }

    @Test
    public void playModelTextsAndIcons() {
        MediaUtils media = MediaUtils.getInstance();
        Context context = RuntimeEnvironment.getApplication();
        // 2 is no play model: it reads as list loop
        int[] models = {0, 1, 3, 2};
        String[] texts = {"列表循环", "单曲循环", "随机播放", "列表循环"};
        int[] icons = {LOOP, SINGLE, RANDOM, LOOP};
        for (int i = 0; i < models.length; i++) {
            assertEquals(texts[i], media.getPlayerModelToString(context, models[i]));
            // A null context must give the same text as a real one.
            assertEquals(texts[i], media.getPlayerModelToString(null, models[i]));
            assertEquals(icons[i], media.getPlayerModelToRes(models[i]));
        }
    }

    private static int state() {
        return MusicPlayerManager.getInstance().getPlayerState();
    }

    private static void assertBar(MainActivity main, String song, int state) {
        // Idles first, so UI updates posted by the player land before the bar is read. The author
        // line is checked to show the album name for every song.
        idle();
        assertEquals(song, ((TextView) main.findViewById(R.id.tvSongName)).getText().toString());
        assertEquals("经典童谣", ((TextView) main.findViewById(R.id.tvAuthorName)).getText().toString());
        assertEquals(state, state());
    }

    private static void assertMode(MainActivity main, int model, int icon) {
        assertEquals(model, MMKVConfig.getInstance().getIntData(MMKVConfig.SP_PLAYER_MODEL));
        ImageView button = main.findViewById(R.id.ivPlayerModel);
        // getCreatedFromResId compares the drawable's source resource id, not its pixels.
        assertEquals(icon, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /**
     * A tap on the seek bar at the given fraction of its track.
     */
    private static void touch(SeekBar seekBar, float fraction) {
        // x is the left padding plus the given fraction of the track between the paddings. For
        // example, a width of 200 with paddings of 10 and a fraction of 0.5 gives 10 + 0.5 × 180 =
        // 100.
        float x = seekBar.getPaddingLeft()
                + fraction * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        // DOWN and then UP at the same point and time make a tap, not a drag. y is the vertical
        // middle of the bar.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, seekBar.getHeight() / 2f, 0));
        }
        idle();
    }
}
