/*
 * Builds a new DeviceInfo from the system settings on each call; nothing is cached.
 */
package app.launcher;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Reads the identity of this device. The id is the device's ANDROID_ID, or "-1" when the device
 * gives none.
 */
public final class DeviceInfoProvider {

    private DeviceInfoProvider() {
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID and an empty one both give "-1", so getId never returns null.
        return new DeviceInfo(TextUtils.isEmpty(id) ? "-1" : id);
    }

    public static class DeviceInfo {
        private final String id;

        public DeviceInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
