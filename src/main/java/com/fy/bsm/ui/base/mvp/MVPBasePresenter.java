package com.fy.bsm.ui.base.mvp;

/**
 * 持有 View 的 Presenter 基类，View 在 attachView 与 detachView 之间可用
 */
public class MVPBasePresenter<V extends MVPBaseView> implements IMVPBasePresenter {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
