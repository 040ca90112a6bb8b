package app.core;

/**
 * Declares no members; implementing it adds no behavior.
 */
public interface Marker {
}
