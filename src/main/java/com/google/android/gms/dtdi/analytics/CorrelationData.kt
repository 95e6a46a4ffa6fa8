/*
 * Holds correlation identifiers together with the elapsed-realtime moment they were created, and
 * replaces them with regenerated ones once they are 24 hours old. Reads, regeneration and export
 * all take one lock, so a caller sees identifiers and a genesis time that belong together.
 * Instances come from the companion in three ways: fresh random ids, a round trip from
 * AnalyticsInfo, or a parent built from a child's parent correlation id with the child's age
 * carried over.
 */
package com.google.android.gms.dtdi.analytics

import android.os.SystemClock
import androidx.annotation.GuardedBy
import com.google.android.gms.dtdi.core.AnalyticsInfo
import com.google.android.gms.internal.dtdi.zzgi
import java.util.concurrent.TimeUnit

/**
 * An event graph correlation id + metadata.
 *
 * <p>Note: this class is concurrent-safe.
 */
public class CorrelationData private constructor(
  @GuardedBy("identifierLock")
  private var storedIdentifiers: Identifiers,
  private val clock: zzgi,
  @GuardedBy("identifierLock")
  private var genesisMillis: Long = SystemClock.elapsedRealtime(),
) {
  /**
   * Guards storedIdentifiers and genesisMillis. getAnalyticsInfo holds it while reading
   * identifiers, which locks it again; this works because JVM monitors are reentrant.
   */
  private val identifierLock = Any()

  public fun getClock(): zzgi = clock

  /** Returns the [Identifiers] associated with this correlation data. */
  internal val identifiers: Identifiers
    get() = identifiersAndAge.first

  /**
   * Returns the current identifiers, regenerated once they are 24 hours old, together with their
   * age in milliseconds.
   */
  internal val identifiersAndAge: Pair<Identifiers, Long>
    get() {
      synchronized(identifierLock) {
        val now: Long = SystemClock.elapsedRealtime()
        // Example: with genesis at 1,000 ms and now at 86,401,000 ms, 1,000 <= 86,401,000 -
        // 86,400,000 holds, so the ids are regenerated and genesis is reset.
        if (genesisMillis <= now - regenerateIntervalMillis) {
          genesisMillis = SystemClock.elapsedRealtime()
          storedIdentifiers = storedIdentifiers.regenerate()
        }

        // The age is measured against the same now that was used for the check.
        return Pair(storedIdentifiers, now - genesisMillis)
      }
    }

  /** Returns an AnalyticsInfo representation of this CorrelationData. */
  public fun getAnalyticsInfo(): AnalyticsInfo {
    synchronized(identifierLock) {
      val builder = AnalyticsInfo.Builder()
      // This read may regenerate the ids first. The lock keeps genesisMillis below consistent with
      // them.
      val currentIdentifiers = identifiers
      builder.setCorrelationId(currentIdentifiers.correlationId.toByteArray())
      builder.setLocalEphemeralDeviceId(currentIdentifiers.ephemeralDeviceId.toByteArray())
      builder.setRegenerated(currentIdentifiers.regenerated)
      builder.setGenesisMillis(genesisMillis)
      currentIdentifiers.parentCorrelationId?.toByteArray()?.let {
        builder.setParentCorrelationId(it)
      }
      return builder.build()
    }
  }

  public companion object {
    private val defaultClock: zzgi = zzgi()

    /**
     * 24 hours is 86,400,000 ms, measured on elapsedRealtime.
     */
    private val regenerateIntervalMillis: Long = TimeUnit.HOURS.toMillis(24L)

    /** Creates correlation data with newly generated identifiers. */
    public fun createNew(): CorrelationData = createWithClock(defaultClock)

    /**
     * genesisMillis is taken as given from the info, and later regeneration checks compare it with
     * this device's elapsedRealtime.
     */
    internal fun fromAnalyticsInfo(
      analyticsInfo: AnalyticsInfo,
      clock: zzgi,
    ): CorrelationData {
      val correlationChainData = CorrelationData(
          Identifiers(
            analyticsInfo.parentCorrelationId?.let { bytes -> Identifiers.OpaqueId(bytes) },
            Identifiers.OpaqueId(analyticsInfo.correlationId),
            Identifiers.OpaqueId(analyticsInfo.localEphemeralDeviceId),
            analyticsInfo.regenerated,
          ),
          clock,
          analyticsInfo.genesisMillis,
        )
      return correlationChainData
    }

    public fun createFromAnalyticsInfo(analyticsInfo: AnalyticsInfo): CorrelationData =
      fromAnalyticsInfo(analyticsInfo, defaultClock)

    /**
     * Creates correlation data for the parent chain of [childCorrelationData], or new correlation
     * data when the child has no parent correlation id.
     */
    public fun createParentFromChild(
      childCorrelationData: CorrelationData,
    ): CorrelationData {
      // Reading the child's identifiers may regenerate them first. The age then back-dates the
      // parent's genesis: a child 5,000 ms old at elapsed time 100,000 gives the parent genesis
      // 95,000.
      val identifiersAndAge = childCorrelationData.identifiersAndAge
      val identifiers = identifiersAndAge.component1()
      val age = identifiersAndAge.component2()
      // Without a parent id, a fresh, unrelated CorrelationData is returned, using the child's
      // clock.
      val parentId =
        identifiers.parentCorrelationId ?: return createWithClock(
          childCorrelationData.getClock(),
        )

      val builder = AnalyticsInfo.Builder()
      builder.setGenesisMillis(SystemClock.elapsedRealtime() - age)
      builder.setRegenerated(identifiers.regenerated)
      builder.setCorrelationId(parentId.toByteArray())
      // The parent gets a new ephemeral device id and no parent id of its own.
      builder.setLocalEphemeralDeviceId(Identifiers.generateIdDifferentFrom(null).toByteArray())
      val parentCorrelationData =
        fromAnalyticsInfo(
          builder.build(),
          childCorrelationData.getClock(),
        )
      return parentCorrelationData
    }

    internal fun createWithClock(clock: zzgi): CorrelationData {
      // New data starts with no parent and regenerated false. genesisMillis takes its default, the
      // current elapsed time.
      val correlationId = Identifiers.generateIdDifferentFrom(null)
      val ephemeralId = Identifiers.generateIdDifferentFrom(null)
      return CorrelationData(Identifiers(null, correlationId, ephemeralId, false), clock)
    }
  }
}
