// Stand-in for the dialog library's dismiss callback.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
