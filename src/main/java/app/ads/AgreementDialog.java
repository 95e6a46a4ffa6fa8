/*
 * A full-screen dialog asks the user to accept an agreement. show() inflates the layout once,
 * wires three controls, then sizes the window to the display metrics captured at construction.
 * Accepting stores true for "agreement" in the "guide" preferences and dismisses the dialog. The
 * dismiss icon ends the whole process, and the privacy control opens a fixed web page in another
 * activity. Back presses are ignored, so the user has to pick one of these.
 */
package app.ads;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lorretra.launcher.R;
import com.safedk.android.utils.Logger;

public class AgreementDialog extends Dialog {
    private View contentView;
    private LayoutInflater inflater;
    private DisplayMetrics displayMetrics;

    /**
     * The delegated constructor already runs init, so on this path it runs twice, each time with
     * the same context.
     */
    public AgreementDialog(Context context) {
        this(context, R.style.searchDialog);
        init(context);
    }

    public AgreementDialog(final Context context, final int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        // A Service or Application context has no activity window, so the dialog is made an
        // overlay window. On Android that type needs the draw-over-other-apps permission.
        if (context instanceof Service || context instanceof Application) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    private void setupViews() {
        // The layout is inflated only once, but the listeners are set again on every show(), which
        // simply replaces them.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.agreement_dialog, null);
            setContentView(contentView);
        }
        findViewById(R.id.iv_dismiss).setOnClickListener(AgreementDialog::exitApp);
        findViewById(R.id.tv_privacy).setOnClickListener(this::openPrivacyPolicy);
        findViewById(R.id.btn_sure).setOnClickListener(this::agreeAndDismiss);
    }

    private static void exitApp(View v) {
        // This ends the whole process at once, not just the dialog or activity, and skips normal
        // lifecycle callbacks.
        System.exit(0);
    }

    private void openPrivacyPolicy(View v) {
        Uri uri = Uri.parse("https://www.launcher-vendor.example/privacy.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no app can handle the intent. Skipping the start then
        // avoids ActivityNotFoundException.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivitySafely(getContext(), intent);
        }
    }

    private void agreeAndDismiss(View v) {
        // apply() writes asynchronously, and the dialog is dismissed without waiting for the
        // write.
        getContext().getSharedPreferences("guide", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("agreement", true)
                .apply();
        dismiss();
    }

    /**
     * Empty on purpose, so back cannot close the dialog without a choice.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void show() {
        setupViews();
        super.show();
        // Set after super.show() so the size applies to the shown window. The metrics come from
        // init, so a rotation after creation is not reflected.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = displayMetrics.widthPixels;
        lp.height = displayMetrics.heightPixels;
        getWindow().setAttributes(lp);
    }
    public static void startActivitySafely(
            Context context,
            Intent intent
    ) {
        // Logs before the null check, so a null intent is logged but not started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);

    }

}
