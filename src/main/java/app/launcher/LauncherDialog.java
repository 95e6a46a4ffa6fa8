/*
 * Full-screen dialog that, each time it is shown, inflates a fixed layout and stretches its window
 * to the screen's pixel size.
 */
package app.launcher;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorretra.launcher.R;

public class LauncherDialog extends Dialog {
    private LayoutInflater inflater;
    private DisplayMetrics metrics;
    public LauncherDialog(Context context) {
        super(context, R.style.dialog);
        init(context);
    }

    private void init(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        metrics = ctx.getResources().getDisplayMetrics();
        // The type is set in the constructor, before show() attaches the window.
        if (ctx instanceof Service || ctx instanceof Application) {
            Window dw = this.getWindow();
            // overlay window type, needed when shown outside an activity
            dw.setType(2038);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void show() {
        // Content is inflated after super.show() on every call, and the size comes from metrics
        // read at construction, so a later rotation keeps the old size.
        super.show();
        View layout = inflater.inflate(R.layout.launcher_dialog,null);
        this.setContentView(layout);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = metrics.widthPixels;
        lp.height = metrics.heightPixels;
        window.setAttributes(lp);
    }
}
