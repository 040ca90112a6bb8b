package app.core;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

/**
 * Builds the view-with-fragment component (Hilt's ViewWithFragmentCImpl) for one view inside a
 * fragment; no such view of the app asks for injection, so the component holds only its parents.
 */
public final class ViewWithFragmentBuilderImpl implements ViewWithFragmentComponentBuilder {
    public final ParentComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ActivityComponentImpl activityComponent;
    public final HiltViewComponent fragmentComponent;
    public View view;

    public ViewWithFragmentBuilderImpl(ParentComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityComponentImpl activityComponent, HiltViewComponent fragmentComponent, int marker) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public final ViewWithFragmentComponentBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public final ViewWithFragmentComponent build() {
        Preconditions.checkBuilderRequirement(this.view, View.class);
        return new Component(this.fragmentComponent);
    }

    /** The component itself; it keeps the fragment component it hangs from. */
    public static final class Component implements ViewWithFragmentComponent, GeneratedComponent {
        public final HiltViewComponent fragmentComponent;

        public Component(HiltViewComponent fragmentComponent) {
            this.fragmentComponent = fragmentComponent;
        }
    }
}
