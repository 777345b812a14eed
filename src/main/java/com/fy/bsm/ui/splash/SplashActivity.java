/*
 * Runs the launch screen: it gets the user's consent and the storage and phone permissions, then
 * requests a splash ad with a 3000 ms timeout, and afterwards asks SplashPresenter for the app
 * config. onCreate calls checkPermissions, which reaches loadSplashAd either directly or through
 * the system permission callbacks. Ad errors, timeouts, skips, the end of the countdown and
 * unusable ad views all lead to loadDataPrepareGoToMainActivity. onAppConfigSuccess then loads the
 * user's collection, and only after that opens MainActivity and finishes. The nested listener and
 * SplashClickEyeManager share static splash state, which is cleared after the click-eye animation
 * or when that feature is unsupported.
 */
package com.fy.bsm.ui.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.fy.bsm.R;
import com.fy.bsm.app.MyApplication;
import com.fy.bsm.bean.AppConfigBean;
import com.fy.bsm.bean.MyCollectionBean;
import com.fy.bsm.config.ConfigConstants;
import com.fy.bsm.config.TTAdManagerHolder;
import com.fy.bsm.databinding.ActivitySplashBinding;
import com.fy.bsm.db.MMKVConfig;
import com.fy.bsm.manager.CollectManager;
import com.fy.bsm.network.retrofit.RetrofitBuilder;
import com.fy.bsm.ui.base.BaseActivity;
import com.fy.bsm.ui.base.mvp.MVPBaseActivity;
import com.fy.bsm.ui.main.MainActivity;
import com.fy.bsm.ui.web.WebViewActivity;
import com.fy.bsm.util.BSUtils;
import com.fy.bsm.util.DeviceIdUtil;
import com.fy.bsm.util.SplashClickEyeManager;
import com.fy.bsm.widget.dialog.MessageDialog;
import com.fy.bsm.widget.dialog.MessageSubDialog;

