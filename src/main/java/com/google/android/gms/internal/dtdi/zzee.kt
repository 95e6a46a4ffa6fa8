/*
 * Builds the zzeu client that each RemoteCall here runs against. The framework calls buildClient
 * with the context, the looper, the settings and the connection callbacks. The NoOptions argument
 * is never used, so this API takes no options.
 */
package com.google.android.gms.internal.dtdi

import android.content.Context
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.ClientSettings

class zzee : Api.AbstractClientBuilder<zzeu, Api.ApiOptions.NoOptions>() {
  override fun buildClient(
    context: Context,
    looper: Looper,
    commonSettings: ClientSettings,
    noOptions: Api.ApiOptions.NoOptions?,
    connectedListener: ConnectionCallbacks,
    connectionFailedListener: OnConnectionFailedListener,
  ): zzeu {
    return zzeu(context, looper, commonSettings, connectedListener, connectionFailedListener)
  }
}
