/*
 * Abstract class with no members; it adds no state or behavior.
 */
package app.launcher;

public abstract class PlaceholderHelper {
}
