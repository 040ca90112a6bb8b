package app.core;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
    public final ParentComponent parentComponent;

    /**
     * marker is ignored. This constructor only forwards to the private one.
     */
    public ActivityRetainedBuilder(ParentComponent parentComponent, int marker) {
        this(parentComponent);
    }

    @Override
    public final ActivityRetainedComponent build() {
        // Every build() call creates a new component over the same parent.
        return new ActivityRetainedComponentImpl(this.parentComponent, 0);
    }

    private ActivityRetainedBuilder(ParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }
}
