/*
 * A base class whose drag hooks do nothing and whose handleDropItem refuses every drop; subclasses
 * override what they need. The DragController that the target joins after inflation calls these
 * hooks.
 */
package com.lorretra.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A labelled button that shows while an icon is dragged and acts on the icon dropped on it. It
 * registers itself with the Launcher's DragController.
 */
public class ButtonDropTarget extends TextView {

    protected final Launcher launcher;
    protected boolean active;
    protected int hoverColor;
    protected final int transitionDuration;

    public ButtonDropTarget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context must be the Launcher activity itself; any other context makes this cast
        // throw ClassCastException.
        launcher = (Launcher) context;
        // The system's short animation time, read once here for subclasses' transitions.
        transitionDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registration happens at inflation, so a target built in code and never inflated doesn't
        // join the DragController.
        launcher.getDragController().addDropTarget(this);
    }

    public void onDragEnter(DragController.DragObject dragObject) {
    }

    public void onDragExit() {
    }

    public void onDrop(DropSource dropSource, Object dragInfo, int page) {
    }

    /** Acts on the dropped item; true when the target keeps it. */
    public boolean handleDropItem(DragController.DragObject dragObject) {
        return false;
    }

    public void onDragEnd(DragController.DragObject dragObject) {
    }

    /** The target's icon: the first of its compound drawables. */
    protected Drawable getCurrentDrawable() {
        // getCompoundDrawablesRelative returns start, top, end, bottom in that order, so a start
        // icon wins over one on top.
        for (Drawable drawable : getCompoundDrawablesRelative()) {
            if (drawable != null) {
                return drawable;
            }
        }
        return null;
    }
}
