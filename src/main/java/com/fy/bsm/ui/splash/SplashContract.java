/*
 * Defines the splash screen's MVP contract: getAppConfig fetches the configuration, and the result
 * comes back through onAppConfigSuccess or onAppConfigFail.
 */
package com.fy.bsm.ui.splash;

import com.fy.bsm.bean.AppConfigBean;
import com.fy.bsm.ui.base.mvp.IMVPBasePresenter;
import com.fy.bsm.ui.base.mvp.MVPBaseView;

public interface SplashContract {

    interface View extends MVPBaseView {

        /**
         * 应用配置信息
         */
        void onAppConfigSuccess(AppConfigBean appConfigBean);

        void onAppConfigFail(String errorCode, String errorMessage);

    }

    interface Presenter extends IMVPBasePresenter {

        void getAppConfig();

    }
}
