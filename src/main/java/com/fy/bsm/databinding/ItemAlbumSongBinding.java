/*
 * Binds the item_album_song layout, a ConstraintLayout root with a checkbox, two ImageViews, a
 * TextView and a TextDrawable, to typed fields. The field clSongItem is the root view itself
 * rather than a child found by id, so it and getRoot() return the same object. bind checks the
 * five child ids in order. It either returns a full holder or throws naming the first id not
 * found.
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

public final class ItemAlbumSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ConstraintLayout clSongItem;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvNumOrName;

  @NonNull
  public final TextDrawable tvPlayNum;

  /**
   * rootView and clSongItem receive the same reference from bind.
   */
  private ItemAlbumSongBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ConstraintLayout clSongItem, @NonNull ImageView ivCollect,
      @NonNull ImageView ivMore, @NonNull TextView tvNumOrName,
      @NonNull TextDrawable tvPlayNum) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clSongItem = clSongItem;
    this.ivCollect = ivCollect;
    this.ivMore = ivMore;
    this.tvNumOrName = tvNumOrName;
    this.tvPlayNum = tvPlayNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even when the view was just added to parent, so a missing id throws after the view
    // is already attached.
    return bind(root);
  }

  @NonNull
  public static ItemAlbumSongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbSelect;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      // clSongItem is taken from the root without an id lookup, so no break can occur here. The
      // cast still requires a ConstraintLayout root.
      ConstraintLayout clSongItem = (ConstraintLayout) rootView;

      id = R.id.ivCollect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvNumOrName;
      TextView tvNumOrName = rootView.findViewById(id);
      if (tvNumOrName == null) {
        break missingId;
      }

      id = R.id.tvPlayNum;
      TextDrawable tvPlayNum = rootView.findViewById(id);
      if (tvPlayNum == null) {
        break missingId;
      }

      // The root is cast again here, although clSongItem already holds the same reference.
      return new ItemAlbumSongBinding((ConstraintLayout) rootView, cbSelect, clSongItem, ivCollect,
          ivMore, tvNumOrName, tvPlayNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
