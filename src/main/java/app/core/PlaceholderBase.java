/*
 * Final subclass of ErrorStateBase that adds no fields or behavior.
 */
package app.core;

public final class PlaceholderBase extends ErrorStateBase {}
