/*
 * A base callback whose onResult(String) does nothing until a subclass overrides it.
 */
package app.ads;

public abstract class ResultCallback {
    protected void onResult(String s) {
    }
}
