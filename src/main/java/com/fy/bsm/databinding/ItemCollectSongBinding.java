/*
 * Binds the collected-song list item layout to typed view references. `inflate` builds the tree
 * from `R.layout.item_collect_song` and then passes the root to `bind`. `bind` finds each child by
 * ID in a fixed order and either returns a binding holding all of them or throws, naming the first
 * view it could not find. `clSongItem` is not a separate child: it is the root itself, so
 * `getRoot()` and `clSongItem` return the same `ConstraintLayout`.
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

public final class ItemCollectSongBinding implements ViewBinding {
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

  private ItemCollectSongBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ConstraintLayout clSongItem, @NonNull ImageView ivCollect, @NonNull ImageView ivMore,
      @NonNull TextView tvNumOrName, @NonNull TextDrawable tvPlayNum) {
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
  public static ItemCollectSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; attaching is done by
    // the explicit `addView` below. So when `attachToParent` is true, `parent` must be non-null.
    View root = inflater.inflate(R.layout.item_collect_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectSongBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // A `break` out of this labeled block skips the `return` and falls through to the throw, with
    // `id` still set to the view that failed.
    missingId: {
      id = R.id.cbSelect;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      // No lookup is needed here, so this step can never break out of the block. If the root is
      // not a `ConstraintLayout`, the cast throws `ClassCastException` rather than the
      // missing-view error.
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

      return new ItemCollectSongBinding((ConstraintLayout) rootView, cbSelect, clSongItem, ivCollect,
          ivMore, tvNumOrName, tvPlayNum);
    }
    // `getResourceName` turns the numeric ID into its `package:type/name` form, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
