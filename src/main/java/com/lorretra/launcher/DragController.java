/*
 * Moves an item picked up by a long press over the launcher's root view and hands it to whichever
 * drop target ends up under the finger. startDrag must come first: it builds the DragObject and
 * the floating copy and shows the targets. While isDragging is true the Launcher sends every touch
 * event to onTouchEvent, which moves the copy, reports the target under the pointer through
 * onDragEnter and onDragExit, and on up or cancel calls endDrag. endDrag tells every target, hides
 * them all and clears the drag state, so isDragging is false again.
 */
package com.lorretra.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries an icon picked up by a long press: a copy of it follows the finger, the drop targets
 * show while it is carried and are told when it enters, leaves or is dropped on them.
 */
public class DragController {

    /** One drag: the item carried and how the drag ended. */
    public static class DragObject {
        /**
         * The tag of the picked-up view, passed on unchanged to the target's onDrop.
         */
        public Object dragInfo;
        /** True once the item was dropped on a target. */
        public boolean dragComplete;
        /** Set by a target that takes the copy off the screen itself. */
        public boolean deferDragViewCleanup;
    }

    private final Launcher launcher;
    private final List<ButtonDropTarget> targets = new ArrayList<>();
    /**
     * Non-null exactly from startDrag until endDrag; isDragging reads only this.
     */
    private DragObject dragObject;
    private DropSource source;
    private ImageView dragView;
    /**
     * The target last given onDragEnter, so that a move notifies only when the target changes;
     * null while the pointer is over none.
     */
    private ButtonDropTarget overTarget;

    public DragController(Launcher launcher) {
        this.launcher = launcher;
    }

    public void addDropTarget(ButtonDropTarget target) {
        targets.add(target);
    }

    public boolean isDragging() {
        return dragObject != null;
    }

    public void startDrag(View view, DropSource source) {
        dragObject = new DragObject();
        dragObject.dragInfo = view.getTag();
        this.source = source;
        view.setPressed(false);
        // Width and height are kept at least 1 because createBitmap rejects a zero size, e.g. for
        // a view not yet laid out.
        Bitmap copy = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(copy));
        dragView = new ImageView(launcher);
        dragView.setImageBitmap(copy);
        dragView.setAlpha(0.8f);
        ((ViewGroup) launcher.findViewById(R.id.launcher)).addView(dragView, new FrameLayout.LayoutParams(view.getWidth(), view.getHeight()));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centres the copy on the view's own centre, in window coordinates, so it starts exactly
        // where the icon was.
        moveDragView(at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        for (ButtonDropTarget target : targets) {
            target.setVisibility(View.VISIBLE);
        }
    }

    /** Takes the rest of the gesture, in window coordinates. */
    public void onTouchEvent(MotionEvent ev) {
        // The event's coordinates are taken as window coordinates; the hit test truncates them to
        // whole pixels.
        moveDragView(ev.getX(), ev.getY());
        ButtonDropTarget target = findTarget((int) ev.getX(), (int) ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Notifies only on a change: first the old target's exit, then the new target's
                // enter, then the new one is remembered.
                if (target != overTarget) {
                    if (overTarget != null) {
                        overTarget.onDragExit();
                    }
                    if (target != null) {
                        target.onDragEnter(dragObject);
                    }
                    overTarget = target;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release outside every target still ends the drag, but dragComplete stays
                // false.
                if (target != null) {
                    dragObject.dragComplete = true;
                    target.onDrop(source, dragObject.dragInfo, launcher.getWorkspace().getCurrentPage());
                    target.handleDropItem(dragObject);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
    }

    private void endDrag() {
        for (ButtonDropTarget target : targets) {
            target.onDragEnd(dragObject);
            target.setVisibility(View.GONE);
        }
        // A target that set deferDragViewCleanup during onDrop or onDragEnd keeps the copy on
        // screen; otherwise it is removed from its parent here.
        if (!dragObject.deferDragViewCleanup) {
            ((ViewGroup) dragView.getParent()).removeView(dragView);
        }
        dragObject = null;
        overTarget = null;
    }

    private void moveDragView(float x, float y) {
        View root = launcher.findViewById(R.id.launcher);
        int[] at = new int[2];
        root.getLocationInWindow(at);
        // Subtracts the root's window position and half the copy's layout size, so the copy's
        // centre sits under x,y. E.g. root at (0,48), copy 96 by 96, finger at (200,300): X = 200
        // - 0 - 48 = 152, Y = 300 - 48 - 48 = 204.
        dragView.setX(x - at[0] - dragView.getLayoutParams().width / 2f);
        dragView.setY(y - at[1] - dragView.getLayoutParams().height / 2f);
    }

    private ButtonDropTarget findTarget(int x, int y) {
        int[] at = new int[2];
        for (ButtonDropTarget target : targets) {
            target.getLocationInWindow(at);
            // Right and bottom edges are exclusive, targets not shown never match, and the first
            // listed target holding the point wins.
            if (target.isShown() && x >= at[0] && x < at[0] + target.getWidth() && y >= at[1] && y < at[1] + target.getHeight()) {
                return target;
            }
        }
        return null;
    }
}
