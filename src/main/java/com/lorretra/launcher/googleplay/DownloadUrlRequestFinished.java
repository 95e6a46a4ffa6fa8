/*
 * Callback that hands over a resolved download URL together with its ChannelReporter, TabKeyHelper
 * and DocV2 item.
 */
package com.lorretra.launcher.googleplay;

import catalog.ChannelReporter;
import catalog.TabKeyHelper;

public interface DownloadUrlRequestFinished {

    void onDownloadUrlRequestFinished(String downloadUrl,
                                      ChannelReporter reporter,
                                      TabKeyHelper helper,
                                      DocV2 docV2);
}
