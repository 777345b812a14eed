/*
 * Binds the activity_web layout: a LinearLayout root holding an included title bar, a ProgressBar
 * and a WebView. The inflate methods pass the new tree to bind. bind checks the three ids in order
 * and throws naming the first one missing, and it wraps the include in its own
 * IncludeTitleBinding.
 */
package com.fy.bsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fy.bsm.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included title, not a raw view; its own views are reached through
   * this object.
   */
  @NonNull
  public final IncludeTitleBinding includeToolbarPreview;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding includeToolbarPreview, @NonNull ProgressBar progressView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.includeToolbarPreview = includeToolbarPreview;
    this.progressView = progressView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break lands on the throw after the block, with id holding the id that was not found.
    missingId: {
      id = R.id.includeToolbarPreview;
      View includeToolbarPreview = rootView.findViewById(id);
      if (includeToolbarPreview == null) {
        break missingId;
      }
      // Built right after the include is found; if progressView or webView is then missing, the
      // nested binding is discarded.
      IncludeTitleBinding binding_includeToolbarPreview = IncludeTitleBinding.bind(includeToolbarPreview);

      id = R.id.progressView;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, binding_includeToolbarPreview,
          progressView, webView);
    }
    // For example, if webView is absent, both earlier lookups succeed and the message ends in
    // id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
