/*
 * Empty implementation of MarkerType with no state or behavior.
 */
package app.core;

public final class NoOpMarker implements MarkerType {
}
