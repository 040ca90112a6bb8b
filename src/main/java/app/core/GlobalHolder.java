/*
 * Static, mutable slot for one shared EmptyStub. It stays null until something assigns it.
 */
package app.core;

public abstract class GlobalHolder {
  public static EmptyStub holder;
}
