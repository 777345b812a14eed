/*
 * Base activity that builds its view from the subclass's getContentView(). It passes permission
 * results through EasyPermissions to an optional listener, and shows a single loading dialog that
 * an app-wide message can close. onDestroy removes this activity's message registrations and
 * closes the dialog.
 */
package com.fy.bsm.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.fy.bsm.ui.base.mvp.messager.Messenger;
import com.kongzue.dialog.v3.TipDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 页面基类：显示 getContentView() 的视图，转交系统权限申请的结果，提供加载框。
 */
public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Optional. Without it, permission results are received but not passed on.
     */
    private UserClickSystemPermissionListeners mUserClickSystemPermissionListeners;
    /**
     * Non-null only while a loading dialog is showing.
     */
    private TipDialog mLoadDialog;

    public abstract View getContentView();

    /**
     * 本页面需要的系统权限
     */
    public abstract String[] getPermissions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentView() is called only here, once. Subclasses that create their view binding in
        // it can use that binding as soon as super.onCreate returns.
        setContentView(getContentView());
        // 网络请求结束时 RetrofitCallBack 发出这个消息，关闭加载框
        Messenger.getDefault().register(this, "DISMISS_LOAD_DIALOG", () -> runOnUiThread(this::dismissDialog));
    }

    @Override
    protected void onDestroy() {
        // The registration holds this activity and a lambda that captures it, so removing it here
        // stops the shared Messenger from holding on to a destroyed activity.
        Messenger.getDefault().unregister(this);
        dismissDialog();
        super.onDestroy();
    }

    protected boolean hasPermissions() {
        return EasyPermissions.hasPermissions(this, getPermissions());
    }

    public void setUserClickSystemPermissionListeners(UserClickSystemPermissionListeners listeners) {
        mUserClickSystemPermissionListeners = listeners;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls onPermissionsGranted and/or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 全部权限都已授予才算同意
        if (hasPermissions() && mUserClickSystemPermissionListeners != null) {
            mUserClickSystemPermissionListeners.userAgreeSystemPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (mUserClickSystemPermissionListeners != null) {
            // perms lists the permissions that were denied in this request.
            mUserClickSystemPermissionListeners.userNotAgreeSystemPermission(perms);
        }
    }

    public void showLoadDialog() {
        // Guarded so that repeated calls do not stack a second dialog on the first.
        if (mLoadDialog == null) {
            mLoadDialog = TipDialog.showWait(this, "加载中...");
        }
    }

    public void dismissDialog() {
        if (mLoadDialog != null) {
            mLoadDialog.doDismiss();
            // Cleared so that the next showLoadDialog creates a fresh dialog.
            mLoadDialog = null;
        }
    }

    /**
     * 用户对系统权限弹窗的选择
     */
    public interface UserClickSystemPermissionListeners {
        void userAgreeSystemPermission();

        void userNotAgreeSystemPermission(List<String> perms);
    }
}
