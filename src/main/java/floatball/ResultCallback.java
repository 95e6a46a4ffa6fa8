package floatball;

/**
 * Passes a result back to the caller.
 */
public interface ResultCallback {

    /**
     * @param object 要回传的结果
     */
    void onSuccess(Object object);

}
