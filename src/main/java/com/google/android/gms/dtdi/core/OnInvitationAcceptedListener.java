package com.google.android.gms.dtdi.core;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Listener to receive invitation completion signal.
 */
@KeepForSdk
public interface OnInvitationAcceptedListener {}
