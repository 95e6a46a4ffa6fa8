/*
 * A drawer panel that shows a web page in a ProgressWebView with close and back buttons, and
 * reports show and click events through MarketApi. setupViews looks up the child views and
 * bindViews then attaches listeners to them, so setupViews must run first. Back handling, whether
 * it comes from canClose, the back button or the back key, steps through the page history before
 * anything closes.
 */
package com.lorretra.launcher.drawer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.FloatImage;
import com.lorretra.launcher.point.PointEventUtils;
import com.lorretra.launcher.view.ProgressWebView;

import app.network.MarketApi;

import config.AppConfig;

/**
 * app抽屉 webview
 */

public class BrowserDrawerView extends DrawerContentView {

    private ProgressWebView webView;
    private ImageView closeButton;
    private ImageView backButton;

    public BrowserDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canClose() {
        // Until setupViews has found the web view, the panel reports that it cannot close.
        if (null == webView) {
            return false;
        }

        // When a previous page exists, one step back is taken and true is returned, which consumes
        // this close request.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            // History is cleared before the close is handed to the parent, so a later load does
            // not inherit the back stack from this session.
            webView.clearUrlHistory();

            return super.canClose();
        }
    }

    @Override
    protected void bindViews() {
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != webView) {
                    webView.clearUrlHistory();
                }

                // closeListener comes from DrawerContentView and may be unset.
                if (null != closeListener) {
                    closeListener.onClose();
                }
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != webView && webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
    }

    @Override
    protected void setupViews() {
        webView = (ProgressWebView) findViewById(R.id.webview);
        closeButton = (ImageView) findViewById(R.id.btn_close);
        backButton = (ImageView) findViewById(R.id.btn_back);
    }

    @Override
    public void initContent() {

    }

    @Override
    public void setData(FloatImage.ImagesBean image) {
        if (image == null) {
            return;
        }
        String url = image.getActivityUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Only URLs starting with "http" are loaded, which admits both http and https; other
        // schemes are dropped silently.
        if (!url.startsWith("http")) {
            return;
        }

        webView.loadUrl(url);

        // The show report is sent only after a load, and only when the AppConfig check passes.
        if (AppConfig.isEnabled(0)) {
            MarketApi.reportHeader(PointEventUtils.getShowHeader("launcher-drawer_web", image.getActivityUrl()));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks the web history; the parent handles it only when no previous
        // page is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {

            webView.goBack();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void release() {

    }

    @Override
    public void onShow(FloatImage.ImagesBean image) {
        if (image != null) {
            MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-drawer_web", "4", image.getActivityUrl()));
        }
    }
}
