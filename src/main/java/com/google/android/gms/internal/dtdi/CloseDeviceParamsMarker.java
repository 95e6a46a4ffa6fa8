package com.google.android.gms.internal.dtdi;

/** Marker type for the builder-only constructor of {@link CloseDeviceParams}. */
public final class CloseDeviceParamsMarker {}
