/* Stand-in for Google's User Messaging Platform (consent services are not rebuilt): the parameters
 * of a consent info update, taken and unused. */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
