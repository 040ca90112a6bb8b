/*
 * LiveData subclass offering both constructors: with an initial value, or with none.
 */
package app.core;

import androidx.lifecycle.LiveData;

public class ObservableValue extends LiveData {
    public ObservableValue(Object obj) {
        super(obj);
    }

    public ObservableValue() {
    }
}
