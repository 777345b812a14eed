// Stand-in for the dialog library's base class: holds the platform AlertDialog that a
// MessageDialog or TipDialog shows.
package com.kongzue.dialog.util;

import android.app.AlertDialog;

public abstract class BaseDialog {

    protected AlertDialog dialog;

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
