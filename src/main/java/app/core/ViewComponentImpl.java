package app.core;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view component (Hilt's ViewCImpl) that ViewComponentBuilderImpl builds for one view; no view of
 * the app asks for injection, so it holds only its parents.
 */
public final class ViewComponentImpl implements ViewComponent, GeneratedComponent {
    public final ParentComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ActivityComponentImpl activityComponent;

    public ViewComponentImpl(ParentComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityComponentImpl activityComponent, View view, int marker) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }
}
