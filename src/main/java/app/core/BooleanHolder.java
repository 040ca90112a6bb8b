/*
 * Mutable, serializable box for one boolean whose string form is "true" or "false".
 */
package app.core;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
    public boolean value;

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.value);
    }
}
