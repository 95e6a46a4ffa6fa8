/*
 * Maps an integer corner type code to a corner drawable resource id.
 */
package app.launcher;

import com.lorretra.launcher.R;

public abstract class CornerDrawableMapper {
    public static int getCornerDrawable(int type) {
        // Codes 1 to 13 each have a drawable; any other code, e.g. 0 or 14, matches no case and
        // returns 0, the null resource id, so callers must treat 0 as no drawable.
        int drawable = 0;
        // Every case ends in break, so case order does not matter; a new code needs its own case.
        switch (type) {
            case 5:
                drawable = R.drawable.corner_ad;
                break;
            case 2:
                drawable = R.drawable.corner_first;
                break;
            case 6:
                drawable = R.drawable.corner_hot;
                break;
            case 1:
                drawable = R.drawable.corner_activity;
                break;
            case 3:
                drawable = R.drawable.corner_gift;
                break;
            case 7:
                drawable = R.drawable.corner_ad2;
                break;
            case 11:
                drawable = R.drawable.corner_overseas;
                break;
            case 13:
                drawable = R.drawable.corner_ios;
                break;
            case 8:
                drawable = R.drawable.corner_new;
                break;
            case 4:
                drawable = R.drawable.corner_bt;
                break;
            case 9:
                drawable = R.drawable.corner_pre_download;
                break;
            case 10:
                drawable = R.drawable.corner_discounts;
                break;
            case 12:
                drawable = R.drawable.corner_120;
                break;
        }
        return drawable;
    }
}
