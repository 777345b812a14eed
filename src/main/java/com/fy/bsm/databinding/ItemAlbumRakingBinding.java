/*
 * Binds the item_album_raking layout, a ConstraintLayout root with a checkbox, three ImageViews,
 * two TextViews and a TextDrawable, to typed fields. bind checks seven child ids in order and
 * throws at the first one missing. The field cl is not looked up but taken from the root, so cl
 * and getRoot() refer to the same object. Both inflate overloads end in bind, so every path yields
 * a holder with all fields set.
 */
package com.fy.bsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fy.bsm.R;
import com.fy.bsm.widget.TextDrawable;

public final class ItemAlbumRakingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * This field holds the root view itself. Anything set through cl, such as a click listener,
   * applies to the whole item view.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextDrawable tvPlayNum;

  private ItemAlbumRakingBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ConstraintLayout cl, @NonNull ImageView ivCollect, @NonNull ImageView ivHead,
      @NonNull ImageView ivMore, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextDrawable tvPlayNum) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.cl = cl;
    this.ivCollect = ivCollect;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPlayNum = tvPlayNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumRakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumRakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_raking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumRakingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbSelect;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      // cl needs no id check because it is the root. This cast runs once cbSelect has been found,
      // so a root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.ivCollect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // tvPlayNum must be a TextDrawable; a plain TextView under this id throws ClassCastException
      // on assignment instead of reaching the break.
      id = R.id.tvPlayNum;
      TextDrawable tvPlayNum = rootView.findViewById(id);
      if (tvPlayNum == null) {
        break missingId;
      }

      return new ItemAlbumRakingBinding((ConstraintLayout) rootView, cbSelect, cl, ivCollect, ivHead,
          ivMore, tvName, tvNumber, tvPlayNum);
    }
    // Example: with ivHead absent, id was last set to R.id.ivHead. The message names that entry,
    // and the checks after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
