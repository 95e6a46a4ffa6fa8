package com.google.android.gms.dtdi.core

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.IBinder
import androidx.annotation.IntRange
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.HasApiKey
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.dtdi.analytics.CorrelationData
import com.google.android.gms.tasks.Task

interface DtdiClient : HasApiKey<Api.ApiOptions.NoOptions> {
    fun getApiAvailability(): Task<ApiAvailability>
    /**
     * Generic entry point taking a zzm and returning a Task of unknown result type.
     */
    fun zza(execute: zzm): Task<*>

    /**
     * Creates an intent to display a device picker for the user to select a device. This method
     * returns a [Task] that resolves to an [IntentSender] for the device picker to display.
     * This intent provides a [GetDevicesResult] in the activity result.
     *
     * @param deviceFilters The list of [DeviceFilter]s to filter which devices are shown in the
     * picker.
     * @param showAllDevices Specifies whether the picker should show all devices.
     * @param wakeUpRequest The [WakeUpRequest] to determine if the picker should wake up devices.
     * @param analyticsInfo Optional [CorrelationData]; Set as null if unknown.
     * @param requestCode The request code for the device picker.
     * @return An [IntentSender] for the device picker to be used as the intent for
     * [Activity.startIntentSenderForResult].
     * When the picker is done and the user has made a selection, the resulting intent will include
     * an instance of [GetDevicesResult].
     */
    fun createDevicePickerIntent(
        deviceFilters: List<DeviceFilter>,
        showAllDevices: Boolean,
        wakeUpRequest: WakeUpRequest,
        analyticsInfo: CorrelationData?,
        requestCode: Int,
    ): Task<IntentSender>

    /**
     * Same as the overload above without a request code.
     */
    fun createDevicePickerIntent(
        deviceFilters: List<DeviceFilter>,
        showAllDevices: Boolean,
        wakeUpRequest: WakeUpRequest,
        analyticsInfo: CorrelationData?,
    ): Task<IntentSender>


    fun sendPayload(channel: ChannelInfo,
        selectedDeviceToken: IBinder,
        payload: ByteArray
    ): Task<Void>

    fun registerPayloadReceiver(channel: ChannelInfo,
        selectedDeviceToken: IBinder,
        onPayloadReceivedCallback: OnPayloadReceivedCallback
    ): Task<Void>


    /**
     * The payload is optional and may be null.
     */
    fun closeConnection(
        channel: ChannelInfo,
        selectedDeviceToken: IBinder,
        payload: String?
    ): Task<Void>

    /**
     * Starts scanning for device availability for the provided list of [DeviceFilter]s. Results
     * are reported to the provided [DeviceAvailabilityListener].
     *
     * @param deviceFilters       the list of [DeviceFilter]s used to scan against devices
     * @param listener            the associated [DeviceAvailabilityListener] used to report events
     * @param scanMode            the scan mode at which to perform the scan
     * @param analyticsInfo       optional [AnalyticsInfo] with calling context; Set as null if
     * unknown.
     * @return a [Task] representing the results of registering a filter to scan for device availability
     */
    fun startScanningForDeviceAvailability(
        deviceFilters: List<DeviceFilter>?,
        listener: DeviceAvailabilityListener,
        scanMode: Int,
        analyticsInfo: AnalyticsInfo?
    ): Task<Void>

    /**
     * Stops scanning for device availability for the provided [DeviceAvailabilityListener].
     *
     * @param listener      the associated [DeviceAvailabilityListener] to remove
     * @param analyticsInfo optional [AnalyticsInfo] with calling context; Set as null if unknown.
     * @return a [Task] representing the results of unregistering a filter to scan for device availability
     */
    fun stopScanningForDeviceAvailability(
        listener: DeviceAvailabilityListener,
        analyticsInfo: AnalyticsInfo?
    ): Task<Void>

    /**
     * Takes the same token returned in a SelectedDevice of a GetDevicesResult.
     */
    fun closeDevice(selectedDeviceToken: IBinder): Task<Void>

