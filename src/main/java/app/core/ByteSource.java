package app.core;

/**
 * Exposes its contents as a byte array together with a count.
 */
public interface ByteSource {

    byte[] toByteArray();

    int size();
}
