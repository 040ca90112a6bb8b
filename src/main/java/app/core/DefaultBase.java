/*
 * Subclass of Logger that adds nothing, so it behaves exactly as Logger.
 */
package app.core;

public class DefaultBase extends Logger {
}
