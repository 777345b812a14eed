/*
 * Abstract Fragment base; each subclass supplies only a layout resource id.
 */
package com.fy.bsm.ui.base.mvp;

import androidx.fragment.app.Fragment;

/**
 * 页面 Fragment 的基类，子类给出自己的布局
 */
public abstract class MVPBaseFragment extends Fragment {

    protected abstract int getLayoutRes();
}
