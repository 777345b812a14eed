/*
 * Base activity that creates its presenter by reflection from the second type argument of the
 * subclass declaration. The presenter is attached before BaseActivity.onCreate, so the view and
 * subclass code can use it, and it is detached after the base teardown.
 */
package com.fy.bsm.ui.base.mvp;

import android.os.Bundle;

import com.fy.bsm.ui.base.BaseActivity;

import java.lang.reflect.ParameterizedType;

/**
 * Presenter 由子类声明的第二个泛型参数创建，在 onCreate 里先绑定再调用 super.onCreate，所以子类的 onCreate
 * 里就能用 getPresenter()。
 */
public abstract class MVPBaseActivity<V extends MVPBaseView, P extends MVPBasePresenter<V>> extends BaseActivity {

    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        // The cast assumes the subclass implements its own V view interface; the cast is
        // unchecked, so a mismatch only shows up later when the presenter calls view methods.
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        // Requires the runtime class to extend this class directly with concrete type arguments. A
        // deeper subclass, or a type variable in place of P, makes the casts here fail.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<P> presenterClass = (Class<P>) type.getActualTypeArguments()[1];
        try {
            // P needs a public or accessible no-argument constructor; otherwise the activity fails
            // during onCreate.
            return presenterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("无法创建 " + presenterClass.getName(), e);
        }
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first, then the view reference is dropped so the presenter no
        // longer holds the activity.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
