// Stand-in for the music-player library's player: a small playlist player over MediaPlayer,
// written for this app. States 0 stopped, 1 preparing, 2 buffering, 3 playing, 4 paused;
// play models 0 list loop, 1 single, 3 random. Listeners and Observers are told on the main thread.
package com.music.player.lib.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.bean.MusicStatus;
import com.music.player.lib.listener.MusicInitializeCallBack;
import com.music.player.lib.listener.MusicPlayerEventListener;
import com.music.player.lib.listener.MusicPlayerInfoListener;
import com.music.player.lib.model.MusicPlayerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the list on a single MediaPlayer that is created lazily in this process. startTrack resets
 * the player, reports the track, sets the path and calls prepareAsync. The prepared listener
 * starts playback only while mPlayWhenReady is still true, so a pause during preparing leaves the
 * track held in state 4 until play(). When a track completes, single mode repeats it and any other
 * mode moves on through playNextMusic. While the state is 2 or 3, a tick that reposts itself on
 * the main handler reports the position every TICK_MS. Each setState reaches the listeners and
 * Observers through onMain, and states 3 and 4 also update the notification.
 */
public class MusicPlayerManager {

    private static final String CHANNEL_ID = "music_player";
    private static final int NOTIFICATION_ID = 10086;
    private static final long TICK_MS = 500;

    private static volatile MusicPlayerManager mInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<MusicPlayerEventListener> mListeners = new CopyOnWriteArrayList<>();
    private final StatusObservable mObservable = new StatusObservable();
    private final Random mRandom = new Random();
    private final List<BaseAudioInfo> mAudios = new ArrayList<>();

