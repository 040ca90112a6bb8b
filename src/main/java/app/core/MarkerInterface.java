/*
 * Marker type with no members of its own; it only extends SerializerMarker.
 */
package app.core;

public interface MarkerInterface extends SerializerMarker {
}
