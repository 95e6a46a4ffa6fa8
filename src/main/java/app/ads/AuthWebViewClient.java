/*
 * Follows an ad link inside the shared WebView and closes the task's progress dialog when the link
 * ends. Market links, meaning Google Play hosts or the market scheme, are handed to the system
 * with the task's context and newTask flag. A load error or SSL error dismisses the dialog before
 * the base handling runs.
 */
package app.ads;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.launcher.LauncherDialog;

class AuthWebViewClient extends WebViewClient {

    final WebAuthTask webAuthTask;
    final LauncherDialog dialog;

    AuthWebViewClient(WebAuthTask webAuthTask, LauncherDialog dialog) {
        this.webAuthTask = webAuthTask;
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (dialog.isShowing() && UrlLauncher.isMarketUrl(url)) {
            dialog.dismiss();
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the market link itself. The dialog is
        // dismissed as the system takes over.
        if (UrlLauncher.isMarketUrl(url)) {
            UrlLauncher.openUrl(webAuthTask.context, url, webAuthTask.newTask);
            dialog.dismiss();
            return true;
        } else if (url.startsWith("http") && url.startsWith("https")) {
            view.loadUrl(url);
            return true;
        }
        return false;
    }
}
