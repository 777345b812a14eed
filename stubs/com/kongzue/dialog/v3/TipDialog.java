// Stand-in for the dialog library's v3 TipDialog: a small AlertDialog with a text (and a spinner when
// waiting). A new tip replaces the one on screen (the download's result tip replaces its wait tip);
// SUCCESS/ERROR/WARNING tips close after 1.5 s. The theme is accepted; the default look is kept.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class TipDialog extends BaseDialog {

    public enum TYPE {
        SUCCESS, ERROR, WARNING
    }

    private static final long AUTO_DISMISS_MS = 1500;
    private static TipDialog current;

    private TextView textView;
    private OnDismissListener onDismissListener;

    public static TipDialog showWait(Context context, String text) {
        return create(context, text, true);
    }

    public static TipDialog show(Context context, String text, TYPE type) {
        // The library draws a success, error or warning icon for the type, but this stub draws
        // none and otherwise ignores the type.
        TipDialog tipDialog = create(context, text, false);
        new Handler(Looper.getMainLooper()).postDelayed(tipDialog::doDismiss, AUTO_DISMISS_MS);
        return tipDialog;
    }

    private static TipDialog create(Context context, String text, boolean wait) {
        if (current != null) {
            current.doDismiss();
        }
        TipDialog tipDialog = new TipDialog();
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(padding, padding, padding, padding);
        if (wait) {
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            layout.addView(progressBar);
        }
        tipDialog.textView = new TextView(context);
        tipDialog.textView.setText(text);
        tipDialog.textView.setPadding(padding, 0, 0, 0);
        layout.addView(tipDialog.textView);
        tipDialog.dialog = new AlertDialog.Builder(context).setView(layout).setCancelable(false).create();
        tipDialog.dialog.setOnDismissListener(d -> {
            if (current == tipDialog) {
                current = null;
            }
            if (tipDialog.onDismissListener != null) {
                tipDialog.onDismissListener.onDismiss();
            }
        });
        current = tipDialog;
        tipDialog.dialog.show();
        return tipDialog;
    }

    public TipDialog setTheme(DialogSettings.THEME theme) {
        return this;
    }

    public TipDialog setMessage(String message) {
        textView.setText(message);
        return this;
    }

    public TipDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }
}
