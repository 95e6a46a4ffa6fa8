/*
 * Dialog button handler that answers a pending WebView SSL error by calling proceed on the stored
 * SslErrorHandler, so that load continues.
 */
package app.ads;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class ProceedClickListener implements DialogInterface.OnClickListener {

    final AuthWebViewClient client;
    final SslErrorHandler handler;

    ProceedClickListener(AuthWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
