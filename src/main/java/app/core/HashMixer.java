/*
 * Scrambles an int hash by multiplying, rotating left 15 bits and multiplying again.
 */
package app.core;

public final class HashMixer {
    private HashMixer() {
    }

    public static int mixHash(int hash) {
        return (int) (Integer.rotateLeft((int) (hash * (-862048943)), 15) * 461845907);
    }

}
