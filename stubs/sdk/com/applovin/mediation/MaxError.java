/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): a load or display error; the
 * stand-in only gives "no fill" (code 204). */
package com.applovin.mediation;

public class MaxError {
    public static final int NO_FILL = 204;

    /**
     * Always 204 in this stub, whatever happened; the real SDK's error carries the code of the
     * actual failure.
     */
    public int getCode() {
        return NO_FILL;
    }
}
