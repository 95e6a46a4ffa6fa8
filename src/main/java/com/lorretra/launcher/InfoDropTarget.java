/*
 * A drop-target button that opens the app info screen for whatever app, shortcut or pending item
 * is dropped on it. onFinishInflate saves the label's normal colours, sets the hover tint and
 * enables cross-fade on the button's transition drawable. onDragEnter starts the fade and tints
 * the label. A drop, or a drag that ends without completing, rewinds the fade and restores the
 * colours. handleDropItem finds the component and passes it to the launcher.
 */
package com.lorretra.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;

public class InfoDropTarget extends ButtonDropTarget {

    /**
     * Saved in onFinishInflate, then restored on a drop or on an unfinished drag.
     */
    private ColorStateList originalTextColors;
    private TransitionDrawable transitionDrawable;

    public InfoDropTarget(Context context, AttributeSet attrs) {
        // Passes a default style of 0 to the three-argument constructor.
        this(context, attrs, 0);
    }

    public InfoDropTarget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean isAppsCustomizeSource(DropSource src) {
        return src instanceof AppsCustomizePagedView;
    }

    @Override
    public void onDragEnd(DragController.DragObject dragObject) {
        super.onDragEnd(dragObject);
        // Completed drags are reset in onDrop, so this branch only handles drags that were
        // abandoned over the target.
        if (!dragObject.dragComplete) {
            transitionDrawable.resetTransition();
            setTextColor(originalTextColors);
        }
    }

    @Override
    public void onDrop(DropSource dropSource, Object dragInfo, int page) {
        isAppsCustomizeSource(dropSource);
        active = true;
        transitionDrawable.resetTransition();
        setTextColor(originalTextColors);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read after super.onFinishInflate, so the captured colours are the ones set by the XML
        // attributes.
        originalTextColors = getTextColors();
        hoverColor = getResources().getColor(R.color.info_target_hover_tint);
        transitionDrawable = (TransitionDrawable) getCurrentDrawable();
        if (transitionDrawable != null) {
            // With cross-fade on, the first layer fades out while the second fades in, instead of
            // the second being drawn over the first.
            transitionDrawable.setCrossFadeEnabled(true);
        }
        // In landscape the label is hidden unless the screen is large
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !LauncherHolder.getInstance().isScreenLarge()) {
            setText("");
        }
    }

    @Override
    public void onDragEnter(DragController.DragObject dragObject) {
        super.onDragEnter(dragObject);
        // The drawable moves to its second layer over transitionDuration milliseconds; the next
        // reset returns it to the first layer.
        transitionDrawable.startTransition(transitionDuration);
        setTextColor(hoverColor);
    }

    @Override
    public void onDragExit() {
        super.onDragExit();
        // Clears the flag that onDrop sets.
        active = false;
    }

    @Override
    public boolean handleDropItem(DragController.DragObject dragObject) {
        final Object dragInfo = dragObject.dragInfo;
        ComponentName componentName = null;
        // Each supported item type stores its component in a different place; any other type
        // leaves componentName null, and no info screen is shown.
        if (dragInfo instanceof LauncherAppInfo) {
            componentName = ((LauncherAppInfo) dragInfo).componentName;
        } else if (dragInfo instanceof ShortcutInfo) {
            ShortcutInfo shortcutInfo = (ShortcutInfo) dragInfo;
            // For a shortcut with an implicit intent, getComponent returns null, so nothing is
            // shown.
            componentName = shortcutInfo.intent.getComponent();
        } else if (dragInfo instanceof PendingItemInfo) {
            componentName = ((PendingItemInfo) dragInfo).componentName;
        }

        if (componentName != null) {
            launcher.showAppInfo(componentName);
        }

        // The drag view is cleaned up at once rather than later, and the method returns false
        // whether or not info was shown.
        dragObject.deferDragViewCleanup = false;
        return false;
    }
}
