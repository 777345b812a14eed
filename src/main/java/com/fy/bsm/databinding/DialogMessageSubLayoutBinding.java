/*
 * Binds the four required views of dialog_message_sub_layout, two SimpleButton actions plus a
 * title and a message TextView, under a ConstraintLayout root. The inflate methods build the tree
 * and hand it to bind. bind looks each id up in order and throws naming the first one missing. The
 * ids match those in the larger message dialog, but each lookup searches only the root passed to
 * bind.
 */
package com.fy.bsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fy.bsm.R;
import com.fy.bsm.widget.SimpleButton;

public final class DialogMessageSubLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton btnCancel;

  @NonNull
  public final SimpleButton btnSubmit;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after all four views have been found.
   */
  private DialogMessageSubLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton btnCancel, @NonNull SimpleButton btnSubmit, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageSubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent for addView; the inflater gets false so
   * it returns the layout root itself.
   */
  @NonNull
  public static DialogMessageSubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message_sub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageSubLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps to the throw after the block, with id holding the failed lookup; for
    // example, if tvMessage is absent, both buttons are found first and the message ends in
    // id/tvMessage.
    missingId: {
      id = R.id.btnCancel;
      SimpleButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      SimpleButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups pass; any other root
      // type throws ClassCastException.
      return new DialogMessageSubLayoutBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
