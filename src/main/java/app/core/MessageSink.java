package app.core;

import kotlinx.serialization.encoding.Encoder;

/**
 * Sink that delivers a message to a target.
 */
public interface MessageSink extends ComponentProvider {

    /**
     * Delivers a message to the given target.
     *
     * @param target The destination.
     * @param message The message payload to deliver.
     */
    void deliver(Encoder target, Object message);
}
