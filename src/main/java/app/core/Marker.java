package app.core;

/**
 * Declares no members; implementing it adds no behavior.
 * It only tags the types that implement it.
 */
public interface Marker {
}
