/*
 * Holds typed references to the views of the activity_main layout so callers reach them as fields
 * instead of repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which hand the new view tree to bind, or calls bind directly on a tree that already
 * exists. bind looks up each required view by id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Only when every lookup succeeds does it call
 * the private constructor. The drawer root doubles as dlMain, and the search title area is wrapped
 * in its own nested binding.
 */
package com.fy.bsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fy.bsm.R;
import com.fy.bsm.widget.SimpleButton;

/**
 * Every field is assigned once, in the constructor, and the constructor runs only after bind has
 * found each view, so no field of a returned instance is null.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind stores the same object in dlMain as well.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final SimpleButton btnPlayAll;

  @NonNull
  public final CardView cvHead;

  @NonNull
  public final CardView cvPlayHead;

  /**
   * Not looked up by id: bind casts the root itself, so dlMain and getRoot() are the same
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout dlMain;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A binding object rather than a view: bind finds the included view by id and wraps it with
   * IncludeSearchTitleBinding.bind.
   */
  @NonNull
  public final IncludeSearchTitleBinding includeSearchTitle;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayHead;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivPlayerModel;

  @NonNull
  public final ImageView ivPrevious;

  /**
   * Typed as ProgressBar, unlike the ImageView fields around it; a view with this id of another
   * type makes bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar ivProgress;

  @NonNull
  public final ImageView ivSongHead;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llSong;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlLeft;

  @NonNull
  public final RecyclerView rvSlideLeft;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvSlideExitApp;

  @NonNull
  public final TextView tvSlideVersionName;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewSongBg;

  @NonNull
  public final ConstraintLayout viewTopBg;

  /**
   * Private, so instances come only from bind, which passes the root twice, once as rootView and
   * once as dlMain.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull SimpleButton btnPlayAll,
      @NonNull CardView cvHead, @NonNull CardView cvPlayHead, @NonNull DrawerLayout dlMain,
      @NonNull FrameLayout frameLayout, @NonNull IncludeSearchTitleBinding includeSearchTitle,
      @NonNull ImageView ivCollect, @NonNull ImageView ivMore, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlayHead, @NonNull ImageView ivPlayer,
      @NonNull ImageView ivPlayerModel, @NonNull ImageView ivPrevious,
      @NonNull ProgressBar ivProgress, @NonNull ImageView ivSongHead,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llSong,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rlLeft,
      @NonNull RecyclerView rvSlideLeft, @NonNull SeekBar seekBar, @NonNull TextView tvAuthorName,
      @NonNull TextView tvSlideExitApp, @NonNull TextView tvSlideVersionName,
      @NonNull TextView tvSongName, @NonNull TextView tvSongTitle, @NonNull View viewBottom,
      @NonNull View viewSongBg, @NonNull ConstraintLayout viewTopBg) {
    this.rootView = rootView;
    this.btnPlayAll = btnPlayAll;
    this.cvHead = cvHead;
    this.cvPlayHead = cvPlayHead;
    this.dlMain = dlMain;
    this.frameLayout = frameLayout;
    this.includeSearchTitle = includeSearchTitle;
    this.ivCollect = ivCollect;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.ivPlayHead = ivPlayHead;
    this.ivPlayer = ivPlayer;
    this.ivPlayerModel = ivPlayerModel;
    this.ivPrevious = ivPrevious;
    this.ivProgress = ivProgress;
    this.ivSongHead = ivSongHead;
    this.llBottom = llBottom;
    this.llSong = llSong;
    this.recyclerView = recyclerView;
    this.rlLeft = rlLeft;
    this.rvSlideLeft = rvSlideLeft;
    this.seekBar = seekBar;
    this.tvAuthorName = tvAuthorName;
    this.tvSlideExitApp = tvSlideExitApp;
    this.tvSlideVersionName = tvSlideVersionName;
    this.tvSongName = tvSongName;
    this.tvSongTitle = tvSongTitle;
    this.viewBottom = viewBottom;
    this.viewSongBg = viewSongBg;
    this.viewTopBg = viewTopBg;
  }

  /**
   * Narrows the ViewBinding return type to DrawerLayout, so callers get the drawer API without a
   * cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent the inflater does not turn the
   * root's layout_ attributes into layout params, so the caller decides how the view is placed.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching: the parent is still used to build the root's
    // layout params, and the inflater returns the inflated root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break in this labeled block skips the return and falls through to the throw at the end,
    // with id still holding the id whose lookup failed.
    missingId: {
      id = R.id.btnPlayAll;
      // findViewById searches the root and its descendants; its generic return means a view found
      // with the wrong class fails with ClassCastException here rather than yielding null.
      SimpleButton btnPlayAll = rootView.findViewById(id);
      if (btnPlayAll == null) {
        break missingId;
      }

      id = R.id.cvHead;
      CardView cvHead = rootView.findViewById(id);
      if (cvHead == null) {
        break missingId;
      }

      id = R.id.cvPlayHead;
      CardView cvPlayHead = rootView.findViewById(id);
      if (cvPlayHead == null) {
        break missingId;
      }

      // Unchecked cast, reached after the first three lookups pass; a root that is not a
      // DrawerLayout throws ClassCastException here before any later lookup.
      DrawerLayout dlMain = (DrawerLayout) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.includeSearchTitle;
      View includeSearchTitle = rootView.findViewById(id);
      if (includeSearchTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found; if a later lookup fails, this
      // object is simply dropped.
      IncludeSearchTitleBinding binding_includeSearchTitle = IncludeSearchTitleBinding.bind(includeSearchTitle);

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

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlayHead;
      ImageView ivPlayHead = rootView.findViewById(id);
      if (ivPlayHead == null) {
        break missingId;
      }

      id = R.id.ivPlayer;
      ImageView ivPlayer = rootView.findViewById(id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.ivPlayerModel;
      ImageView ivPlayerModel = rootView.findViewById(id);
      if (ivPlayerModel == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ProgressBar ivProgress = rootView.findViewById(id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.ivSongHead;
      ImageView ivSongHead = rootView.findViewById(id);
      if (ivSongHead == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llSong;
      LinearLayout llSong = rootView.findViewById(id);
      if (llSong == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      LinearLayout rlLeft = rootView.findViewById(id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rvSlideLeft;
      RecyclerView rvSlideLeft = rootView.findViewById(id);
      if (rvSlideLeft == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvSlideExitApp;
      TextView tvSlideExitApp = rootView.findViewById(id);
      if (tvSlideExitApp == null) {
        break missingId;
      }

      id = R.id.tvSlideVersionName;
      TextView tvSlideVersionName = rootView.findViewById(id);
      if (tvSlideVersionName == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvSongTitle;
      TextView tvSongTitle = rootView.findViewById(id);
      if (tvSongTitle == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewSongBg;
      View viewSongBg = rootView.findViewById(id);
      if (viewSongBg == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      ConstraintLayout viewTopBg = rootView.findViewById(id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded; the root is cast again for the rootView
      // parameter.
      return new ActivityMainBinding((DrawerLayout) rootView, btnPlayAll, cvHead, cvPlayHead, dlMain,
          frameLayout, binding_includeSearchTitle, ivCollect, ivMore, ivNext, ivPlayHead, ivPlayer,
          ivPlayerModel, ivPrevious, ivProgress, ivSongHead, llBottom, llSong, recyclerView, rlLeft,
          rvSlideLeft, seekBar, tvAuthorName, tvSlideExitApp, tvSlideVersionName, tvSongName,
          tvSongTitle, viewBottom, viewSongBg, viewTopBg);
    }
    // getResourceName turns the int id into its full resource name; for example, if ivNext is
    // absent, the seven lookups before it succeed, id holds R.id.ivNext, and the message ends in
    // id/ivNext.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
