/*
 * Shows one tutorial entry in a WebView. init sets up the toolbar and the WebView, reads the
 * "urlKey" extra into key, and starts the presenter, while startInit asks the presenter for the
 * entry under that key. When dataSuccess arrives, the post's HTML is loaded straight into the
 * WebView. After each page load, two scripts fit images to the width and enlarge paragraph text,
 * and then the loading view is hidden. The toolbar back action removes the activity through
 * AppManager.
 */
package com.melsabex.chufang.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import com.melsabex.chufang.R;
import com.melsabex.chufang.contract.DetailedContract;
import com.melsabex.chufang.entity.DetailedList;
import com.melsabex.chufang.presenter.DetailedPresenter;
import com.melsabex.chufang.ui.base.BaseActivity;
import com.melsabex.chufang.utils.AppManager;

public class DetailedActivity extends BaseActivity<DetailedContract.DetailedPresenter> implements DetailedContract.DetailedView {


    /**
     * Entry id taken from the "urlKey" extra; it stays null when the intent has no extras, and
     * startInit sends it unchanged.
     */
    private String key;
    private WebView webView;
    private WebSettings webSettings;
    private Toolbar toolbar;
    /**
     * Loading indicator, shown when each page starts and hidden only after the resize scripts have
     * been queued on page finish.
     */
    private View loading_detailed;


    @Override
    public int setContentView() {
        return R.layout.activity_detailed;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint({"SetJavaScriptEnabled", "WrongViewCast"})
    @Override
    public void init() {
        // Registered with AppManager so the toolbar back action can later remove it through
        // killActivity.
        AppManager.getInstance().addActivity(this);
        loading_detailed=findViewById(R.id.loading_detailed);
        mPresenter = new DetailedPresenter(this);
        webView = findViewById(R.id.webView);
        webSettings = webView.getSettings();
        toolbar = findViewById(R.id.toolbar);

        TextView title = findViewById(R.id.title_tv);

        title.setText("教程详情");

        title.setGravity(Gravity.CENTER_VERTICAL);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(DetailedActivity.this);
            }
        });

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A wide viewport with overview mode lays the page out at its declared width, then scales
        // it to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webView.setInitialScale(100);
        // Cached resources are used even when expired, and the network is used only when nothing
        // is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");


        Bundle bundle = getIntent().getExtras();
        key = null;
        if (null != bundle) {

            key = bundle.getString("urlKey");
        }


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading_detailed.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links clicked in the page open in this same WebView; returning true tells the
                // WebView the host has handled the URL.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Both scripts run after the load because they only touch img and p elements
                // already in the document.
                imgReset();
                textReset();
                loading_detailed.setVisibility(View.GONE);
            }


        });
        mPresenter.start();

    }

    private void imgReset() {
        // A javascript: URL runs the script in the loaded page without navigating; each img gets
        // full width and a height that keeps its proportions.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];    " +
                "   img.style.width = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    private void textReset() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('p'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var text = objs[i];    " +
                "   text.style.fontSize = '40px';  " +
                "}" +
                "})()");
    }

    @Override
    public void setPresenter(DetailedContract.DetailedPresenter presenter) {

    }

    @Override
    public void startInit() {
        mPresenter.getDetailed(key, "1.0.1", "智汇云", "3");
    }

    @Override
    public void showLoding() {

    }

    @Override
    public void dissLoding() {

    }

    @Override
    public void dataSuccess(DetailedList json) {
        // Only the post content string from the response is shown; it is rendered as HTML, and
        // onPageFinished then applies the image and text scripts.
        webView.loadData(json.getData().getPost_content(), "text/html", "UTF-8");

    }

    @Override
    public void dataError(String message) {

    }

    @Override
    public void dataFail(String failMessage) {

    }


}
