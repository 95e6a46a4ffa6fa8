/*
 * Receives a request's outcome: a result object, or an error code and message.
 */
package app.callback;

public interface RequestCallback {
    
    void onSuccess(Object data);
    
    void onError(int errorCode, String errorMessage);
}
