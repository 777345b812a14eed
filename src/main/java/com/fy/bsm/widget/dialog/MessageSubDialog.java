/*
 * Works the same way as MessageDialog, with a static shared instance managed by showLoadDialog and
 * hideLoadDialog, but offers only cancel and submit. Each button reports -1 or 1 to the listener
 * and then closes the dialog.
 */
package com.fy.bsm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fy.bsm.R;
import com.fy.bsm.widget.SimpleButton;

public class MessageSubDialog extends Dialog implements View.OnClickListener {

    /**
     * Reused until hideLoadDialog nulls it, so only the listener from the call that created it
     * ever receives results.
     */
    private static MessageSubDialog mPromptDialog;


    private String TAG = "MessageSubDialog";
    TextView tvTitle;
    TextView tvMessage;
    SimpleButton btnCancel;
    SimpleButton btnSubmit;
    OnPromptDialogButtonListener onPromptDialogButtonListener;

    public MessageSubDialog(Context context, boolean isShow, OnPromptDialogButtonListener onPromptDialogButtonListener) {
        super(context, R.style.message_dialog);
        // showLoadDialog passes false, so only the two buttons can close the dialog.
        setCancelable(isShow);
        setCanceledOnTouchOutside(isShow);
        this.onPromptDialogButtonListener = onPromptDialogButtonListener;


    }

    public static void showLoadDialog(Context context, final OnPromptDialogButtonListener onPromptDialogButtonListener) {
        if (mPromptDialog == null) {
            mPromptDialog = new MessageSubDialog(context, false, onPromptDialogButtonListener);
        }
        if (mPromptDialog.isShowing()) return;
        mPromptDialog.setCancelable(false);
        mPromptDialog.show();
    }

    public static void hideLoadDialog() {
        if (mPromptDialog != null && mPromptDialog.isShowing()) {
            mPromptDialog.dismiss();
        }
        // Reset unconditionally so the next show starts from a fresh dialog.
        mPromptDialog = null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_sub_layout);

        initView();

    }

    private void initView() {

        tvTitle = findViewById(R.id.tvTitle);
        tvMessage = findViewById(R.id.tvMessage);
        btnCancel = findViewById(R.id.btnCancel);
        btnSubmit = findViewById(R.id.btnSubmit);
        setListeners();
    }

    private void setListeners() {
        btnCancel.setOnClickListener(this::onClick);
        btnSubmit.setOnClickListener(this::onClick);
    }

    @Override

    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            onPromptDialogButtonListener.onResult(-1);
        } else if (v.getId() == R.id.btnSubmit) {
            onPromptDialogButtonListener.onResult(1);
        }
        // Runs after either branch, so each click first notifies the listener and then dismisses
        // the dialog and clears the shared instance.
        hideLoadDialog();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    public interface OnPromptDialogButtonListener {
        void onResult(int which);

    }


}
