/*
 * Builds the activity-retained component for Hilt. It keeps the parent component from construction
 * and accepts the saved-state holder through the builder interface. build then creates an
 * ActivityRetainedComponentImpl from the parent.
 */
package app.core;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

public final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
    public final ParentComponent parentComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The int argument is ignored; this constructor only forwards the parent to the private one.
     */
    public ActivityRetainedBuilder(ParentComponent parentComponent, int marker) {
        this(parentComponent);
    }

    /**
     * Hilt's activity-retained manager hands in the holder of the activity's SavedStateHandle
     * before it builds the component.
     */
    @Override
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // A null holder fails here with NullPointerException, not later when the component is
        // used.
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
        return new ActivityRetainedComponentImpl(this.parentComponent, 0);
    }

    private ActivityRetainedBuilder(ParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }
}
