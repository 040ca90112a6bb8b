package app.core;

import java.io.Serializable;

/**
 * Holds a mutable object reference.
 */
public final class ValueBox implements Serializable {
    public Object value;

    public String toString() {
        // Prints "null" while value is unset.
        return String.valueOf(this.value);
    }
}
