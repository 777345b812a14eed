/*
 * Binds the item_album_recommend layout, a ConstraintLayout root holding a CardView, an image, a
 * name text, a TextDrawable and a bottom view, to typed fields. bind resolves cvHead, ivHead,
 * tvName, tvPlayer and viewBottom in that order. It constructs the holder only when all five
 * exist; otherwise it throws with the missing resource name.
 */
package com.fy.bsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fy.bsm.R;
import com.fy.bsm.widget.TextDrawable;

public final class ItemAlbumRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvHead;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextDrawable tvPlayer;

  @NonNull
  public final View viewBottom;

  private ItemAlbumRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvHead,
      @NonNull ImageView ivHead, @NonNull TextView tvName, @NonNull TextDrawable tvPlayer,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.cvHead = cvHead;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.tvPlayer = tvPlayer;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the inflater does not attach. The branch
    // below adds the view when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_album_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvHead;
      // findViewById checks the root itself and then searches its descendants, so cvHead is found
      // at any depth.
      CardView cvHead = rootView.findViewById(id);
      if (cvHead == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlayer;
      TextDrawable tvPlayer = rootView.findViewById(id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      // viewBottom is declared as a plain View, so the check only proves the id exists, not its
      // widget type.
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      return new ItemAlbumRecommendBinding((ConstraintLayout) rootView, cvHead, ivHead, tvName,
          tvPlayer, viewBottom);
    }
    // This point is reached only through a break, with id holding the first id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
