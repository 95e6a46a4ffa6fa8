/*
 * Frame layout that holds a checked flag and adds the platform checked state to its drawable
 * state, so stateful backgrounds can style the checked case. setChecked refreshes the drawable
 * state only when the flag actually changes.
 */
package com.lorretra.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CheckableFrameLayout extends FrameLayout implements Checkable {
    private static final int[] checkedStateSet = {android.R.attr.state_checked};
    boolean checked;

    public CheckableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // android.widget.Checkable
    public boolean isChecked() {
        return this.checked;
    }

    @Override // android.view.ViewGroup, android.view.View
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot for the checked state merged in below.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            FrameLayout.mergeDrawableStates(drawableState, checkedStateSet);
        }
        return drawableState;
    }

    @Override // android.widget.Checkable
    public void setChecked(boolean checked) {
        if (checked != this.checked) {
            this.checked = checked;
            // Makes the view rebuild its state through onCreateDrawableState, which reads the new
            // flag.
            refreshDrawableState();
        }
    }

    @Override // android.widget.Checkable
    public void toggle() {
        setChecked(!this.checked);
    }
}
