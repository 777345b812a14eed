/*
 * Runs the app's main screen, which holds the home fragments, a slide-up song list panel, a left
 * drawer and the music player controls. Album picks arrive through EventBus or a fragment callback
 * and go to the presenter. Its results land in getHomeAlbumDetailSuccess, searchAlbumSuccess and
 * getSongSuccess, which swap fragments or refill mSongAdapter. Tapping a song goes through
 * initPlayerMusic: it finds the song's row, updates the header and favourite icon, then resets and
 * restarts MusicPlayerManager with the whole adapter list. Player callbacks post back to the main
 * looper to update the seek bar, icons and the stored last-song ID, and MMKVConfig keys hold the
 * last album, song list, song ID and play mode across launches. A delayed check can also download
 * a newer APK after storage permission and pass it to the system installer.
 */
package com.fy.bsm.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.fy.bsm.R;
import com.fy.bsm.app.MyApplication;
import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.bean.AppConfigBean;
import com.fy.bsm.bean.MyCollectionBean;
import com.fy.bsm.bean.SongBean;
import com.fy.bsm.databinding.ActivityMainBinding;
import com.fy.bsm.db.MMKVConfig;
import com.fy.bsm.manager.CollectManager;
import com.fy.bsm.network.https.ANUtils;
import com.fy.bsm.ui.Event;
import com.fy.bsm.ui.base.BaseActivity;
import com.fy.bsm.ui.base.mvp.MVPBaseActivity;
import com.fy.bsm.ui.common.WeakReferenceHandler;
import com.fy.bsm.ui.main.adapter.SlideLeftAdapter;
import com.fy.bsm.ui.main.adapter.SongAdapter;
import com.fy.bsm.ui.main.fragment.HomeOneFragment;
import com.fy.bsm.ui.main.fragment.HomeTwoFragment;
import com.fy.bsm.ui.web.WebViewActivity;
import com.fy.bsm.util.BSLog;
import com.fy.bsm.util.BSUtils;
import com.fy.bsm.util.DeviceIdUtil;
import com.fy.bsm.util.GlideUtils;
import com.fy.bsm.util.MediaUtils;
import com.fy.bsm.util.NetworkUtils;
import com.fy.bsm.util.SoftKeyboardUtils;
import com.fy.bsm.widget.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.bean.MusicStatus;
import com.music.player.lib.listener.MusicInitializeCallBack;
import com.music.player.lib.listener.MusicPlayerEventListener;
import com.music.player.lib.listener.MusicPlayerInfoListener;
import com.music.player.lib.manager.MusicPlayerManager;
import com.music.player.lib.manager.MusicWindowManager;
import com.music.player.lib.manager.SqlLiteCacheManager;
import com.music.player.lib.model.MusicPlayerConfig;
import com.music.player.lib.util.Logger;
import com.music.player.lib.util.MusicUtils;

