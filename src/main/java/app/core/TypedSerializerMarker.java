package app.core;

import kotlinx.serialization.KSerializer;

/**
 * Marker interface that adds no members to KSerializer.
 */
public interface TypedSerializerMarker extends KSerializer {
}