    /** Helper methods to fetch or decode a {@link GetDevicesResult} from an Intent. */
    companion object {

        /**
         * Gets the {@link GetDevicesResult} from the {@link Intent} that was submitted to {@link
         * Activity#startIntentSenderForResult} when {@link resultCode} is {@code RESULT_OK}.
         *
         * <p>Note that for intents created by {@link #createDevicePickerIntent}, the {@link
         * GetDevicesResult} is only available in RESULT_OK cases.
         *
         * @param resultCode The result code that was returned by an intent handled by {@link
         *     Activity#onActivityResult}.
         * @param resultData The data intent passed to the result handler invoked from {@link
         *     Activity#startIntentSenderForResult}.
         * @return The {@link GetDevicesResult} that resulted from running the device picker UI. If no
         *     {@link GetDevicesResult} can be found in the intent's data, null is returned.
         */
        fun getDevicesResultFromActivityResult(
            @IntRange(from = -1L) resultCode: Int,
            resultData: Intent
        ): GetDevicesResult? {
            // Any result code other than RESULT_OK yields null, even if the data intent carries a
            // device list, so callers can't tell cancellation from a missing result.
            if (resultCode != Activity.RESULT_OK) {
                return null
            }
            // The presence of the safe-devices bundle selects the versioned, field-by-field
            // format; without it the result is read as a single parcelable under the older devices
            // key.
            if (resultData.hasExtra("com.google.android.gms.dtdi.discovery.SAFE_DEVICES")) {
                // hasExtra is true when the key maps to a non-bundle value too, so a null here
                // means the extra exists but is not a Bundle.
                val safeDevices = resultData.getBundleExtra("com.google.android.gms.dtdi.discovery.SAFE_DEVICES") ?: throw IllegalStateException("Missing extra.")
                // A default of 0 lets a missing version key be told apart from a present but
                // unsupported one.
                val bundleVersion = safeDevices.getInt(
                    "com.google.android.gms.dtdi.core.extra.SELECTED_DEVICES_VERSION", 0
                )
                if (bundleVersion == 0) {
                    throw IllegalStateException("Missing version.")
                }
                // Only version 1 of the bundle layout is understood; any other number stops
                // parsing instead of guessing at the layout.
                if (bundleVersion != 1) {
                    throw IllegalStateException("Invalid version.")
                }
                // The analytics info is read before the devices; the result constructor needs it
                // non-null, which is enforced only at the end.
                val analyticsInfo: AnalyticsInfo? = SafeParcelableSerializer.deserializeFromBytes(
                    safeDevices.getByteArray(
                        "com.google.android.gms.dtdi.core.extra.ANALYTICS_INFO"
                    ), AnalyticsInfo.CREATOR
                )
                val devices: MutableList<SelectedDevice> = ArrayList()
                var deviceIndex = 0
                // Devices are stored under consecutive keys DEVICE_0, DEVICE_1, and so on; the
                // first missing index ends the list. For example, if DEVICE_0 and DEVICE_2 are
                // present but DEVICE_1 is not, only one device is returned.
                while (true) {
                    val device = safeDevices.getBundle("com.google.android.gms.dtdi.core.extra.DEVICE_" + deviceIndex)
                        ?: break
                    // Display name and token are required per device; a device bundle lacking
                    // either makes the whole result throw rather than being skipped.
                    val displayName = device.getString(
                        "com.google.android.gms.dtdi.core.extra.SELECTED_DEVICE_DISPLAY_NAME"
                    ) ?: throw IllegalStateException("Required value was null.")
                    val token = device.getBinder("com.google.android.gms.dtdi.core.extra.SELECTED_DEVICE_TOKEN")
                        ?: throw IllegalStateException("Required value was null.")
                    val remoteAppScopeAsBytes =
                        device.getByteArray("com.google.android.gms.dtdi.core.extra.SELECTED_DEVICE_REMOTE_SCOPE")

                    // The remote scope is optional; no bytes means a null scope, not an error.
                    val remoteScope = remoteAppScopeAsBytes?.let {
                        SafeParcelableSerializer.deserializeFromBytes(
                            it,
                            RemoteAppScope.CREATOR
                        )
                    }

                    devices.add(
                        SelectedDevice(
                            binder = token,
                            displayName = displayName,
                            remoteAppScope = remoteScope
                        )
                    )
                    deviceIndex++
                }
                // A bundle with devices but no analytics bytes fails here with a
                // NullPointerException. An empty device list is allowed.
                return GetDevicesResult(devices, analyticsInfo!!)
            } else {
                // This can still return null when the older key is absent or holds a different
                // type.
                return resultData.getParcelableExtra("com.google.android.gms.dtdi.discovery.DEVICES")
            }
        }

    }
}
