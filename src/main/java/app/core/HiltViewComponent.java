/*
 * Fragment-level component that keeps its singleton, activity-retained and activity parents and
 * passes them down. Each view-with-fragment builder it creates carries all three parents plus this
 * component. Its view-model factory is taken from the activity component rather than built here.
 */
package app.core;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class HiltViewComponent extends HiltFragmentComponent {
    /**
     * Alias of this, handed to each builder as the parent fragment component.
     */
    public final HiltViewComponent self = this;
    public final ParentComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ActivityComponentImpl activityComponent;

    /**
     * Forwards to the private constructor; the trailing int only selects this overload.
     */
    public HiltViewComponent(ParentComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, Fragment fragment, int marker) {
        this(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }

    private HiltViewComponent(ParentComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, Fragment fragment) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Each call returns a new builder instance.
        return new ViewWithFragmentBuilderImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent, this.self, 0);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
    }
}
