/*
 * Shows a modal prompt dialog through one static shared instance. showLoadDialog builds the dialog
 * on its first call and then shows it unless it is already visible. hideLoadDialog dismisses the
 * dialog and clears the instance. The views are looked up in onCreate, so they exist only once the
 * dialog has first been shown. Button clicks are reported to the listener as integer codes.
 */
package com.fy.bsm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fy.bsm.R;
import com.fy.bsm.widget.SimpleButton;

public class MessageDialog extends Dialog implements View.OnClickListener {

    /**
     * Shared instance: while it is non-null, later showLoadDialog calls reuse it and ignore their
     * own context and listener.
     */
    private static MessageDialog mPromptDialog;


    private String TAG = "MessageDialog";
    TextView tvTitle;
    TextView tvMessage;
    SimpleButton btnCancel;
    SimpleButton btnSubmit;
    TextView tvPrivacyPolicy;
    TextView tvUserAgreement;

    OnPromptDialogButtonListener onPromptDialogButtonListener;

    public MessageDialog(Context context, boolean isShow, OnPromptDialogButtonListener onPromptDialogButtonListener) {
        super(context, R.style.message_dialog);
        // When isShow is false, as showLoadDialog passes, neither the back key nor a tap outside
        // closes the dialog.
        setCancelable(isShow);
        setCanceledOnTouchOutside(isShow);
        this.onPromptDialogButtonListener = onPromptDialogButtonListener;


    }

    public static void showLoadDialog(Context context, final OnPromptDialogButtonListener onPromptDialogButtonListener) {
        if (mPromptDialog == null) {
            mPromptDialog = new MessageDialog(context, false, onPromptDialogButtonListener);
        }
        // Returns early so that a repeated call while the dialog is visible does nothing.
        if (mPromptDialog.isShowing()) return;
        mPromptDialog.setCancelable(false);
        mPromptDialog.show();
    }

    public static void hideLoadDialog() {
        if (mPromptDialog != null && mPromptDialog.isShowing()) {
            mPromptDialog.dismiss();
        }
        // Cleared even if the dialog was not showing, so the next showLoadDialog builds a new
        // dialog with that call's context and listener.
        mPromptDialog = null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_layout);

        initView();

    }

    private void initView() {

        tvTitle = findViewById(R.id.tvTitle);
        tvMessage = findViewById(R.id.tvMessage);
        btnCancel = findViewById(R.id.btnCancel);
        btnSubmit = findViewById(R.id.btnSubmit);
        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);
        tvUserAgreement = findViewById(R.id.tvUserAgreement);
        setListeners();
    }

    private void setListeners() {
        btnCancel.setOnClickListener(this::onClick);
        btnSubmit.setOnClickListener(this::onClick);
        tvPrivacyPolicy.setOnClickListener(this::onClick);
        tvUserAgreement.setOnClickListener(this::onClick);
    }

    @Override

    public void onClick(View v) {
        // Codes sent to the listener: -1 for cancel and 1 for submit, which both close the dialog;
        // 2 for the privacy policy text and 3 for the user agreement text, which leave it open.
        if (v.getId() == R.id.btnCancel) {
            onPromptDialogButtonListener.onResult(-1);
            hideLoadDialog();
        } else if (v.getId() == R.id.btnSubmit) {

            onPromptDialogButtonListener.onResult(1);
            hideLoadDialog();
        } else if (v.getId() == R.id.tvPrivacyPolicy) {

            // No hideLoadDialog here, so the dialog stays up behind whatever the listener opens.
            onPromptDialogButtonListener.onResult(2);
        } else if (v.getId() == R.id.tvUserAgreement) {

            onPromptDialogButtonListener.onResult(3);
        }

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    public interface OnPromptDialogButtonListener {
        void onResult(int which);

    }


}
