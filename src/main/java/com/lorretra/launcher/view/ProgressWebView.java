/*
 * A WebView with a thin progress bar overlaid on it, its own back-navigation history, and routing
 * of certain URL schemes to other apps. While a page loads, ProgressChromeClient updates and shows
 * the bar. At 100 it hides the bar and appends the current URL to history. canGoBack and goBack
 * work only from that list, not from the WebView's own back stack. Onscroll, the bar is moved so
 * it stays at the visible top edge.
 */
package com.lorretra.launcher.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.lorretra.launcher.R;

import java.util.LinkedList;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class ProgressWebView extends WebView {

    /**
     * The raw list holds URL strings, and its last element is the most recently completed page.
     * Consecutive duplicates are never stored.
     */
    protected List history = new LinkedList();
    private final ProgressBar progressBar;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

        // The bar is full width and 3 px high, placed at (0,0). WebView extends AbsoluteLayout, so
        // these params carry x and y, which onScrollChanged later updates.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 3, 0, 0);
        progressBar.setLayoutParams(layoutParams);
        Drawable drawable = getResources().getDrawable(R.drawable.webview_proress_shape);
        progressBar.setProgressDrawable(drawable);

        addView(progressBar);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        view.getContext());
                builder.setMessage("continue ?");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handler.proceed();
                            }
                        });
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handler.cancel();
                            }
                        });
                AlertDialog dialog = builder.create();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && Settings.canDrawOverlays(view.getContext())) {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                }
                dialog.show();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every other URL is loaded in this view. The method always returns true, so the
                // WebView never loads a URL itself.
                if(!url.startsWith("weixin://") && !url.startsWith("alipays://")) {
                    view.loadUrl(url);
                } else {
                    // startActivity throws when no installed app handles the scheme. The catch
                    // then shows a toast whose text is chosen by the scheme.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        getContext().startActivity(intent);
                    } catch (Exception ex) {
                        String hint = url.startsWith("weixin://") ? "打开微信失败，请安装或更新最新版微信" : "打开支付宝失败，请安装或更新最新版支付宝";
                        Toast.makeText(getContext(), hint,
                                Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });
        setWebChromeClient(new ProgressChromeClient());

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url,
                                        String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Only http and https download URLs are passed to an external viewer. Null URLs
                // and any other scheme are ignored.
                if (url == null || !(url.startsWith("http://") || url.startsWith("https://")))
                    return;

                getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)));
            }
        });

        WebSettings settings = getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setUserAgentString("pc");
    }

    /**
     * After clearing, canGoBack stays false until two further pages finish loading.
     */
    public void clearUrlHistory() {
        if (history != null) {
            history.clear();
        }
    }

    public class ProgressChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                String url = getUrl();
                // Reloading the same page adds nothing. Loading A, then B, then B again leaves
                // history as [A, B].
                if(history.isEmpty() || !history.get(history.size() - 1).equals(url)) {
                    history.add(url);
                }
                progressBar.setVisibility(GONE);
            } else {
                // The bar is shown again when a new load reports progress below 100.
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public boolean canGoBack() {
        // Going back requires at least two entries, and the WebView must also report that it can
        // go back.
        return history.size() > 1 && super.canGoBack();
    }

    @Override
    public void goBack() {
        // For [A, B, C], this removes C and then B, and loads B. The list becomes [A], and B is
        // appended again when it finishes, giving [A, B]. A single entry is left untouched.
        if (!history.isEmpty()) {
            if (history.size() == 1)
                return;
            history.remove(history.size() - 1);
            String url = (String) history.remove(history.size() - 1);
            loadUrl(url);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Setting x and y to the scroll offset keeps the bar drawn at the top of the visible area
        // rather than the top of the page.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
