/*
 * Shows a page whose title and url come from the starting Intent. The WebView is set up before the
 * url loads, and the progress bar is hidden once loading reaches 100.
 */
package com.fy.bsm.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fy.bsm.databinding.ActivityWebBinding;
import com.fy.bsm.ui.base.BaseActivity;

/**
 * 网页：标题栏带返回，进度条随加载前进，到 100 隐藏
 */
public class WebViewActivity extends BaseActivity {

    private static final String INTENT_TITLE = "intent_title";
    private static final String INTENT_URL = "intent_url";

    ActivityWebBinding binding;

    /**
     * Both values travel as Intent extras and are read back in onCreate; a missing extra arrives
     * as null.
     */
    public static void getInstance(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_URL, url);
        context.startActivity(intent);
    }

    @Override
    public View getContentView() {
        // BaseActivity.onCreate calls this method, so binding is set before the code after
        // super.onCreate uses it.
        binding = ActivityWebBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public String[] getPermissions() {
        // The page needs no runtime permissions.
        return new String[]{};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.includeToolbarPreview.toolbarTitle.setText(getIntent().getStringExtra(INTENT_TITLE));
        binding.includeToolbarPreview.ivBack.setOnClickListener(v -> finish());
        // Must run before loadUrl so that JavaScript and both clients are in place for the first
        // load.
        initWebView();
        binding.webView.loadUrl(getIntent().getStringExtra(INTENT_URL));
    }

    private void initWebView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, 40 shows the bar at 40; at 100 the bar is hidden.
                binding.progressView.setProgress(newProgress);
                binding.progressView.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }
}
