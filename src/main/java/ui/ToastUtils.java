/*
 * Shows a text as a short-duration toast in the given context.
 */
package ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public abstract class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
