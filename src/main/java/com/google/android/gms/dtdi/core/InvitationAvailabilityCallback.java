package com.google.android.gms.dtdi.core;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Invitation availability callback.
 */
@KeepForSdk
public interface InvitationAvailabilityCallback {}
