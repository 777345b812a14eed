/*
 * Binds the fragment_my_collection layout to typed fields: two radio buttons, a RadioGroup named
 * tabLayout, a list and a TextDrawable named tdNoData. bind checks the five ids in order before
 * the private constructor runs. Callers get either a fully filled holder or a NullPointerException
 * naming the missing id.
 */
package com.fy.bsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fy.bsm.R;
import com.fy.bsm.widget.TextDrawable;

public final class FragmentMyCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton btnCollectAlbum;

  @NonNull
  public final RadioButton btnCollectSong;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup tabLayout;

  @NonNull
  public final TextDrawable tdNoData;

  /**
   * Only bind calls this constructor, and it does so after every argument has been checked
   * non-null.
   */
  private FragmentMyCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton btnCollectAlbum, @NonNull RadioButton btnCollectSong,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup tabLayout,
      @NonNull TextDrawable tdNoData) {
    this.rootView = rootView;
    this.btnCollectAlbum = btnCollectAlbum;
    this.btnCollectSong = btnCollectSong;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tdNoData = tdNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false because attaching is handled separately below. This keeps the
    // value passed to bind the inflated root rather than the parent, which the inflater would
    // return if it attached.
    View root = inflater.inflate(R.layout.fragment_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCollectAlbum;
      // findViewById is generic, so the result is cast to RadioButton on assignment. A view of
      // another class under this id throws ClassCastException instead of taking the break.
      RadioButton btnCollectAlbum = rootView.findViewById(id);
      if (btnCollectAlbum == null) {
        break missingId;
      }

      id = R.id.btnCollectSong;
      RadioButton btnCollectSong = rootView.findViewById(id);
      if (btnCollectSong == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      RadioGroup tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tdNoData;
      TextDrawable tdNoData = rootView.findViewById(id);
      if (tdNoData == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups, so a different root
      // type fails at this point.
      return new FragmentMyCollectionBinding((ConstraintLayout) rootView, btnCollectAlbum,
          btnCollectSong, recyclerView, tabLayout, tdNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, which keeps the @NonNull promise on its return
    // value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
