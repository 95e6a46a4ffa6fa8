/*
 * Loads an http or https ad link in the single WebView shared through UrlLauncher, while a
 * LauncherDialog may show progress. UrlLauncher posts this task to the UI thread. The
 * AuthWebViewClient set here hands a reached market link to the system and closes the dialog, and
 * a ten-second timer closes the dialog if nothing else has.
 */
package app.ads;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorretra.launcher.LauncherApplication;

import config.AppConfig;
import app.launcher.LauncherDialog;

class WebAuthTask implements Runnable {

    final boolean newTask;
    final Context context;
    final String url;

    WebAuthTask(boolean newTask, Context context, String url) {
        this.newTask = newTask;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        // With newTask the dialog is built on the application context; otherwise it uses the
        // caller's context.
        final LauncherDialog dialog = new LauncherDialog((newTask ? LauncherApplication.getAppContext() : context));
        // The dialog is shown only when AppConfig enables progress, yet it is still passed to the
        // client and the timer, which both check or dismiss it.
        if (AppConfig.isProgressEnabled()) {
            dialog.show();
        }
        if (UrlLauncher.getWebView() == null) {
            // The WebView is created once with the application context and then reused for
            // every later load.
            UrlLauncher.setWebView(new WebView(context.getApplicationContext()));
        }
        WebSettings settings = UrlLauncher.getWebView().getSettings();
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        UrlLauncher.getWebView().getSettings().setBlockNetworkImage(true);
        UrlLauncher.getWebView().loadUrl(url);
        // The client is replaced on each run, so its callbacks reach this task's dialog, context
        // and newTask flag.
        UrlLauncher.getWebView().setWebViewClient(new AuthWebViewClient(this, dialog));
        // 10000 ms after the load starts, the dialog is dismissed if it is still showing.
        UrlLauncher.getWebView().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 10000L);
    }
}
