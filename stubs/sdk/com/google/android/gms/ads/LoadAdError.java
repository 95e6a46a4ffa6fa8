/* Stand-in for Google Mobile Ads (ad services are not rebuilt): a load error; the stand-in only
 * gives "no fill" (code 3). */
package com.google.android.gms.ads;

public class LoadAdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Always 3 in this stub; the real error carries the code of the actual failure.
     */
    public int getCode() {
        return ERROR_CODE_NO_FILL;
    }

    @Override
    public String toString() {
        return "Code: 3, No fill.";
    }
}
