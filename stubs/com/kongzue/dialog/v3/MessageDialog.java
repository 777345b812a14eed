// Stand-in for the dialog library's v3 MessageDialog: a title, a message, an OK button and an
// optional cancel button over android.app.AlertDialog, shown at once.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {

    private OnDialogButtonClickListener onOkButtonClickListener;

    public static MessageDialog show(Context context, String title, String message, String okButton) {
        return show(context, title, message, okButton, null);
    }

    public static MessageDialog show(Context context, String title, String message, String okButton,
                                     String cancelButton) {
        MessageDialog messageDialog = new MessageDialog();
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).create();
        // The OK click is handled below so that the listener decides whether the dialog closes
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, okButton, (DialogInterface.OnClickListener) null);
        if (cancelButton != null) {
            // The cancel button can only close the dialog, while the library also lets a listener
            // be set for it (setOnCancelButtonClickListener); this stub has no such listener.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelButton, (d, which) -> d.dismiss());
        }
        messageDialog.dialog = dialog;
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            OnDialogButtonClickListener listener = messageDialog.onOkButtonClickListener;
            if (listener == null || !listener.onClick(messageDialog, v)) {
                messageDialog.doDismiss();
            }
        });
        return messageDialog;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOkButton(OnDialogButtonClickListener listener) {
        return setOnOkButtonClickListener(listener);
    }
}
