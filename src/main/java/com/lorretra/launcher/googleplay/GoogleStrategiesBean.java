/*
 * Data holder for two lists of SDKChannel entries, each entry pairing an SDK name with a package
 * name. The accessor names differ from the field names: packageChannel maps to the field
 * packageName and sdkChannel maps to sdk. Any mapping that works by field name therefore sees
 * packageName and sdk.
 */
package com.lorretra.launcher.googleplay;

import java.util.List;

public class GoogleStrategiesBean {

    /**
     * Although it is named packageName, this field is a list of channels; it is read and written
     * only through getPackageChannel and setPackageChannel.
     */
    private List<SDKChannel> packageName;
    private List<SDKChannel> sdk;

    public List<SDKChannel> getPackageChannel() {
        return packageName;
    }

    public List<SDKChannel> getSdkChannel() {
        return sdk;
    }

    public void setPackageChannel(List<SDKChannel> packageName) {
        this.packageName = packageName;
    }

    public void setSdkChannel(List<SDKChannel> sdk) {
        this.sdk = sdk;
    }

    @Override
    public String toString() {
        return "GoogleStrategiesBean{" +
                "sdk=" + sdk +
                ", packageName=" + packageName +
                '}';
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * GoogleStrategiesBean and has to be created through one, as outer.new SDKChannel().
     */
    public class SDKChannel {
        /**
         * Exposed as getSdkName and setSdkName, not under its own name.
         */
        String name;
        String packageName;

        public String getPackageName() {
            return packageName;
        }

        public String getSdkName() {
            return name;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSdkName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "SDKChannel{" +
                    "name='" + name + '\'' +
                    ", packageName='" + packageName + '\'' +
                    '}';
        }
    }

}
