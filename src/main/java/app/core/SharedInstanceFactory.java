/*
 * Each call to create returns a new instance; the constructor is private.
 */
package app.core;

public final class SharedInstanceFactory extends SharedInstanceBase {
    private SharedInstanceFactory() {
    }

    public static SharedInstanceFactory create() {
        return new SharedInstanceFactory();
    }
}
