/*
 * Callback contract with two hooks that each receive a ResponseData value.
 */
package app.core;

public interface EventCallback {
    void onPacketReceived(ResponseData packet);

    void onResponseReceived(ResponseData response);
}
