package com.google.android.gms.internal.dtdi;

/** Marker type for the builder-only constructor of {@link CreateDevicePickerIntentParams}. */
public final class CreateDevicePickerIntentParamsMarker {}
