/*
 * Binds the dialog_message_layout views, a ConstraintLayout root with two SimpleButton actions and
 * several text and layout views, into final fields. The inflate methods build the tree and call
 * bind. bind looks up the seven ids in a fixed order and throws with the resource name of the
 * first one missing; it creates the binding only when every lookup succeeds.
 */
package com.fy.bsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fy.bsm.R;
import com.fy.bsm.widget.SimpleButton;

public final class DialogMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton btnCancel;

  @NonNull
  public final SimpleButton btnSubmit;

  @NonNull
  public final TextView tvMessage;

  /**
   * Typed as LinearLayout, unlike the TextView fields beside it; bind requires the view with this
   * id to be a LinearLayout, or it throws ClassCastException.
   */
  @NonNull
  public final LinearLayout tvPreview;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private, so only bind creates instances, after all seven views have been found.
   */
  private DialogMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton btnCancel, @NonNull SimpleButton btnSubmit, @NonNull TextView tvMessage,
      @NonNull LinearLayout tvPreview, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvTitle, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.tvMessage = tvMessage;
    this.tvPreview = tvPreview;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static DialogMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout root rather than the parent, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw, with id left at the lookup that failed; for
    // example, a missing tvTitle is reported only after the first five lookups succeed.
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

      id = R.id.tvPreview;
      LinearLayout tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a ConstraintLayout throws ClassCastException
      // only after every child is found.
      return new DialogMessageLayoutBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          tvMessage, tvPreview, tvPrivacyPolicy, tvTitle, tvUserAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
