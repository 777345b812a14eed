package com.fy.bsm.ui.base.mvp;

/**
 * MVP 中 Presenter 的基础接口
 */
public interface IMVPBasePresenter {
}
