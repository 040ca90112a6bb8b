/*
 * Single-method callback run with no arguments when a click happens.
 */
package app.core;

public interface OnClickCallback {
    void onClick();
}
