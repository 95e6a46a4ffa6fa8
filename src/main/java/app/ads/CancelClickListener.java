/*
 * Dialog button handler that answers a pending WebView SSL error by cancelling the load through
 * the stored SslErrorHandler.
 */
package app.ads;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class CancelClickListener implements DialogInterface.OnClickListener {

    final AuthWebViewClient client;
    final SslErrorHandler handler;

    CancelClickListener(AuthWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
