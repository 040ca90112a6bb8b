/*
 * Marker interface that adds no members beyond those of CodecBase.
 */
package app.core;

public interface Codec extends CodecBase {
}
