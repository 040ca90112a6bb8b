package app.core;

import androidx.media.AudioAttributesImpl;

/**
 * Single-method factory; implementers decide how the AudioAttributesImpl is configured.
 */
public interface AudioAttributesBuilder {
    /**
     * Builds and returns an AudioAttributesImpl instance.
     */
    AudioAttributesImpl build();
}
