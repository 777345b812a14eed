/*
 * Binds the slide-left item layout, a `LinearLayout` root holding one required `TextView`. The
 * one-argument `inflate` delegates with no parent, the three-argument one inflates and optionally
 * attaches, and both end in `bind`, which either returns the binding or throws naming the missing
 * ID.
 */
package com.fy.bsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fy.bsm.R;

public final class ItemSlideLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSlideLeftItem;

  private ItemSlideLeftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSlideLeftItem) {
    this.rootView = rootView;
    this.tvSlideLeftItem = tvSlideLeftItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached. Attachment happens only through `addView`, which needs
    // a non-null `parent`.
    View root = inflater.inflate(R.layout.item_slide_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideLeftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // Leaving this labeled block early skips the constructor call and reaches the throw below.
    missingId: {
      id = R.id.tvSlideLeftItem;
      TextView tvSlideLeftItem = rootView.findViewById(id);
      if (tvSlideLeftItem == null) {
        break missingId;
      }

      // The cast to `LinearLayout` is unchecked by the lookup above, so a root of another type
      // throws `ClassCastException`.
      return new ItemSlideLeftBinding((LinearLayout) rootView, tvSlideLeftItem);
    }
    // Builds the error message from the resource name of the ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
