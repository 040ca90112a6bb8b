package app.core;

import app.core.ey;

/**
 * Marker interface that adds no members to ey.
 */
public interface TypedSerializerMarker extends ey {
}
