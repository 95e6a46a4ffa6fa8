/*
 * A BubbleTextView whose tag and text are set together through bind; startMarquee makes that text
 * scroll without end, which runs only while the view is selected.
 */
package com.lorretra.launcher;

import android.content.Context;
import android.text.TextUtils;

/**
 * A today's-choice slot of the hotseat: an icon with its tips below, made in code by Hotseat.
 */
public class HotseatAdView extends BubbleTextView {

    public HotseatAdView(Context context) {
        super(context);
    }

    /** Shows the item (null for none yet) with the given text. */
    public void bind(Object item, String text) {
        setTag(item);
        setText(text);
    }

    /** Scrolls the text for as long as the slot keeps focus. */
    public void startMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }
}
