/*
 * Turns caller events into analytics records and hands them to a transport, gated by a logging
 * configuration that arrives as an asynchronous task. The log method either launches logInternal
 * on the optional coroutine scope or calls it on the caller's thread. logInternal waits for the
 * configuration task. Only when that task succeeded and allows logging does it build a record from
 * logCreator, fill in origin-app details, user type, correlation identifiers and cookie bucket,
 * and send it. The two create factories differ in whether a scope is stored and in how logCreator
 * is wrapped.
 */
package com.google.android.gms.dtdi.analytics

import android.content.Context
import com.google.android.gms.internal.dtdi.zzay
import com.google.android.gms.internal.dtdi.zzc
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Logs analytics events of type [LogProtoT] through a [LoggerTransport] when the
 * [LoggingConfigurationStrategy] allows logging.
 */
public class AnalyticsLogger<LogProtoT : Any?> private constructor(
  internal val context: Context,
  private val logCreator: (LogProtoT) -> zzay,
  private val loggingConfigurationStrategy: LoggingConfigurationStrategy,
  private val loggerTransport: LoggerTransport,
  private val userType: Int,
  private val coroutineScope: CoroutineScope?,
) {
  /**
   * Represents the type of user who is using the DTDI SDK.
   */
  public enum class AnalyticsUserType(internal val value: Int) {
    /**
     * Each constant carries the integer that create stores as userType. logInternal writes that
     * number, not the ordinal, into every record it builds.
     */
    USER_TYPE_UNKNOWN(1),
    USER_TYPE_PROD(2),
    USER_TYPE_MOBLY(3),
    USER_TYPE_TESTER(4),
    USER_TYPE_OPT_IN_TESTER(5),
  }

  /**
   * Logs [event] with [correlationData], on [coroutineScope] when this logger was created with one.
   */
  public fun log(
    event: LogProtoT,
    correlationData: CorrelationData,
    originationAppClientInfo: ClientInfo?,
  ) {
    // Copying the property into a local lets the null check smart-cast it. With a scope, log
    // returns at once and logInternal runs in a launched coroutine. Without one, logInternal runs
    // on the caller's thread, but the record is still built only when the configuration task
    // completes.
    val scope = coroutineScope
    if (scope != null) {
      scope.launch {
        logInternal(
          event = event,
          correlationData = correlationData,
          originationAppClientInfo = originationAppClientInfo,
        )
      }
    } else {
      logInternal(
        event = event,
        correlationData = correlationData,
        originationAppClientInfo = originationAppClientInfo,
      )
    }
  }

  public fun logInternal(
    event: LogProtoT,
    correlationData: CorrelationData,
    originationAppClientInfo: ClientInfo?,
  ) {
    // Nothing is sent when the configuration task fails or reports that logging is disallowed. The
    // failure listener is attached in addition to the complete listener, which also fires on
    // failure.
    loggingConfigurationStrategy.loggingConfiguration
      .addOnCompleteListener { configTask ->
        if (configTask.isSuccessful && (configTask.result).isLoggingAllowed) {
          val loggingConfig = configTask.result
          val logBuilder = logCreator.invoke(event).zzw()
          // Origin-app fields are written only when client info was passed.
          if (originationAppClientInfo != null) {
            logBuilder.zzb(originationAppClientInfo.originatingPackageName)
            logBuilder.zzc(originationAppClientInfo.clientPackageVersion)
            val buildType = zzc.zza(originationAppClientInfo.clientPackageBuildType)
            // 0 means the build type has no proto value
            if (buildType != 0) {
              (logBuilder.zzj(buildType))
            }
          }
          (logBuilder.zzk(userType))

          // Reading identifiers can regenerate them when they are 24 hours old, so each record
          // carries the ids current at send time. The parent id is set only when present.
          correlationData.identifiers.apply {
            parentCorrelationId?.let { parentId ->
              (logBuilder.zzh(parentId.toByteString()))
            }

            (logBuilder.zze(correlationId.toByteString()))
            (logBuilder.zzf(ephemeralDeviceId.toByteString()))
            (logBuilder.zzg(regenerated))
          }

          // The setters are created lazily on first use. optionalSetter may be null, and then that
          // step is skipped.
          optionalSetter?.zza(
            logBuilder,
            Unit,
          )
          clientInfoSetter.zza(
            logBuilder,
            originationAppClientInfo,
          )
          cookieBucketSetter.zza(
            logBuilder,
            loggingConfig.cookieBucketId,
          )
          // The builder is finished and the result handed to the transport.
          loggerTransport.send(logBuilder.zzo().zzq())
        }
      }
      .addOnFailureListener(zzb())
  }

  private val optionalSetter by lazy(zzi(this))

  private val clientInfoSetter by lazy(zzl(this))

  private val cookieBucketSetter by lazy(zzj.zza)

  public companion object {
    /** Matches a parenthesized build tag such as "(eng-123-name-", capturing the number and the name. */
    internal val versionPattern: Pattern = Pattern.compile("\\((?:eng-)?(\\d+)-(.+?)[-)$]")

    public const val DTDI_LOG_SOURCE: String = "DTDI"

    // Without a scope, log runs logInternal synchronously on the caller's thread.
    public fun <T : Any?> create(
      context: Context,
      logCreator: (T) -> zzay,
      loggingConfigurationStrategy: LoggingConfigurationStrategy,
      loggerTransport: LoggerTransport,
      userType: AnalyticsUserType,
    ): AnalyticsLogger<T> = AnalyticsLogger(
      context,
      zze(logCreator),
      loggingConfigurationStrategy,
      loggerTransport,
      userType.value,
      null,
    )

    // A null scope here behaves like the factory above, apart from how logCreator is wrapped.
    public fun <T : Any?> create(
      context: Context,
      logCreator: (T) -> zzay,
      loggingConfigurationStrategy: LoggingConfigurationStrategy,
      loggerTransport: LoggerTransport,
      userType: AnalyticsUserType,
      scope: CoroutineScope?,
    ): AnalyticsLogger<T> = AnalyticsLogger(
      context,
      zzf(logCreator),
      loggingConfigurationStrategy,
      loggerTransport,
      userType.value,
      scope,
    )
  }
}
