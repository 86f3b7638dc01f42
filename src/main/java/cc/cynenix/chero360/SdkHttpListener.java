/*
 * Gets one SdkHttpTask's outcome on the main thread: onResponse with the body or null, or
 * onCancelled.
 */
package cc.cynenix.chero360;

public interface SdkHttpListener {
    public void onResponse(String response);

    public void onCancelled();
}