import java.io.File;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class MainActivity extends MVPBaseActivity<MainContract.View, MainPresenter>
        implements MusicPlayerEventListener, Observer, MainContract.View
        , View.OnClickListener, BaseActivity.UserClickSystemPermissionListeners {

    /**
     * Intent extra key for the Serializable AppConfigBean read in onCreate. initSlideLeft
     * dereferences it without a null check, so the activity must be started with this extra.
     */
    public static String INTENT_APP_CONFIG = "intent_app_config";

    /**
     * EventBus message that shows or hides the loading dialog; the event object must be a Boolean.
     */
    public static final String LOAD_DIALOG = "load_dialog";
    /**
     * EventBus message for an album tap; the event object is expected to be an AlbumBean.
     */
    public static final String ALBUM_ITEM_CLICK_EVENT = "ALBUM_ITEM_CLICK_EVENT";
    /**
     * EventBus message that loads the favourites list; the event object is the String ID of the
     * song to select.
     */
    public static final String PLAYER_COLLECT = "player_collect";
    public static final String ADD_COLLECT_ALBUM = "ADD_COLLECT_ALBUM";
    public static final String CANCEL_COLLECT_ALBUM = "CANCEL_COLLECT_ALBUM";

    private String TAG = MainActivity.class.getName();

    private FragmentManager mFragmentManager;
    private HomeOneFragment fragmentOne;
    private HomeTwoFragment fragmentTwo;

    /**
     * Spinning animation run on the cover image while playing and cleared on pause.
     */
    Animation rotate;
    /**
     * Slide animations for the song panel, built in onCreate: open moves it up from one own-height
     * below, close moves it back down.
     */
    TranslateAnimation openAnimation;
    TranslateAnimation closeAnimation;
    WrapContentLinearLayoutManager linearLayoutManager;

    private SeekBar mSeekBar;
    private SongAdapter mSongAdapter;
    private CollectManager.OnChangeCollectListener mOnChangeCollectListener;
    /**
     * True between onResume and onStop; updataPlayerParams only touches the seek bar while this is
     * set.
     */
    private boolean isVisibility = false;
    /**
     * Set while the user drags the seek bar so player progress ticks don't move the thumb under
     * the finger.
     */
    private boolean isTouchSeekBar = false;

    private AppConfigBean mAppConfigBean;
    /**
     * Fixed file name the update is saved under and later installed from; downloadApkFile deletes
     * an existing file of this name first.
     */
    private String apkName = "gxm.apk";
    /**
     * Server-relative APK path taken from the version config when the user confirms the update. It
     * is joined to the SP_FILE_SITE base URL and reused after a permission grant.
     */
    private String loadAndroidApk;
    /**
     * Time of the last back press at the root screen, used by onKeyDown's press-twice-to-exit
     * rule.
     */
    long mExitTime;

    /**
     * Used only to schedule the delayed update check; its handleMessage does nothing.
     */
    private DelayHandler mDelayHandler = new DelayHandler(this);
    /**
     * Main-looper handler that player callbacks post their UI work to; see getHandler.
     */
    private Handler mHandler;

    /**
     * Set to the latest created activity in onCreate; getInstance returns null before that.
     */
    private static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    ActivityMainBinding binding;

    /**
     * Inflates the view binding and returns its root; the binding field is assigned only here, so
     * every binding access below relies on this having run.
     */
    @Override
    public View getContentView() {
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    /**
     * Storage permissions that gate the APK download; they are requested in appUpdate and checked
     * again in the permission callbacks and onActivityResult.
     */
    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records value 1 under the key returned by DeviceIdUtil.appName().
        MMKVConfig.getInstance().saveFirstOpenApp(DeviceIdUtil.appName(), 1);
        instance = this;
        // Routes the base class's permission results to userAgreeSystemPermission and
        // userNotAgreeSystemPermission.
        setUserClickSystemPermissionListeners(this);
        // May be null; appUpdate guards against that, but initSlideLeft and HomeOneFragment
        // receive it as is.
        mAppConfigBean = (AppConfigBean) getIntent().getSerializableExtra(INTENT_APP_CONFIG);

        rotate = AnimationUtils.loadAnimation(MainActivity.this,
                R.anim.rotate_anim);

        // Y goes from 1.0 to 0.0 of the view's own height over 200 ms, so the panel rises from
        // just below its resting place; closeAnimation runs the reverse.
        openAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        openAnimation.setDuration(200L);
        closeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        closeAnimation.setDuration(200L);

        // Runs the version check 2800 ms (1000 * 2 + 800) after creation.
        mDelayHandler.postDelayed(() -> {
            appUpdate();
        }, 1000 * 2 + 800);

        // Order matters: init registers EventBus, shows fragment one and restores the last song
        // list. initSlideLeft needs the config, initConfig configures the player, and setListener
        // then wires the buttons.
        init();
        initSlideLeft();
        initConfig();
        setListener();
        MusicPlayerManager.getInstance().addObservable(this);

        // Created here so the callbacks below can post to the UI thread; getHandler recreates it
        // if it is still null.
        mHandler = new Handler(Looper.getMainLooper());

        MusicPlayerManager.getInstance().onCheckedCurrentPlayTask();
    }

    /**
     * Handles album taps: asks the presenter for the album's songs, which arrive later in
     * getSongSuccess. It then opens the song panel, sets the header image and title, and stores
     * the album as JSON under SP_LAST_PLAYER_ALBUM_INFO. scrollToSong runs before the new songs
     * arrive, so it searches the list currently shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickAlbumItemEvent(Event event) {
        if (ALBUM_ITEM_CLICK_EVENT.equals(event.message)) {
            if (event.object instanceof AlbumBean) {
                AlbumBean albumBean = (AlbumBean) event.object;
                getPresenter().getSong(albumBean);
                binding.llSong.setVisibility(View.VISIBLE);
                binding.llSong.startAnimation(openAnimation);
                scrollToSong();
                GlideUtils.loadImage(binding.ivSongHead,albumBean.getIcon());
                binding.tvSongTitle.setText(albumBean.getName());
                Gson gson = new Gson();
                String json = gson.toJson(albumBean);
                MMKVConfig.getInstance().saveStrData(MMKVConfig.SP_LAST_PLAYER_ALBUM_INFO, json);
            }
        }
    }

    /**
     * Shows or dismisses the loading dialog; the Boolean cast throws if the event object is null
     * or of another type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadDialog(@NonNull Event event) {
        if (LOAD_DIALOG.equals(event.message)) {
            boolean isLoad = (boolean) event.object;
            if (isLoad) {
                showLoadDialog();
            } else {
                dismissDialog();
            }
        }
    }

    /**
     * Replaces the song list with the favourites from CollectManager, then selects and plays the
     * song whose ID matches the event object. An unknown ID falls back to the first row inside
     * initPlayerMusic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playerCollect(@NonNull Event event) {
        if (PLAYER_COLLECT.equals(event.message)) {
            binding.tvSongTitle.setText("我的收藏");
            List<SongBean> songBeanList = CollectManager.getInstance().getSongBeanList();
            mSongAdapter.setNewInstance(songBeanList);
            String currentSongID = (String) event.object;
            initPlayerMusic(currentSongID);
            playOrPause(true);
        }
    }

    /**
     * A network state of 0 is treated as offline: it shows a notice and stops. Otherwise it needs
     * every level of the version config to be present, and it offers the update only when the
     * server version code is higher. For example, server 12 against installed 11 shows the dialog,
     * while 11 against 11 shows nothing.
     */
    private void appUpdate() {
        int networkState = NetworkUtils.getNetworkState(this);
        if (networkState == 0) {
            MessageDialog.show(this, "提示", "当前网络不可用请即时处理！", "确定");
            return;
        }
        if (null == mAppConfigBean) return;
        if (null == mAppConfigBean.getAppConfig()) return;
        if (null == mAppConfigBean.getAppConfig().getVersion()) return;
        AppConfigBean.AppConfigDTO.VersionDTO version = mAppConfigBean.getAppConfig().getVersion();
        int versionCodeByAndroid = version.getVersionCodeByAndroid();
        String versionNameByAndroid = version.getVersionNameByAndroid();
        String versionDescriptionAndroid = version.getVersionDescriptionAndroid();
        int appCode = DeviceIdUtil.appCode();
        if (versionCodeByAndroid > appCode) {
            // The dialog cannot be dismissed by tapping outside; only its two buttons close it.
            MessageDialog.show(this, "新版本" + versionNameByAndroid, versionDescriptionAndroid + "\n", "确定", "取消")
                    .setCancelable(false)
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Kept in a field so a later permission grant can start the same
                            // download.
                            loadAndroidApk = version.getDownloadAndroid();
                            // With storage permission already held the download starts at once.
                            // Otherwise permission is requested with request code 0, and the
                            // permission callbacks resume the download.
                            if (hasPermissions()) {
                                String baseUrl = MMKVConfig.getInstance().getStrData(MMKVConfig.SP_FILE_SITE);
                                downloadApkFile(baseUrl + loadAndroidApk);
                            } else {
                                // Ask for the storage permissions
                                EasyPermissions.requestPermissions(
                                        new PermissionRequest.Builder(MainActivity.this, 0, getPermissions())
                                                .setRationale("升级功能需要获取设备的存储权限，用于下载到本地文件。")
                                                .setPositiveButtonText(R.string.btn_grant_permission)
                                                .setNegativeButtonText(R.string.btn_cancel)
                                                .setTheme(R.style.Theme_AppCompat_Light_Dialog)
                                                .build());
                            }
                            return false;
                        }
                    });
        }
    }

    /**
     * Called after the storage permission is granted. An empty path means no update was confirmed,
     * so it only shows a toast.
     */
    @Override
    public void userAgreeSystemPermission() {
        if (TextUtils.isEmpty(loadAndroidApk)) {
            BSUtils.showToast("地址错误，请稍后重试！");
            return;
        }
        String baseUrl = MMKVConfig.getInstance().getStrData(MMKVConfig.SP_FILE_SITE);
        downloadApkFile(baseUrl + loadAndroidApk);
    }

    /**
     * If the user chose never to ask again, it offers the app settings screen, and
     * onActivityResult retries the download on return. Otherwise it only shows a toast when the
     * permissions are still missing.
     */
    @Override
    public void userNotAgreeSystemPermission(List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.dialog_permissions_request_title)
                    .setRationale("为确保下载功能的正常运行，还需要授予以下权限:" + "文件的读写功能，否则该功能将无法正常运行使用，是否打开权限设置？")
                    .setPositiveButton(R.string.btn_yes)
                    .setNegativeButton(R.string.btn_no)
                    .setThemeResId(R.style.Theme_AppCompat_Light_Dialog)
                    .build()
                    .show();
        } else {
            if (!EasyPermissions.hasPermissions(this, getPermissions())) {
                BSUtils.showToast("获取权限失败，下载无法完成！");
            }
        }
    }

    /**
     * Downloads the APK into the app's storage directory, shows whole-percent progress in a wait
     * dialog, and on completion starts the installer.
     */
    private void downloadApkFile(String url) {
        Log.d(TAG, "url = " + url);

        // Must match the authority of the FileProvider declared for this package, or getUriForFile
        // throws.
        String authority = MyApplication.getInstance().getPackageName() + ".fileProvider";

        String savePath = MyApplication.getTGImageVideoAndVoiceStorageDir();
        // The URL is the base URL plus the path, so this only catches both being empty.
        if (TextUtils.isEmpty(url)) {
            BSUtils.showToast(getString(R.string.file_damaged));
            return;
        }
        File file = new File(savePath, apkName);
        // Removes a previous download so the new file is written fresh under the same name.
        if (file.exists()) {
            file.delete();
        }
        // Holds the last shown percent so the dialog text changes only when the whole percent
        // changes. A holder object is needed because the lambda cannot reassign a local variable.
        AtomicInteger progressHolder = new AtomicInteger(0);
        TipDialog progressDialog = null;
        // If showing the wait dialog throws a RuntimeException, the exception is swallowed and
        // progressDialog stays null.
        try {
            progressDialog = TipDialog.showWait(this, getString(R.string.downloading))
                    .setTheme(DialogSettings.THEME.LIGHT);
        } catch (RuntimeException runtimeException) {
            runtimeException.fillInStackTrace();
        }
        // Effectively final copy so the progress lambda can capture it.
        TipDialog finalProgressDialog = progressDialog;
        ANUtils.getDownloadRequest(url, savePath, apkName)
                .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {
                    // Multiplying by 100 in long arithmetic before dividing keeps the whole
                    // percent exact. For example, 5242880 of 20971520 bytes gives 25. A totalBytes
                    // of 0 would throw ArithmeticException.
                    int progress = (int) (bytesDownloaded * 100L / totalBytes);

                    if (progress != progressHolder.get()) {
                        BSLog.d(TAG, "progress = " + progress);
                        finalProgressDialog.setMessage(progress + "%");
                    }
                    progressHolder.set(progress);
                }).startDownload(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                TipDialog.show(MainActivity.this, getString(R.string.download_success), TipDialog.TYPE.SUCCESS)
                        .setTheme(DialogSettings.THEME.LIGHT)
                        .setOnDismissListener(() -> {
                        });
                File apkFile = new File(savePath, apkName);

                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!getPackageManager().canRequestPackageInstalls()) {
                            startInstallPermissionSettingActivity();
                            return;
                        }
                    }
                    install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), authority, apkFile), "application/vnd.android.package-archive");
                } else {
                    install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                startActivity(install);
            }

            @Override
            public void onError(ANError anError) {
                TipDialog.show(MainActivity.this, getString(R.string.download_fail), TipDialog.TYPE.ERROR)
                        .setTheme(DialogSettings.THEME.LIGHT)
                        .setOnDismissListener(() -> {
                        });
            }
        });
    }

    /**
     * Opens this app's unknown-sources setting; request code 2323232 is matched in
     * onActivityResult.
     */
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 2323232);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult = " + requestCode);
        Log.d(TAG, "onActivityResult = " + resultCode);
        if (requestCode == 2323232) {
            String savePath = MyApplication.getTGImageVideoAndVoiceStorageDir();
            File apkFile = new File(savePath, apkName);

            Log.d(TAG, "onActivityResult = " + resultCode);
            String authority = MyApplication.getInstance().getPackageName() + ".fileProvider";
            Intent install = new Intent(Intent.ACTION_VIEW);

            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), authority, apkFile), "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            startActivity(install);
            finish();
        } else {
            if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
                if (EasyPermissions.hasPermissions(this, getPermissions())) {
                    String baseUrl = MMKVConfig.getInstance().getStrData(MMKVConfig.SP_FILE_SITE);
                    downloadApkFile(baseUrl + loadAndroidApk);
                }
            }
        }
    }

    /**
     * Sets the version label, registers for EventBus (undone in onDestroy), shows the first
     * fragment, builds the song list and attaches the seek bar handler.
     */
    private void init() {
        binding.tvSlideVersionName.setText("V" + DeviceIdUtil.appName());
        mSeekBar = binding.seekBar;
        EventBus.getDefault().register(this);

        mFragmentManager = getSupportFragmentManager();

        openFragmentOne();
        initSongAdapter();

        SoftKeyboardUtils.hideSoftKeyboard(this);

        // The seek bar works in percent (0–100), matching the progress set in updataPlayerParams.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    MusicPlayerManager.getInstance().getDurtion();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchSeekBar = true;
            }

            // Turns the released percent into a seek position by multiplying before dividing. For
            // example, a duration of 240000 at 25 gives 6000000, then 60000. Nothing seeks while
            // the duration is 0 or less.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouchSeekBar = false;
                long durtion = MusicPlayerManager.getInstance().getDurtion();
                if (durtion > 0) {
                    durtion *= seekBar.getProgress();
                    durtion /= 100;
                    MusicPlayerManager.getInstance().seekTo(durtion);
                }
            }
        });

    }

    /**
     * Fills the drawer from the config's left-nav entries; tapping one opens WebViewActivity with
     * that entry's title and URL.
     */
    private void initSlideLeft() {
        SlideLeftAdapter slideLeftAdapter = new SlideLeftAdapter();
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        binding.rvSlideLeft.setLayoutManager(wrapContentLinearLayoutManager);
        binding.rvSlideLeft.setAdapter(slideLeftAdapter);
        slideLeftAdapter.setNewInstance(mAppConfigBean.getAppConfig().getLeftNav());
        slideLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppConfigBean.AppConfigDTO.LeftNavDTO leftNavDTO = slideLeftAdapter.getItem(position);
            WebViewActivity.getInstance(this,leftNavDTO.getTitle(),leftNavDTO.getUrl());
        });
    }

    /**
     * Every control is routed to onClick, which switches on the view ID; the drawer button's icon
     * is tinted white.
     */
    private void setListener() {
        binding.viewSongBg.setOnClickListener(this::onClick);
        binding.includeSearchTitle.ivSearch.setOnClickListener(this::onClick);
        binding.ivPlayerModel.setOnClickListener(this::onClick);
        binding.ivPlayer.setOnClickListener(this::onClick);
        binding.ivPrevious.setOnClickListener(this::onClick);
        binding.ivNext.setOnClickListener(this::onClick);
        binding.ivMore.setOnClickListener(this::onClick);
        binding.ivPlayHead.setOnClickListener(this::onClick);
        binding.tvAuthorName.setOnClickListener(this::onClick);
        binding.tvSongName.setOnClickListener(this::onClick);
        binding.btnPlayAll.setOnClickListener(this::onClick);
        binding.includeSearchTitle.ivDlMore.setColorFilter(getColor(R.color.white));
        binding.includeSearchTitle.ivDlMore.setOnClickListener(this::onClick);
        binding.tvSlideExitApp.setOnClickListener(this::onClick);
    }

    /**
     * Builds the song list. A tap stores the whole current list as JSON (SP_LAST_PLAYER_SONG_INFO)
     * and the tapped ID (SP_LAST_PLAYER_SONG_ID), so the next launch can restore the same queue,
     * then starts playback at that row.
     */
    private void initSongAdapter() {
        mSongAdapter = new SongAdapter();
        linearLayoutManager = new WrapContentLinearLayoutManager(MainActivity.this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(mSongAdapter);

        mSongAdapter.setOnItemClickListener((adapter, view, position) -> {
            Gson gson = new Gson();
            String json = gson.toJson(mSongAdapter.getData());
            MMKVConfig.getInstance().saveStrData(MMKVConfig.SP_LAST_PLAYER_SONG_INFO, json);
            String currentSongID = "" + mSongAdapter.getItem(position).getId();

            MMKVConfig.getInstance().saveStrData(MMKVConfig.SP_LAST_PLAYER_SONG_ID, currentSongID);
            initPlayerMusic(currentSongID);
            playOrPause(true);
            reItem(position);
        });

        // Restores the last list and song ID saved by the tap handler or btnPlayAll, and loads
        // that song into the player header and queue.
        List<SongBean> songBeanList = MMKVConfig.getInstance().getLastPlayerSong();
        String currentSongID = MMKVConfig.getInstance().getStrData(MMKVConfig.SP_LAST_PLAYER_SONG_ID);
        mSongAdapter.setCheckedItems();
        mSongAdapter.setNewInstance(songBeanList);
        initPlayerMusic(currentSongID);

        // Restores the header from the saved album, if there is one.
        AlbumBean albumBean = MMKVConfig.getInstance().getCurrentAlbum();
        if (albumBean != null) {
            GlideUtils.loadImage(binding.ivSongHead,albumBean.getIcon());
            binding.tvSongTitle.setText(albumBean.getName());
        }
    }

    /**
     * Hides whatever is shown, adds fragmentOne only the first time, then shows it. Its album
     * callback is set on every call and sends album details to the presenter, whose result comes
     * back in getHomeAlbumDetailSuccess.
     */
    private void openFragmentOne() {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);

        if (fragmentOne == null) {
            fragmentOne = new HomeOneFragment(mAppConfigBean);
            fragmentTransaction.add(R.id.frameLayout, fragmentOne);
        }
        fragmentTransaction.show(fragmentOne);
        fragmentTransaction.commit();

        fragmentOne.setOnHomeOneClickListeners(albumBean -> {
            getPresenter().getHomeAlbumDetail(albumBean);
        });
    }

    @Override
    public void getHomeAlbumDetailSuccess(List<AlbumBean> albumBeanList, String categoryTitle) {
        openFragmentTwo(categoryTitle, albumBeanList);
    }

    /**
     * Only refills the list; the player queue changes when a song is tapped or Play All is used.
     */
    @Override
    public void getSongSuccess(List<SongBean> songBeanList, String message) {
        BSLog.d(TAG, "getSongSuccess------------------");
        mSongAdapter.setCheckedItems();
        mSongAdapter.setNewInstance(songBeanList);
    }

    @Override
    public void addCollectionSuccess(String message) {
        BSUtils.showToast("添加收藏成功");
    }

    @Override
    public void cancelCollectionSuccess(String message) {
        BSUtils.showToast("取消收藏成功");
    }

    @Override
    public void findMyCollectionSuccess(List<MyCollectionBean> myCollectionBeanList) {

    }

    /**
     * An empty result shows a toast and leaves the current fragment in place.
     */
    @Override
    public void searchAlbumSuccess(List<AlbumBean> albumBeanList, String categoryTitle) {
        if (albumBeanList.size() > 0) {
            openFragmentTwo(categoryTitle, albumBeanList);
        } else {
            BSUtils.showToast("没有搜索到相关的内容");
        }
    }

    /**
     * hideFragment always removes and nulls fragmentTwo first, so a new HomeTwoFragment is always
     * built with the given title and albums.
     */
    private void openFragmentTwo(String categoryTitle, List<AlbumBean> albumBeanList) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        if (fragmentTwo == null) {
            fragmentTwo = new HomeTwoFragment(categoryTitle, albumBeanList);
            fragmentTransaction.add(R.id.frameLayout, fragmentTwo);
        }
        fragmentTransaction.show(fragmentTwo);
        fragmentTransaction.commit();
    }

    /**
     * fragmentOne is only hidden and kept for reuse; fragmentTwo is removed and dropped so it is
     * rebuilt with fresh data.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (fragmentOne != null) {
            transaction.hide(fragmentOne);
        }
        if (fragmentTwo != null) {
            transaction.hide(fragmentTwo);
            transaction.remove(fragmentTwo);
            fragmentTwo = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the dimmed background behind the song panel closes it.
            case R.id.viewSongBg:
                binding.llSong.setVisibility(View.GONE);
                binding.llSong.startAnimation(closeAnimation);
                break;
            // Searches with the trimmed text; results come back in searchAlbumSuccess.
            case R.id.ivSearch:
                SoftKeyboardUtils.hideSoftKeyboard(this);
                String searchContent = binding.includeSearchTitle.editSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchContent)) {
                    getPresenter().searchAlbum(searchContent);
                } else {
                    BSUtils.showToast("请输入搜索的内容！");
                }
                break;
            // Cycling the play mode requires a stored song ID. The new mode comes back through
            // onPlayerConfig, which saves it and updates the icon.
            case R.id.ivPlayerModel:
                String currentSongID = MMKVConfig.getInstance().getStrData(MMKVConfig.SP_LAST_PLAYER_SONG_ID);
                if (TextUtils.isEmpty(currentSongID)) {
                    BSUtils.showToast("请选择播放的歌曲");
                    return;
                }
                MusicPlayerManager.getInstance().changedPlayerPlayModel();
                break;
            case R.id.ivPlayer:
                playerStatus();

                break;
            // After skipping, the list scrolls to the song the player now reports as current.
            case R.id.ivPrevious:
                MusicPlayerManager.getInstance().playLastMusic();
                scrollToSong();
                break;
            case R.id.ivNext:
                MusicPlayerManager.getInstance().playNextMusic();
                scrollToSong();
                break;
            // Toggles the song panel, but only once a song ID has been stored.
            case R.id.ivMore:
            case R.id.ivPlayHead:
                String songID = MMKVConfig.getInstance().getStrData(MMKVConfig.SP_LAST_PLAYER_SONG_ID);
                if (TextUtils.isEmpty(songID)) {
                    BSUtils.showToast("请选择播放的歌曲");
                    return;
                }
                if (binding.llSong.getVisibility() == View.VISIBLE) {
                    binding.llSong.setVisibility(View.GONE);
                    binding.llSong.startAnimation(closeAnimation);
                } else {
                    binding.llSong.setVisibility(View.VISIBLE);
                    binding.llSong.startAnimation(openAnimation);
                    scrollToSong();
                }
                break;
            case R.id.ivDlMore:
                binding.dlMain.openDrawer(binding.rlLeft);
                break;
            // After confirming, the activity finishes and System.exit(0) ends the process.
            case R.id.tvSlideExitApp:
                MessageDialog.show(this, "提示", "您确定要退出当前app吗?", "确定", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                finish();
                                System.exit(0);
                                return false;
                            }
                        });
                break;
            case R.id.tvAuthorName:
            case R.id.tvSongName:
                String songId = MMKVConfig.getInstance().getStrData(MMKVConfig.SP_LAST_PLAYER_SONG_ID);
                if (TextUtils.isEmpty(songId)) {
                    BSUtils.showToast("请选择播放的歌曲");
                    return;
                }
                if (binding.llSong.getVisibility() == View.VISIBLE) {
                    binding.llSong.setVisibility(View.GONE);
                    binding.llSong.startAnimation(closeAnimation);
                } else {
                    binding.llSong.setVisibility(View.VISIBLE);
                    binding.llSong.startAnimation(openAnimation);
                    scrollToSong();
                }
                break;
            // Stores the current list and its first song ID if there are any rows. Passing an
            // empty ID makes initPlayerMusic pick row 0, and then playback starts from the top.
            case R.id.btnPlayAll:
                if (mSongAdapter != null) {
                    if (mSongAdapter.getItemCount() > 0) {
                        Gson gson = new Gson();
                        String json = gson.toJson(mSongAdapter.getData());
                        MMKVConfig.getInstance().saveStrData(MMKVConfig.SP_LAST_PLAYER_SONG_INFO, json);
                        String currentSongId = "" + mSongAdapter.getItem(0).getId();

                        MMKVConfig.getInstance().saveStrData(MMKVConfig.SP_LAST_PLAYER_SONG_ID, currentSongId);
                    }
                }
                initPlayerMusic("");
                playOrPause(true);
                reItem(0);
                binding.recyclerView.scrollToPosition(0);
                break;
        }
    }

    /**
     * States 0 and 4 reload the stored song and start playing; states 1–3 pause; any other state
     * does nothing.
     */
    private void playerStatus() {
        int playerState = MusicPlayerManager.getInstance().getPlayerState();
        switch (playerState) {
            case 0:
            case 4:
                String currentSongID = MMKVConfig.getInstance().getStrData(MMKVConfig.SP_LAST_PLAYER_SONG_ID);
                if (TextUtils.isEmpty(currentSongID)) {
                    BSUtils.showToast("请选择播放的歌曲");
                    return;
                }
                initPlayerMusic(currentSongID);
                playOrPause(true);
                checkNotify();
                scrollToSong();
                break;
            case 1:
            case 2:
            case 3:
                playOrPause(false);
                break;
        }
    }

    /**
     * Keeps the play/pause icon and the cover spin in step with the command sent to the player.
     */
    private void playOrPause(boolean isPlayer) {
        if (isPlayer) {
            MusicPlayerManager.getInstance().play();
            binding.ivPlayer.setImageResource(R.drawable.ic_pause);
            binding.ivPlayHead.startAnimation(rotate);
        } else {
            MusicPlayerManager.getInstance().pause();
            binding.ivPlayer.setImageResource(R.drawable.icon_play);
            binding.ivPlayHead.clearAnimation();
        }
    }

    /**
     * Back closes the song panel first, then returns from the second fragment to the first.
     * Otherwise it needs two presses within 2000 ms to kill the process. For example, presses at
     * 10000 and 11500 exit, while a second press at 12500 just restarts the timer.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (binding.llSong.getVisibility() == View.VISIBLE) {
                binding.llSong.setVisibility(View.GONE);
                binding.llSong.startAnimation(closeAnimation);
                return true;
            }
            if ((fragmentTwo != null) && fragmentTwo.isVisible()) {
                openFragmentOne();
                return true;
            }
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                mExitTime = System.currentTimeMillis();
                BSUtils.showToast(getString(R.string.click_again_exit));
            } else {
                Process.killProcess(Process.myPid());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets play and alarm model 0 as defaults, enables the notification and foreground lock, and
     * names this activity as the player screen. Each played track goes into the history cache.
     * After a successful init, the window jukebox is created if a track is already loaded.
     */
    private void initConfig() {
        MusicPlayerConfig musicPlayerConfig = MusicPlayerConfig.Build().setDefaultAlarmModel(0).setDefaultPlayModel(0);
        MusicPlayerManager
                .getInstance()
                .init(getApplicationContext())
                .setMusicPlayerConfig(musicPlayerConfig)
                .setNotificationEnable(true)
                .setLockForeground(true)
                .setPlayerActivityName(MainActivity.class.getCanonicalName())
                .setLockActivityName(null)
                .setPlayInfoListener(new MusicPlayerInfoListener() {
                    @Override
                    public void onPlayMusiconInfo(BaseAudioInfo baseAudioInfo, int status) {
                        SqlLiteCacheManager.getInstance().insertHistroyAudio(baseAudioInfo);
                    }
                })
                .initialize(this, new MusicInitializeCallBack() {

                    @Override
                    public void onSuccess() {
                        if (MusicPlayerManager.getInstance().getCurrentPlayerMusic() != null) {
                            MusicPlayerManager.getInstance().createWindowJukebox();
                        }
                    }
                });
    }

    /**
     * Loads one song into the header and the player queue. It does nothing when the list is empty.
     */
    private void initPlayerMusic(String currentSongId) {
        if (mSongAdapter.getItemCount() <= 0) {
            return;
        }
        // Finds the row whose ID string equals the given one; an empty or unmatched ID stays at 0.
        // For example, "1024" found at index 3 gives position 3.
        int currentSongPos = 0;
        if (!TextUtils.isEmpty(currentSongId)) {
            for (int i = 0; i < mSongAdapter.getItemCount(); i++) {
                String itemSongId = "" + mSongAdapter.getItem(i).getId();
                if (currentSongId.equals(itemSongId)) {
                    currentSongPos = i;
                    break;
                }
            }
        }
        SongBean songBean = mSongAdapter.getItem(currentSongPos);
        binding.tvSongName.setText(songBean.getName());
        binding.tvAuthorName.setText(songBean.getAlbumName());
        List<SongBean> songBeanList = CollectManager.getInstance().getSongBeanList();
        // Favourite status is a substring test of songBean.equalsStr() against the favourites
        // list's toString output.
        if (songBeanList.toString().contains(songBean.equalsStr())) {
            binding.ivCollect.setImageResource(R.drawable.ic_collect_select);
        } else {
            binding.ivCollect.setImageResource(R.drawable.icon_collect);
        }

        // Keeps the favourite icon and the adapter's checked marks in step with changes. onDestroy
        // removes the listener currently held in this field.
        mOnChangeCollectListener = new CollectManager.OnChangeCollectListener() {
            @Override
            public void onChangeSong(SongBean songBean, boolean isChecked) {
                if (isChecked) {
                    binding.ivCollect.setImageResource(R.drawable.ic_collect_select);
                } else {
                    binding.ivCollect.setImageResource(R.drawable.icon_collect);
                }
                if (null != mSongAdapter) {
                    mSongAdapter.setCheckedItems();
                    mSongAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onChangeAlbum(AlbumBean albumBean, boolean isChecked) {

            }

            @Override
            public void onChangeFail(String errorMsg, String msg, boolean collectStatus) {

            }
        };
        CollectManager.getInstance().addOnChangeCollectListener(mOnChangeCollectListener);

        // The tap handler captures the favourites list as read above and uses the same substring
        // test to choose between cancelling and adding; the result arrives through onChangeSong.
        binding.ivCollect.setOnClickListener(view -> {
            if (songBeanList.toString().contains(songBean.equalsStr())) {
                CollectManager.getInstance().requestCancelCollect(songBean);
            } else {
                CollectManager.getInstance().requestAddCollection(songBean);
            }
        });

        // An empty cover, or one containing "null", falls back to the saved album's icon.
        String ivPlayCover = songBean.getIcon();
        if (TextUtils.isEmpty(ivPlayCover)) {
            AlbumBean currentAlbum = MMKVConfig.getInstance().getCurrentAlbum();
            if (currentAlbum != null) {
                ivPlayCover = currentAlbum.getIcon();
            }
        } else {
            if (ivPlayCover.contains("null")) {
                AlbumBean currentAlbum = MMKVConfig.getInstance().getCurrentAlbum();
                if (currentAlbum != null) {
                    ivPlayCover = currentAlbum.getIcon();
                }
            }
        }
        GlideUtils.loadImage(binding.ivPlayHead, ivPlayCover);

        long currentPlayerID = MusicPlayerManager.getInstance().getCurrentPlayerID();
        Logger.d(TAG, "onItemClick-->currentPlayerID:" + currentPlayerID);
        // If this song is already the one playing, it stops here with a toast, so tapping it again
        // does not restart it.
        if (currentPlayerID > 0 && currentPlayerID == songBean.getAudioId()) {
            BSUtils.showToast("当前正在播放");
            return;
        }

        // Resets the player and the seek bar, applies the saved play mode, and queues the whole
        // adapter list at the chosen row. It then registers this activity for player events and
        // checks notification permission.
        MusicPlayerManager.getInstance().onReset();
        if (mSeekBar != null) {
            mSeekBar.setSecondaryProgress(0);
            mSeekBar.setProgress(0);
        }
        int playerModel = MMKVConfig.getInstance().getIntData(MMKVConfig.SP_PLAYER_MODEL);
        MusicPlayerManager.getInstance().setPlayerModel(playerModel);
        binding.ivPlayerModel.setImageResource(getResToPlayModel(playerModel,false));
        MusicPlayerManager.getInstance().startPlayMusic(mSongAdapter.getData(), currentSongPos);
        MusicPlayerManager.getInstance().addOnPlayerEventListener(this);
        MusicPlayerManager.getInstance().onStop();
        MusicPlayerManager.getInstance().addObservable(this);
        checkNotify();
    }

    /**
     * With notifications off, it shows a dialog that can't be dismissed. Its button opens
     * notification settings using the package and uid extras for the running Android version, and
     * falls back to the app details screen if that fails. It is called each time a song is loaded,
     * so the dialog can reappear.
     */
    private void checkNotify() {
        boolean notification = MusicUtils.getInstance().hasNiticePremission(getApplicationContext());
        if (!notification) {
            MessageDialog.show(this, "温馨提示", "为完整的音乐播放体验，请前往手动开启通知栏权限！", "去设置")
                    .setCancelable(false)
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    intent.putExtra("app_package", getPackageName());
                                    intent.putExtra("app_uid", getApplicationInfo().uid);
                                }
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }
                            return false;
                        }
                    });
        }
    }

    /**
     * Shows the floating mini player only when none is showing and a track is loaded. States 1–3
     * map to window status 2, any other state to 1.
     */
    private void createMiniJukeBoxToWindown() {
        if (!MusicWindowManager.getInstance().isWindowShowing() && MusicPlayerManager.getInstance().getCurrentPlayerMusic() != null) {
            BaseAudioInfo playerMusic = MusicPlayerManager.getInstance().getCurrentPlayerMusic();
            MusicWindowManager.getInstance().createMiniJukeBoxToWindown(getApplicationContext());
            MusicStatus musicStatus = new MusicStatus();
            musicStatus.setId(playerMusic.getAudioId());
            musicStatus.setCover(MusicUtils.getInstance().getMusicFrontPath(playerMusic));
            musicStatus.setTitle(playerMusic.getAudioName());
            int playerState = MusicPlayerManager.getInstance().getPlayerState();
            boolean isPause = !(playerState == 3 || playerState == 1 || playerState == 2);
            musicStatus.setPlayerStatus(isPause ? 1 : 2);
            MusicWindowManager.getInstance().updateWindowStatus(musicStatus);
            MusicWindowManager.getInstance().onVisible();
        }
    }

    @Override
    public void update(Observable observable, Object o) {
    }

    /**
     * Handler built on WeakReferenceHandler; here it only serves postDelayed, and its messages are
     * ignored.
     */
    public class DelayHandler extends WeakReferenceHandler {

        public DelayHandler(Context context) {
            super(context);
        }

        @Override
        protected void handleMessage(Object activity, Message message) {

        }
    }

    /**
     * Creates the main-looper handler lazily so callbacks can post even if onCreate hasn't created
     * it yet.
     */
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    @Override
    public void onMusicPlayerState(int state, String lrc) {
        Logger.d(TAG, "onMusicPlayerState-->" + state);
    }

    @Override
    public void onPrepared(long duration) {
    }

    /**
     * Updates the buffer bar until it reaches 100, after which it stays there.
     */
    @Override
    @Deprecated
    public void onBufferingUpdate(int percent) {
        if (mSeekBar != null && mSeekBar.getSecondaryProgress() < 100) {
            mSeekBar.setSecondaryProgress(percent);
        }
    }

    /**
     * Posted to the main looper so the views update on the UI thread. id is used as the adapter
     * row for the cover lookup and highlight, and the track's audio ID is stored as the last song,
     * which later play and toggle actions read.
     */
    @Override
    public void onPlayMusiconInfo(BaseAudioInfo musicInfo, int id) {
        getHandler().post(new Runnable() {

            @Override
            public void run() {
                if (mSongAdapter != null) {
                    SongBean item = mSongAdapter.getItem(id);
                    String ivPlayCover = item.getIcon();
                    if (TextUtils.isEmpty(ivPlayCover)) {
                        AlbumBean currentAlbum = MMKVConfig.getInstance().getCurrentAlbum();
                        if (currentAlbum != null) {
                            ivPlayCover = currentAlbum.getIcon();
                        }
                    } else {
                        if (ivPlayCover.contains("null")) {
                            AlbumBean currentAlbum = MMKVConfig.getInstance().getCurrentAlbum();
                            if (currentAlbum != null) {
                                ivPlayCover = currentAlbum.getIcon();
                            }
                        }
                    }
                    GlideUtils.loadImage(binding.ivPlayHead, ivPlayCover);
                }
                MMKVConfig.getInstance().saveStrData(MMKVConfig.SP_LAST_PLAYER_SONG_ID, "" + musicInfo.getAudioId());
                binding.tvSongName.setText(musicInfo.getAudioName());
                binding.tvAuthorName.setText(musicInfo.getNickname());
                BSLog.d(TAG,"musicInfo.getAudioCover() = " + musicInfo.getAudioCover());
                List<SongBean> songBeanList = CollectManager.getInstance().getSongBeanList();
                if (songBeanList.contains(musicInfo)) {
                    binding.ivCollect.setImageResource(R.drawable.ic_collect_select);
                } else {
                    binding.ivCollect.setImageResource(R.drawable.icon_collect);
                }
                reItem(id);
            }
        });
    }

    @Override
    public void onInfo(int type, int extra) {

    }

    @Override
    public void onTaskRuntime(long duration, long position, long reminTime, int percent) {
        updataPlayerParams(duration, position, reminTime, percent);
    }

    /**
     * Runs only while the screen is visible. The buffer bar stops once it reaches 100, and the
     * position bar is skipped while the user drags. Progress is position / duration * 100 in
     * float, so 45000 of 180000 gives 25.
     */
    private synchronized void updataPlayerParams(long duration, long position, long reminTime, int percent) {
        if (isVisibility) {
            if (mSeekBar != null) {
                if (mSeekBar.getSecondaryProgress() < 100) {
                    BSLog.d(TAG, "bufferProgress = " + percent);
                    mSeekBar.setSecondaryProgress(percent);
                }
                if (duration > -1 && !isTouchSeekBar) {
                    int progress = (int) (((float) position / duration) * 100);
                    BSLog.d(TAG, "progress = " + progress);
                    mSeekBar.setProgress(progress);
                }
            }
        }
    }

    @Override
    public void onMusicPathInvalid(BaseAudioInfo baseAudioInfo, int what) {
    }

    /**
     * Posted to the UI thread. setPlayerConfig ignores negative modes, saves the mode under
     * SP_PLAYER_MODEL (read back in initPlayerMusic) and updates the mode icon.
     */
    @Override
    public void onPlayerConfig(int playerMode, int alarmMode, boolean isSave) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                setPlayerConfig(playerMode, alarmMode, isSave);
            }
        });
    }

    private synchronized void setPlayerConfig(int playerMode, int alarmMode, boolean isSave) {
        if (playerMode > -1 && binding.ivPlayerModel != null) {
            MMKVConfig.getInstance().saveIntData(MMKVConfig.SP_PLAYER_MODEL, playerMode);
            binding.ivPlayerModel.setImageResource(getResToPlayModel(playerMode,isSave));
        }
    }

    /**
     * Marks the screen visible for progress updates, hides the floating player, and refreshes the
     * player notification if notifications are allowed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isVisibility = true;
        MusicPlayerManager.getInstance().getPlayerState();
        MusicWindowManager.getInstance().onInvisible();
        boolean notification = MusicUtils.getInstance().hasNiticePremission(getApplicationContext());
        if (notification) {
            MusicPlayerManager.getInstance().updateNotification();
        }
    }

    /**
     * Stops seek bar updates while the screen is not shown.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isVisibility = false;
    }

    /**
     * Undoes the registrations made in init, initPlayerMusic and initConfig: EventBus, the
     * favourites listener, the player listener and the player itself.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        CollectManager.getInstance().removeOnChangeCollectListener(mOnChangeCollectListener);
        MusicPlayerManager.getInstance().removePlayerListener(this);
        MusicPlayerManager.getInstance().unInitialize(this, true);

    }

    /**
     * Maps a play-mode index to its icon through MediaUtils; isSave is not read.
     */
    private int getResToPlayModel(int modelPos, boolean isSave) {
        int modeRes = MediaUtils.getInstance().getPlayerModelToRes(modelPos);
        MediaUtils.getInstance().getPlayerModelToString(this, modelPos);
        return modeRes;
    }

    /**
     * Finds the row whose ID equals the player's current ID, scrolls to it and refreshes the list.
     * If no row matches, nothing changes.
     */
    public void scrollToSong() {
        if (MusicPlayerManager.getInstance() == null) {
            return;
        }
        long currentPlayerID = MusicPlayerManager.getInstance().getCurrentPlayerID();
        if (mSongAdapter != null) {
            int position = -1;
            for (int i = 0; i < mSongAdapter.getItemCount(); i++) {
                if (currentPlayerID == mSongAdapter.getItem(i).getId()) {
                    position = i;
                    break;
                }
            }
            if (position == -1) {
                return;
            }

            binding.recyclerView.scrollToPosition(position);
            reItem(position);
        }
    }

    /**
     * Acts only while the song panel is open: it calls playLastIndex and redraws every row, so the
     * highlight follows the current song.
     */
    private void reItem(int position) {
        if (binding.llSong.getVisibility() == View.VISIBLE) {
            MusicPlayerManager.getInstance().playLastIndex();
            mSongAdapter.notifyDataSetChanged();
        }

    }
}
