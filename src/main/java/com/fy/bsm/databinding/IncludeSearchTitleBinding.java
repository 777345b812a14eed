/*
 * Binds the include_search_title layout, whose root is a Toolbar, to fields for a search EditText,
 * two ImageViews and a background view. bind can also be applied to an already inflated tree whose
 * root is a Toolbar. It resolves editSearch, ivDlMore, ivSearch and viewBg in that order and
 * throws at the first one absent.
 */
package com.fy.bsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fy.bsm.R;

public final class IncludeSearchTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView ivDlMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final View viewBg;

  /**
   * The fields are final and set once here, so the holder keeps the same view references for its
   * lifetime.
   */
  private IncludeSearchTitleBinding(@NonNull Toolbar rootView, @NonNull EditText editSearch,
      @NonNull ImageView ivDlMore, @NonNull ImageView ivSearch, @NonNull View viewBg) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.ivDlMore = ivDlMore;
    this.ivSearch = ivSearch;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching, so the root's layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editSearch;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.ivDlMore;
      ImageView ivDlMore = rootView.findViewById(id);
      if (ivDlMore == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The Toolbar cast happens after the four lookups. A tree with the right children but
      // another root type still fails, with a ClassCastException.
      return new IncludeSearchTitleBinding((Toolbar) rootView, editSearch, ivDlMore, ivSearch,
          viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
