/*
 * Holds a static initialize method whose body does nothing when called.
 */
package app.core;

public abstract class Initializers {
    public static void initialize() {
    }
}
