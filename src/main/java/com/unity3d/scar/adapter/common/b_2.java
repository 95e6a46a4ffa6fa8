/*
 * Builds ad adapter errors on top of m_2: each static factory picks a c category constant and a
 * description, then forwards both plus an argument list to the m_2 constructor. The placement
 * factories pass the placement id, the ad unit id and the description again as arguments.
 * getDomain returns one fixed string for every instance.
 */
package com.unity3d.scar.adapter.common;

import ads.PlacementInfo;

public class b_2 extends m_2 {

    /**
     * Leaves the description null, so getDescription returns null for errors built this way.
     */
    public b_2(c errorCategory, Object... args) {
        super(errorCategory, null, args);
    }

    public b_2(c errorCategory, String errorDescription, Object... args) {
        super(errorCategory, errorDescription, args);
    }

    /**
     * For placement id "p1" the description is "Cannot show ad that is not loaded for placement
     * p1", and the arguments are "p1", the ad unit id and that same text.
     */
    public static b_2 a(PlacementInfo placement) {
        String errorDescription = String.format("Cannot show ad that is not loaded for placement %s", placement.getPlacementId());
        return new b_2(
                c.AD_NOT_LOADED_ERROR,
                errorDescription,
                placement.getPlacementId(),
                placement.getAdUnitId(),
                errorDescription);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }

    /**
     * Passes no varargs, so getErrorArguments returns an empty array.
     */
    public static b_2 b(String errorDesciption) {
        return new b_2(
                c.SCAR_UNSUPPORTED,
                errorDesciption);
    }

    public static b_2 c(PlacementInfo placement, String errorArgs) {
        return new b_2(c.INTERNAL_LOAD_ERROR,
                errorArgs,
                placement.getPlacementId(),
                placement.getAdUnitId(),
                errorArgs);
    }

    public static b_2 d(PlacementInfo placement, String errorArgs) {
        return new b_2(c.INTERNAL_SHOW_ERROR,
                errorArgs,
                placement.getPlacementId(),
                placement.getAdUnitId(),
                errorArgs);
    }

    /**
     * The arguments hold only the description, since there is no placement to report.
     */
    public static b_2 e(String errorArgs) {
        return new b_2(c.INTERNAL_SIGNALS_ERROR,
                errorArgs,
                errorArgs);
    }

    public static b_2 f(String placementId, String adUnitId, String error) {
        return new b_2(c.NO_AD_ERROR,
                error,
                placementId,
                adUnitId,
                error);
    }
}
