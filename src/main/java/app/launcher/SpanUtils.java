/*
 * Wraps a text in a SpannableStringBuilder and colors one range of it with a color resource
 * resolved through the given context.
 */
package app.launcher;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * 文本格式化工具类
 */
public abstract class SpanUtils {

    public static SpannableStringBuilder createColoredSpan(int colorRes, String text, int start, int len, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The end index is exclusive: start 2 and len 3 color the characters at 2, 3 and 4.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, len + start,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
    
}
