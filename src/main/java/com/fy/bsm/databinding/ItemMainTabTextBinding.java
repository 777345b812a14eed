/*
 * Binds the main tab item layout, whose `LinearLayout` root is exposed both as `getRoot()` and as
 * `tabItem`. Inflating always goes through `bind`, which looks up the single child text view and
 * throws with its resource name if it is absent.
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

public final class ItemMainTabTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabItem;

  @NonNull
  public final TextView tabItemName;

  private ItemMainTabTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabItem,
      @NonNull TextView tabItemName) {
    this.rootView = rootView;
    this.tabItem = tabItem;
    this.tabItemName = tabItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. If `attachToParent` is true, it is then added with
    // `addView`, so `parent` must be non-null in that case.
    View root = inflater.inflate(R.layout.item_main_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTabTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    LinearLayout tabItem = (LinearLayout) rootView;

    int id;
    // Only `tabItemName` can be missing. The root cast above runs before this block, so a root of
    // the wrong type fails with `ClassCastException` first.
    missingId: {
      id = R.id.tabItemName;
      TextView tabItemName = rootView.findViewById(id);
      if (tabItemName == null) {
        break missingId;
      }

      // Both the first and second arguments are the same root object.
      return new ItemMainTabTextBinding((LinearLayout) rootView, tabItem, tabItemName);
    }
    // Reports the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
