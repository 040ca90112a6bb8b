/*
 * Single-method contract that returns a Bundle snapshot of state when called.
 */
package app.core;

import android.os.Bundle;

public interface StateSaver2 {
    Bundle saveState();
}
