package com.fy.bsm.ui.base.mvp;

/**
 * MVP 中 View 的基础接口
 */
public interface MVPBaseView {
}