import java.lang.ref.SoftReference;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class SplashActivity extends MVPBaseActivity<SplashContract.View, SplashPresenter>
        implements SplashContract.View, BaseActivity.UserClickSystemPermissionListeners {

    private static final String TAG = "SplashActivity";

    /**
     * Holds the ad view in half-size mode; it is shown only inside mSplashHalfSizeLayout.
     */
    private FrameLayout mSplashHalfSizeContainer;
    /**
     * Holds the ad view in full-screen mode, and is also the view handed to the click-eye listener
     * for its animation.
     */
    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;

    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    private boolean mIsExpress = false; //是否请求模板广告
    private boolean mIsHalfSize = true; //广告上方的view的大小是否为屏幕的一半

    private ConstraintLayout mSplashHalfSizeLayout;
    /**
     * Stays false only when the Activity has no Intent, because getIntentExtraInfo defaults the
     * extra to true.
     */
    private boolean mIsSplashClickEye = false;
    private boolean mForceGoMain; //判断例如从后台切换到前台，是否需要直接进入主页面
    private SplashClickEyeListener mSplashClickEyeListener;
    private SplashClickEyeManager mSplashClickEyeManager;

    ActivitySplashBinding binding;

    /**
     * The views are looked up after setContentView so they exist. The permission listener is
     * registered before checkPermissions so that system permission results reach
     * userAgreeSystemPermission or userNotAgreeSystemPermission.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getIntentExtraInfo();
        mSplashContainer = findViewById(R.id.splash_container);
        mSplashHalfSizeLayout = findViewById(R.id.splash_half_size_layout);
        mSplashHalfSizeContainer = findViewById(R.id.splash_container_half_size); //广告位容器

        setUserClickSystemPermissionListeners(this);
        checkPermissions();
    }

    @Override
    public View getContentView() {
        binding = ActivitySplashBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    /**
     * The same array is passed to both permission request builders below.
     */
    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
        };
    }


    /**
     * Missing extras give half-size display and click-eye enabled. For example, a plain launch
     * Intent with no extras sets mIsHalfSize to true and mIsSplashClickEye to true.
     */
    private void getIntentExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);

        mIsHalfSize = intent.getBooleanExtra("is_half_size", true);

        mIsSplashClickEye = intent.getBooleanExtra("is_splash_click_eye", true);

    }


    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }


    /**
     * Already granted leads straight to the ad. A stored first-open value of 1 asks the system
     * again with a rationale. Otherwise the consent dialog is shown first.
     */
    private void checkPermissions() {
        if (!hasPermissions()) {

            // The value 1 is written only by nextHaveNotPermission, so this branch runs on
            // launches after the user has already accepted the consent dialog once.
            if (MMKVConfig.getInstance().getFirstOpenApp(DeviceIdUtil.appName()) == 1) {

                // 申请权限
                EasyPermissions.requestPermissions(
                        new PermissionRequest.Builder(this, 0, getPermissions())
                                .setRationale("为保障国学梦app的正常使用，需要获取设备的存储权限。" +
                                        "用于缓存的音频文件、图片、配置信息，保障播放器的正常使用。\n" +
                                        "请在后续弹窗，允许授权")
                                .setPositiveButtonText(R.string.btn_grant_permission)
                                .setNegativeButtonText(R.string.btn_cancel)
                                .setTheme(R.style.Theme_AppCompat_Light_Dialog)
                                .build());
            } else {
                MessageDialog.showLoadDialog(this, new MessageDialog.OnPromptDialogButtonListener() {
                    @Override
                    public void onResult(int loadOption) {

                        // Option 1 accepts, 2 opens the privacy policy page, 3 opens the user
                        // agreement page, and any other value falls through to a second
                        // confirmation dialog.
                        if (loadOption == 1) {
                            nextHaveNotPermission();

                        } else {
                            if (loadOption == 2) {
                                WebViewActivity.getInstance(SplashActivity.this, "隐私政策", "https://api.sample-app.example/upload/html/policy.html");

                            } else if (loadOption == 3) {
                                WebViewActivity.getInstance(SplashActivity.this, "用户协议", "https://api.sample-app.example/upload/html/agreement.html");

                            } else {
                                // In the second dialog, option 1 accepts and any other value
                                // closes the Activity, which ends the launch.
                                MessageSubDialog.showLoadDialog(SplashActivity.this, new MessageSubDialog.OnPromptDialogButtonListener() {
                                    @Override
                                    public void onResult(int loadOption) {
                                        if (loadOption == 1) {
                                            ConfigConstants.isAgreePermission = true;
                                            nextHaveNotPermission();

                                        } else {
                                            finish();
                                        }
                                    }
                                });

                            }
                        }
                    }
                });

            }
        } else {
            // The global consent flag is set on every path that accepts, so other code can read it
            // once the splash screen is gone.
            ConfigConstants.isAgreePermission = true;
            nextHavePermission();
        }
    }

    private void nextHavePermission() {
        loadSplashAd();
    }

    /**
     * Stores the first-open marker before the explanation dialog is shown, so the next launch
     * skips the consent dialog even if the permission request is denied.
     */
    private void nextHaveNotPermission() {
        MMKVConfig.getInstance().saveFirstOpenApp(DeviceIdUtil.appName(), 1);

        com.kongzue.dialog.v3.MessageDialog.show(SplashActivity.this,
                "\t\t为保障应用的正常使用，需\n\t\t要获取设备的存储权限",
                "用于缓存的音频文件、图片、配置信息，保障播放器的正常使用。\n请在后续弹窗，允许授权",
                "知道了").setOkButton((baseDialog, v) -> {
            // 申请权限
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(SplashActivity.this, 0, getPermissions())
                            .build());
            return false;
        });
    }


    /**
     * Granting leads to the same ad step as already having the permissions.
     */
    @Override
    public void userAgreeSystemPermission() {
        loadSplashAd();
    }

    /**
     * If any permission was permanently denied, the ad is still loaded. If the denial was not
     * permanent, the ad is skipped and the config is fetched directly.
     */
    @Override
    public void userNotAgreeSystemPermission(List<String> permissions) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, permissions)) {
            loadSplashAd();
        } else {
            getPresenter().getAppConfig();

        }
    }


    /**
     * Initialises the ad SDK and turns click-eye support off before each request. The support flag
     * is turned back on only if the SDK calls SplashClickEyeListener.isSupportSplashClickEye with
     * true.
     */
    private void loadSplashAd() {

        TTAdManagerHolder.init(MyApplication.getInstance());
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        SplashClickEyeManager.getInstance().setSupportSplashClickEye(false);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887483681")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // A failed load skips straight to fetching the config, so startup continues without an
            // ad.
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, String.valueOf(message));
                showToast(message);
                loadDataPrepareGoToMainActivity();
            }

            @Override
            public void onTimeout() {
                showToast("开屏广告加载超时");
                loadDataPrepareGoToMainActivity();
            }


            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                // A null ad returns without calling loadDataPrepareGoToMainActivity.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View splashView = ad.getSplashView();
                //获得开屏广告点击Eye所要需要的数据，封装到数据模型内
                initSplashClickEyeData(ad, splashView);
                // Chooses the layout. With default extras mIsHalfSize is true, so the half-size
                // layout is shown and the full container is hidden. A missing view, missing
                // container or finishing Activity falls back to the config fetch.
                if (mIsHalfSize) {
                    if (splashView != null && mSplashHalfSizeContainer != null && !SplashActivity.this.isFinishing()) {
                        mSplashHalfSizeLayout.setVisibility(View.VISIBLE);
                        mSplashHalfSizeContainer.setVisibility(View.VISIBLE);
                        if (mSplashContainer != null) {
                            mSplashContainer.setVisibility(View.GONE);
                        }
                        //清除之前的内容
                        mSplashHalfSizeContainer.removeAllViews();
                        //把SplashView 添加到ViewGroup中
                        mSplashHalfSizeContainer.addView(splashView);

                    } else {
                        // Without a usable view the screen would stay blank, so the flow moves on
                        // to the config fetch.
                        loadDataPrepareGoToMainActivity();
                    }
                } else { //全屏

                    if (splashView != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                        mSplashContainer.setVisibility(View.VISIBLE);

                        if (mSplashHalfSizeLayout != null) {
                            mSplashHalfSizeLayout.setVisibility(View.GONE);
                        }
                        //清除之前的内容
                        mSplashContainer.removeAllViews();
                        //把SplashView 添加到ViewGroup中
                        mSplashContainer.addView(splashView);

                    } else {
                        // This is the same fallback for full-screen mode.
                        loadDataPrepareGoToMainActivity();
                    }


                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked" + type);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                        showToast("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        showToast("开屏广告跳过");
                        loadDataPrepareGoToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        showToast("开屏广告倒计时结束");
                        loadDataPrepareGoToMainActivity();
                    }
                });
                // Download progress callbacks are attached only for ads whose interaction type is
                // download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // This flag is per listener, so the "downloading" toast appears once even
                        // though onDownloadActive fires repeatedly as bytes arrive.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showToast("安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }


    /**
     * Does nothing unless both the ad and its view exist. Otherwise it registers the click-eye
     * listener on the ad and stores the ad, its view and the window's decor view in the shared
     * manager.
     */
    private void initSplashClickEyeData(final TTSplashAd pTTSplashAd, View splashView) {
        if (pTTSplashAd == null || splashView == null) {
            return;
        }

        mSplashClickEyeListener = new SplashClickEyeListener(this, pTTSplashAd, mSplashContainer, mIsSplashClickEye);
        //设置开屏广告点击Eye所要需要的数据(必要步骤)
        pTTSplashAd.setSplashClickEyeListener(mSplashClickEyeListener);


        mSplashClickEyeManager = SplashClickEyeManager.getInstance();

        //设置开屏广告点击Eye所要使用的数据(必要步骤)
        mSplashClickEyeManager.setSplashInfo(pTTSplashAd, splashView, getWindow().getDecorView());
    }



    /**
     * 加载完毕先判断配置信息，再进入到主页
     */
    private void loadDataPrepareGoToMainActivity() {
        // All three branches request the config. The only difference is that the static splash
        // data is cleared when click-eye was requested but the SDK did not report support.
        boolean isSupport = SplashClickEyeManager.getInstance().isSupportSplashClickEye();
        if (mIsSplashClickEye) {
            if (isSupport) {
                getPresenter().getAppConfig();
            } else {
                SplashClickEyeManager.getInstance().clearSplashStaticData();
                getPresenter().getAppConfig();
            }
        } else {
            getPresenter().getAppConfig();
        }

    }


    /**
     * A null config ends in loadError, which leaves the user on the splash screen. A valid one
     * saves the file site first, then fetches the collection before navigating.
     */
    @Override
    public void onAppConfigSuccess(AppConfigBean appConfigBean) {


        if (appConfigBean == null) {
            loadError();
            return;
        }

        MMKVConfig.getInstance().saveStrData(MMKVConfig.SP_FILE_SITE, appConfigBean.getAppConfig().getFileSite());

        // The collection is keyed by the device-derived user id. Navigation happens only after
        // this call succeeds with a non-null bean.
        RetrofitBuilder.getInstance()
                .addBody("userId", DeviceIdUtil.getUserId())
                .findMyCollection(new RetrofitBuilder.CallBackAll<MyCollectionBean>() {
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        dismissDialog();
                        loadError();
                    }

                    @Override
                    public void onSuccess(MyCollectionBean bean, String message) {

                        if (bean == null) {
                            loadError();
                        } else {
                            // The collection is stored in the shared manager before MainActivity
                            // starts, so it is available once the main screen opens.
                            CollectManager.getInstance().addCollect(bean);
                            openMainActivity(appConfigBean);
                        }

                    }
                });
    }

    @Override
    public void onAppConfigFail(String errorCode, String errorMessage) {
        loadError();
    }

    /**
     * Shows an error toast and dismisses the loading dialog without navigating, so the Activity
     * stays open.
     */
    private void loadError() {
        BSUtils.showToast("数据加载错误");
        dismissDialog();
    }

    /**
     * Passes the config to MainActivity as an extra. The fade transition is applied after
     * startActivity, and finish removes the splash screen from the back stack.
     */
    private void openMainActivity(AppConfigBean appConfigBean) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(MainActivity.INTENT_APP_CONFIG, appConfigBean);
        startActivity(intent);
        if (mSplashContainer != null) {
            //清楚之前的内容
            mSplashContainer.removeAllViews();
        }
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        finish();
    }


    private void showToast(String msg) {
    }


    /**
     * 开屏广告点击Eye所要监听的事件（必要步骤）
     */
    public static class SplashClickEyeListener implements ISplashClickEyeListener {
        /**
         * A soft reference, so this listener, which the ad keeps, does not strongly hold the
         * Activity.
         */
        private SoftReference<Activity> mActivity;
        private TTSplashAd mSplashAd;
        private View mSplashContainer;
        /**
         * Copied from mIsSplashClickEye when the listener is built; both animation callbacks check
         * it.
         */
        private boolean mIsFromSplashClickEye = false;

        public SplashClickEyeListener(Activity pActivity, TTSplashAd pSplashAd,
                                      View pSplashContainer, boolean isFromSplashClickEye) {
            mActivity = new SoftReference<>(pActivity);
            mSplashAd = pSplashAd;
            mSplashContainer = pSplashContainer;

            mIsFromSplashClickEye = isFromSplashClickEye;
        }


        @Override
        public void onSplashClickEyeAnimationStart() {
            // The shrink animation starts only when click-eye was requested through the Intent.
            if (mIsFromSplashClickEye) {
                startSplashAnimationStart();
            }
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();
            boolean isSupportSplashClickEye = splashClickEyeManager.isSupportSplashClickEye();

            // The Activity is finished here only when click-eye was requested and the SDK reported
            // support. The static data is cleared in every case.
            if (mIsFromSplashClickEye && isSupportSplashClickEye) {
                finishActivity();
            }
            splashClickEyeManager.clearSplashStaticData(); //开屏点睛的静态数据在整个生命周期是同一个对象，在用完后建议清理避免重复使用
        }

        /**
         * Only records the SDK's support flag in the shared manager.
         * loadDataPrepareGoToMainActivity and onSplashClickEyeAnimationFinish read it later.
         */
        @Override
        public boolean isSupportSplashClickEye(boolean pIsSupport) {
            SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();

            splashClickEyeManager.setSupportSplashClickEye(pIsSupport);
            return false;
        }

        private void finishActivity() {
            if (mActivity.get() == null) {
                return;
            }
            mActivity.get().finish();
        }


        /**
         * Returns early if the Activity has been reclaimed or the ad or container is missing.
         * Otherwise it animates the container over the Activity's content view.
         */
        private void startSplashAnimationStart() {
            if (mActivity.get() == null || mSplashAd == null || mSplashContainer == null) {
                return;
            }

            SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();

            // The content root is passed as both target views of the animation.
            ViewGroup decorView = mActivity.get().findViewById(android.R.id.content);

            splashClickEyeManager.startSplashClickEyeAnimation(mSplashContainer, decorView, decorView,
                    new SplashClickEyeManager.AnimationCallBack() {
                        @Override
                        public void animationStart(int animationTime) {
                        }

                        @Override
                        public void animationEnd() {
                            if (mSplashAd != null) { //开屏点睛动画完成后一定要调用这个方法完成我们app端的动画工作
                                mSplashAd.splashClickEyeAnimationFinish();
                            }
                        }
                    });
        }
    }


}