    private Context mContext;
    private MediaPlayer mMediaPlayer;
    private MusicPlayerInfoListener mInfoListener;
    private String mPlayerActivityName;
    private boolean mNotificationEnable;
    private int mIndex = -1;
    private int mState = 0;
    private int mPlayModel = 0;
    private int mAlarmModel = 0;
    private int mBufferPercent = 0;
    private boolean mPrepared;
    // false when pause() comes while the track is still preparing
    private boolean mPlayWhenReady;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mState != 2 && mState != 3) {
                return;
            }
            if (mPrepared) {
                long duration = mMediaPlayer.getDuration();
                long position = mMediaPlayer.getCurrentPosition();
                int percent = mBufferPercent;
                tell(l -> l.onTaskRuntime(duration, position, Math.max(0, duration - position), percent));
            }
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    public static MusicPlayerManager getInstance() {
        if (mInstance == null) {
            synchronized (MusicPlayerManager.class) {
                if (mInstance == null) {
                    mInstance = new MusicPlayerManager();
                }
            }
        }
        return mInstance;
    }

    public MusicPlayerManager init(Context context) {
        mContext = context.getApplicationContext();
        SqlLiteCacheManager.getInstance().init(mContext);
        return this;
    }

    public MusicPlayerManager setMusicPlayerConfig(MusicPlayerConfig config) {
        if (config != null) {
            mPlayModel = config.getDefaultPlayModel();
            mAlarmModel = config.getDefaultAlarmModel();
        }
        return this;
    }

    public MusicPlayerManager setNotificationEnable(boolean enable) {
        mNotificationEnable = enable;
        return this;
    }

    /**
     * There is no lock screen here; kept for the caller's chain.
     */
    public MusicPlayerManager setLockForeground(boolean lockForeground) {
        return this;
    }

    /**
     * The activity that a tap on the notification opens.
     */
    public MusicPlayerManager setPlayerActivityName(String className) {
        mPlayerActivityName = className;
        return this;
    }

    /**
     * There is no lock screen here; kept for the caller's chain.
     */
    public MusicPlayerManager setLockActivityName(String className) {
        return this;
    }

    public MusicPlayerManager setPlayInfoListener(MusicPlayerInfoListener listener) {
        mInfoListener = listener;
        return this;
    }

    public void initialize(Context context, MusicInitializeCallBack callBack) {
        if (mContext == null) {
            init(context);
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public void addOnPlayerEventListener(MusicPlayerEventListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removePlayerListener(MusicPlayerEventListener listener) {
        mListeners.remove(listener);
    }

    public void addObservable(Observer observer) {
        mObservable.addObserver(observer);
    }

    public void startPlayMusic(List<? extends BaseAudioInfo> audios, int index) {
        mAudios.clear();
        if (audios != null) {
            mAudios.addAll(audios);
        }
        mIndex = mAudios.isEmpty() ? -1 : Math.max(0, Math.min(index, mAudios.size() - 1));
        startTrack();
    }

    /**
     * Resumes a paused track; when stopped, prepares and starts the current one.
     */
    public void play() {
        if (mState == 4) {
            mPlayWhenReady = true;
            if (mPrepared) {
                mMediaPlayer.start();
                setState(3, "play");
                startTick();
            } else {
                setState(1, "preparing");
            }
        } else if (mState == 0) {
            startTrack();
        }
    }

    public void pause() {
        if (mState == 1) {
            mPlayWhenReady = false;
            setState(4, "pause");
        } else if (mState == 2 || mState == 3) {
            mMediaPlayer.pause();
            mHandler.removeCallbacks(mTick);
            setState(4, "pause");
        }
    }

    /**
     * Stops playback; the list and the current index stay.
     */
    public void onStop() {
        mHandler.removeCallbacks(mTick);
        mPrepared = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        setState(0, "stop");
    }

    /**
     * Stops and forgets the list: no current track afterwards.
     */
    public void onReset() {
        mAudios.clear();
        mIndex = -1;
        onStop();
    }

    /**
     * Next by the play model; in single mode an explicit next still moves on in list order.
     */
    public void playNextMusic() {
        if (mAudios.isEmpty()) {
            return;
        }
        mIndex = mPlayModel == 3 ? randomIndex() : (mIndex + 1) % mAudios.size();
        startTrack();
    }

    /**
     * Previous by the play model; in single mode an explicit previous still moves back in list order.
     */
    public void playLastMusic() {
        if (mAudios.isEmpty()) {
            return;
        }
        mIndex = mPlayModel == 3 ? randomIndex() : (Math.max(mIndex, 0) - 1 + mAudios.size()) % mAudios.size();
        startTrack();
    }

    public int playLastIndex() {
        return mIndex;
    }

    public void changedPlayerPlayModel() {
        mPlayModel = mPlayModel == 0 ? 1 : mPlayModel == 1 ? 3 : 0;
        int playModel = mPlayModel;
        int alarmModel = mAlarmModel;
        tell(l -> l.onPlayerConfig(playModel, alarmModel, true));
    }

    public void setPlayerModel(int playModel) {
        mPlayModel = playModel;
    }

    public void seekTo(long position) {
        if (mPrepared) {
            mMediaPlayer.seekTo((int) position);
        }
    }

    public long getDurtion() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public int getPlayerState() {
        return mState;
    }

    public long getCurrentPlayerID() {
        BaseAudioInfo audio = getCurrentPlayerMusic();
        return audio == null ? 0 : audio.getAudioId();
    }

    public BaseAudioInfo getCurrentPlayerMusic() {
        return mIndex >= 0 && mIndex < mAudios.size() ? mAudios.get(mIndex) : null;
    }

    /**
     * Tells listeners and observers the current track and state again.
     */
    public void onCheckedCurrentPlayTask() {
        BaseAudioInfo audio = getCurrentPlayerMusic();
        if (audio == null) {
            return;
        }
        int index = mIndex;
        int state = mState;
        tell(l -> l.onPlayMusiconInfo(audio, index));
        tell(l -> l.onMusicPlayerState(state, "current"));
        notifyObservers();
    }

    public void createWindowJukebox() {
        BaseAudioInfo audio = getCurrentPlayerMusic();
        if (audio != null) {
            MusicWindowManager.getInstance().createMiniJukeBoxToWindown(mContext);
            MusicWindowManager.getInstance().updateWindowStatus(currentStatus());
        }
    }

    /**
     * Posts or updates a plain notification with the current title.
     */
    public void updateNotification() {
        BaseAudioInfo audio = getCurrentPlayerMusic();
        if (!mNotificationEnable || mContext == null || audio == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "音乐播放",
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(mContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(mContext);
        }
        builder.setSmallIcon(mState == 3 ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(audio.getAudioName())
                .setContentText(audio.getNickname())
                .setOngoing(mState == 3);
        if (!TextUtils.isEmpty(mPlayerActivityName)) {
            Intent intent = new Intent().setClassName(mContext, mPlayerActivityName);
            builder.setContentIntent(PendingIntent.getActivity(mContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Stops, forgets the list, releases the MediaPlayer and drops every listener and observer,
     * as if the player had gone away with its host.
     */
    public void unInitialize(Context context, boolean destroy) {
        onReset();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mListeners.clear();
        mObservable.deleteObservers();
        mInfoListener = null;
        if (mContext != null) {
            ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }

    private void startTrack() {
        BaseAudioInfo audio = getCurrentPlayerMusic();
        if (audio == null) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        MediaPlayer player = mediaPlayer();
        player.reset();
        mPrepared = false;
        mPlayWhenReady = true;
        int index = mIndex;
        tell(l -> l.onPlayMusiconInfo(audio, index));
        MusicPlayerInfoListener infoListener = mInfoListener;
        if (infoListener != null) {
            onMain(() -> infoListener.onPlayMusiconInfo(audio, index));
        }
        String path = audio.getAudioPath();
        if (TextUtils.isEmpty(path)) {
            setState(0, "path empty");
            tell(l -> l.onMusicPathInvalid(audio, 0));
            return;
        }
        mBufferPercent = path.startsWith("http") ? 0 : 100;
        try {
            player.setDataSource(path);
        } catch (Exception e) {
            player.reset();
            setState(0, "path invalid");
            tell(l -> l.onMusicPathInvalid(audio, 1));
            return;
        }
        setState(1, "preparing");
        player.prepareAsync();
    }

    private MediaPlayer mediaPlayer() {
        if (mMediaPlayer != null) {
            return mMediaPlayer;
        }
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mPrepared = true;
            long duration = mp.getDuration();
            tell(l -> l.onPrepared(duration));
            if (mPlayWhenReady) {
                mp.start();
                setState(3, "playing");
                startTick();
            }
        });
        player.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mTick);
            if (mPlayModel == 1) {
                startTrack();
            } else {
                playNextMusic();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            mHandler.removeCallbacks(mTick);
            mPrepared = false;
            setState(0, "error " + what + "," + extra);
            return true;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            mBufferPercent = percent;
            tell(l -> l.onBufferingUpdate(percent));
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mState == 3) {
                setState(2, "buffering");
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mState == 2) {
                setState(3, "playing");
            }
            tell(l -> l.onInfo(what, extra));
            return false;
        });
        mMediaPlayer = player;
        return player;
    }

    private void startTick() {
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    private int randomIndex() {
        int size = mAudios.size();
        if (size <= 1) {
            return 0;
        }
        int other = mRandom.nextInt(size - 1);
        return other >= mIndex ? other + 1 : other;
    }

    private void setState(int state, String message) {
        mState = state;
        tell(l -> l.onMusicPlayerState(state, message));
        notifyObservers();
        if (state == 3 || state == 4) {
            updateNotification();
        }
    }

    private MusicStatus currentStatus() {
        BaseAudioInfo audio = getCurrentPlayerMusic();
        MusicStatus status = new MusicStatus();
        if (audio != null) {
            status.setId(audio.getAudioId());
            status.setCover(audio.getAudioCover());
            status.setTitle(audio.getAudioName());
        }
        status.setPlayerStatus(mState == 1 || mState == 2 || mState == 3 ? 2 : 1);
        return status;
    }

    private void notifyObservers() {
        MusicStatus status = currentStatus();
        onMain(() -> mObservable.send(status));
    }

    private void tell(Call call) {
        onMain(() -> {
            for (MusicPlayerEventListener listener : mListeners) {
                call.on(listener);
            }
        });
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    private interface Call {
        void on(MusicPlayerEventListener listener);
    }

    private static class StatusObservable extends Observable {
        void send(MusicStatus status) {
            setChanged();
            notifyObservers(status);
        }
    }
}
