/*
 * Links a stack frame to the frame of its caller and to its stack trace element.
 */
package app.core;

public interface CallerFrame {
    CallerFrame getCallerFrame();
    StackTraceElement getStackTraceElement();
}
