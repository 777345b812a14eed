/*
 * Fetches the app configuration for the splash screen. It posts device details and passes the
 * response or error straight back to the attached view, with no processing in between.
 */
package com.fy.bsm.ui.splash;

import com.fy.bsm.bean.AppConfigBean;
import com.fy.bsm.network.retrofit.RetrofitBuilder;
import com.fy.bsm.ui.base.mvp.MVPBasePresenter;
import com.fy.bsm.util.DeviceIdUtil;

public class SplashPresenter extends MVPBasePresenter<SplashContract.View> implements SplashContract.Presenter {

    @Override
    public void getAppConfig() {

        // The model field joins brand and model with a hyphen, so brand X and model Y are sent as
        // "X-Y".
        RetrofitBuilder.getInstance()
                .addBody("code", DeviceIdUtil.getUserId())
                .addBody("model", DeviceIdUtil.getPhoneBrand() + "-" + DeviceIdUtil.getPhoneModel())
                .addBody("SysVersion", DeviceIdUtil.getVersionRelease())
                .addBody("SdkVersion", DeviceIdUtil.getSDKVersion())
                .addBody("AppVersion", "1.1.9")
                .getAppConfigInfo(new RetrofitBuilder.CallBackAll<AppConfigBean>() {

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // Error code and message reach the view unchanged; the view shows a
                        // generic error toast.
                        getView().onAppConfigFail(errorCode, errorMessage);
                    }

                    @Override
                    public void onSuccess(AppConfigBean bean, String message) {
                        // The bean may be null, and SplashActivity treats null as a load error.
                        getView().onAppConfigSuccess(bean);
                    }
                });

    }

}
