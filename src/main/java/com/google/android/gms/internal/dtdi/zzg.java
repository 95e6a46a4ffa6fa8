/*
 * Validates integers against a fixed set of error codes: zza maps each value from 0 to 34 to a zzh
 * constant and reports whether a constant was found. The single shared instance is exposed through
 * the static zza field as a zzik, so callers depend only on that interface. The chosen constant is
 * used only for its null check, so the result depends solely on whether the value has a case.
 */
package com.google.android.gms.internal.dtdi;

// Accepts only values that map to a known error code.
final class zzg implements zzik {
    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    static final zzik zza = new zzg();

    private zzg() {
    }

    /**
     * Returns true for every value from 0 through 34 and false for anything else. For example, 5
     * maps to ERROR_CODE_WAKEUP_BAD_SIGNATURE and gives true, while 35 or -1 reach the default
     * branch and give false.
     */
    public final boolean zza(int value) {
        zzh errorCode;
        // Each case maps one number to one constant; a code added to zzh is accepted here only
        // once a matching case is added.
        switch (value) {
            case 0:
                errorCode = zzh.ERROR_CODE_UNKNOWN;
                break;
            case 1:
                errorCode = zzh.ERROR_CODE_MEDIA_TRANSFER_NO_ROUTE;
                break;
            case 2:
                errorCode = zzh.ERROR_CODE_MEDIA_TRANSFER_NULL_MEDIA_ROUTER;
                break;
            case 3:
                errorCode = zzh.ERROR_CODE_MEDIA_TRANSFER_NO_ELIGIBLE_MEDIA_CONTROLLER;
                break;
            case 4:
                errorCode = zzh.ERROR_CODE_WAKEUP_FEATURE_UNAVAILABLE;
                break;
            case 5:
                errorCode = zzh.ERROR_CODE_WAKEUP_BAD_SIGNATURE;
                break;
            case 6:
                errorCode = zzh.ERROR_CODE_WAKEUP_NO_MATCH;
                break;
            case 7:
                errorCode = zzh.ERROR_CODE_WAKEUP_AMBIGUOUS_MATCH;
                break;
            case 8:
                errorCode = zzh.ERROR_CODE_WAKEUP_NEEDS_CONFIRMATION;
                break;
            case 9:
                errorCode = zzh.ERROR_CODE_WAKEUP_UNRECOGNIZED;
                break;
            case 10:
                errorCode = zzh.ERROR_CODE_SESSIONS_INTERNAL_ERROR;
                break;
            case 11:
                errorCode = zzh.ERROR_CODE_SESSIONS_INVALID_SESSION;
                break;
            case 12:
                errorCode = zzh.ERROR_CODE_SESSIONS_OPERATION_NOT_ALLOWED;
                break;
            case 13:
                errorCode = zzh.ERROR_CODE_SESSIONS_INVALID_PARTICIPANT;
                break;
            case 14:
                errorCode = zzh.ERROR_CODE_SESSIONS_INTERNAL_CONNECTION_CLOSED;
                break;
            case 15:
                errorCode = zzh.ERROR_CODE_SESSIONS_CONNECTION_FAILURE;
                break;
            case 16:
                errorCode = zzh.ERROR_CODE_SESSIONS_UNEXPECTED_STATE;
                break;
            case 17:
                errorCode = zzh.ERROR_CODE_SESSIONS_ACTION_CANCELLED;
                break;
            case 18:
                errorCode = zzh.ERROR_CODE_SESSIONS_NO_DEVICES_SELECTED;
                break;
            case 19:
                errorCode = zzh.ERROR_CODE_SESSIONS_HANDLE_INVALIDATED;
                break;
            case 20:
                errorCode = zzh.ERROR_CODE_SESSIONS_INVALID_START_COMPONENT_REQUEST;
                break;
            case 21:
                errorCode = zzh.ERROR_CODE_SESSIONS_NOT_INITIALIZED;
                break;
            case 22:
                errorCode = zzh.ERROR_CODE_SESSIONS_INVALID_CHANNEL_NAME;
                break;
            case 23:
                errorCode = zzh.ERROR_CODE_SESSIONS_DEVICE_DISCOVERY_NOT_FINISHED;
                break;
            case 24:
                errorCode = zzh.ERROR_CODE_MEDIA_TRANSFER_UNAVAILABLE_PACKAGE_NAME;
                break;
            case 25:
                // Values 25, 26 and 27 map to constants distinct from those of 6, 5 and 7, so each
                // of these numbers is accepted in its own right.
                errorCode = zzh.ERROR_CODE_WAKEUP_NO_MATCH_ALT;
                break;
            case 26:
                errorCode = zzh.ERROR_CODE_WAKEUP_BAD_SIGNATURE_ALT;
                break;
            case 27:
                errorCode = zzh.ERROR_CODE_WAKEUP_AMBIGUOUS_MATCH_ALT;
                break;
            case 28:
                errorCode = zzh.ERROR_CODE_WAKEUP_SETTING_DISABLED;
                break;
            case 29:
                errorCode = zzh.ERROR_CODE_DISCOVERY_SETTING_DISABLED;
                break;
            case 30:
                errorCode = zzh.ERROR_CODE_RADIO_ERROR;
                break;
            case 31:
                errorCode = zzh.ERROR_CODE_CALL_CAST_SETTING_DISABLED;
                break;
            case 32:
                errorCode = zzh.ERROR_CODE_MEDIA_TRANSFER_NO_SELECTED_ROUTES;
                break;
            case 33:
                errorCode = zzh.ERROR_CODE_MEDIA_TRANSFER_NO_MATCHING_DEVICE;
                break;
            case 34:
                errorCode = zzh.ERROR_CODE_MEDIA_TRANSFER_NO_CAST_ID;
                break;
            // Any value without a case, including negatives, leaves errorCode null, which the
            // return turns into false.
            default:
                errorCode = null;
        }

        return errorCode != null;
    }
}
