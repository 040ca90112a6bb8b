/*
 * Hilt builder that collects an Activity and then creates an activity-level component tied to a
 * fixed application component and retained component. The two parents are set once at
 * construction, activity(...) must run before build(), and the builder keeps only the last
 * activity it was given.
 */
package app.core;

import android.app.Activity;

import dagger.internal.Preconditions;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public Activity activity;
    public final ParentComponent applicationComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * The trailing int is ignored, and this constructor only forwards to the private one.
     */
    public ActivityComponentBuilderImpl(ParentComponent parentComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, int i) {
        this(parentComponent, activityRetainedComponentImpl);
    }

    private ActivityComponentBuilderImpl(ParentComponent parentComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.applicationComponent = parentComponent;
        this.activityRetainedComponent = activityRetainedComponentImpl;
    }

    @Override // dagger.hilt.android.internal.builders.ActivityComponentBuilder
    public final ActivityComponentBuilder activity(Activity activity) {
        // Calling getClass() throws NullPointerException on a null activity, so a null never
        // reaches the field.
        activity.getClass();
        this.activity = activity;
        return this;
    }

    @Override // dagger.hilt.android.internal.builders.ActivityComponentBuilder
    public final ActivityComponent build() {
        // Fails unless activity was set first. Each call creates a new ActivityComponentImpl from the
        // same parents.
        Preconditions.checkBuilderRequirement(this.activity, Activity.class);
        return new ActivityComponentImpl(this.applicationComponent, this.activityRetainedComponent, this.activity, 0);
    }
}
