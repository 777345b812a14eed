/*
 * Gives typed access to the query dialog's views: a top icon, title and content texts, and cancel
 * and submit buttons, all inside a `LinearLayout` root. Callers either inflate the layout,
 * optionally attaching it to a parent, or bind an already inflated root. Either way, `bind` checks
 * five IDs in a fixed order and fails on the first one missing.
 */
package com.fy.bsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fy.bsm.R;
import com.fy.bsm.widget.BoldMediumTextView;
import com.fy.bsm.widget.ShapeTextView;

/**
 * A view binding for layout/music_dialog_quire_layout.xml.
 */
public final class MusicDialogQuireLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnCancel;

  @NonNull
  public final ShapeTextView btnSubmit;

  @NonNull
  public final ImageView icTop;

  @NonNull
  public final BoldMediumTextView tvContent;

  @NonNull
  public final BoldMediumTextView tvTitle;

  private MusicDialogQuireLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btnCancel, @NonNull ShapeTextView btnSubmit, @NonNull ImageView icTop,
      @NonNull BoldMediumTextView tvContent, @NonNull BoldMediumTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.icTop = icTop;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicDialogQuireLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicDialogQuireLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment stays under the `attachToParent` flag. A true
    // flag requires a non-null `parent`.
    View root = inflater.inflate(R.layout.music_dialog_quire_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicDialogQuireLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    missingId: {
      // The resource IDs use underscore names while the fields are camel case, so each field is
      // paired with its ID here by hand, not by name.
      id = R.id.btn_cancel;
      ShapeTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      ShapeTextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The top icon is checked after both buttons. Its absence is reported only when both buttons
      // were found.
      id = R.id.ic_top;
      ImageView icTop = rootView.findViewById(id);
      if (icTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BoldMediumTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means all five views were
      // found.
      id = R.id.tv_title;
      BoldMediumTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is not looked up; a root that is not a `LinearLayout` throws
      // `ClassCastException` here instead of the missing-view error.
      return new MusicDialogQuireLayoutBinding((LinearLayout) rootView, btnCancel, btnSubmit, icTop,
          tvContent, tvTitle);
    }
    // `id` still holds the ID whose lookup failed, and it is resolved to a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
