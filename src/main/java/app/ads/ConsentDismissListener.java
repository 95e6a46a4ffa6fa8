/*
 * Called when the consent form closes, it starts the manager's delayed ad load only if the consent
 * information now allows ad requests.
 */
package app.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    final NativeAdManager manager;
    final ConsentInformation question;

    ConsentDismissListener(NativeAdManager manager, ConsentInformation question) {
        this.manager = manager;
        this.question = question;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // The form error is not examined; the outcome depends only on the current consent state.
        if (question.canRequestAds()) {
            NativeAdManager.scheduleAdLoad(manager);
        }
    }
}
