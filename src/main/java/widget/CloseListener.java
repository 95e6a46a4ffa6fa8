/*
 * Single-method callback interface with no arguments and no return value.
 */
package widget;

/**
 * Told when the content shown in the drawer asks to be closed.
 */
public interface CloseListener {

    void onClose();
}
