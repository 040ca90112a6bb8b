/*
 * Activity-retained Hilt component that hands out activity component builders and one cached
 * ActivityRetainedLifecycle. The lifecycle provider is wrapped in DoubleCheck. The first
 * getActivityRetainedLifecycle call creates the lifecycle through the generated factory, and later
 * calls on the same component return that instance.
 */
package app.core;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class ActivityRetainedComponentImpl extends ComponentImpl {
    /**
     * Builders made by activityComponentBuilder receive this same component instance through this
     * field.
     */
    public final ActivityRetainedComponentImpl self = this;
    public final ParentComponent parentComponent;
    public final Provider lifecycleProvider;

    private ActivityRetainedComponentImpl(ParentComponent parentComponent) {
        this.parentComponent = parentComponent;
        this.lifecycleProvider = DoubleCheck.provider(new LifecycleProvider(parentComponent, this, 0));
    }

    /**
     * The int argument is ignored; construction goes through the private constructor.
     */
    public ActivityRetainedComponentImpl(ParentComponent parentComponent, int marker) {
        this(parentComponent);
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(this.parentComponent, this.self, 0);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }

    public static final class LifecycleProvider implements Provider {
        public final int id;

        public LifecycleProvider(ParentComponent parentComponent, ActivityRetainedComponentImpl component, int id) {
            this.id = id;
        }

        @Override
        public final Object get() {
            int i = this.id;
            // Only id 0 is mapped. Any other id surfaces as an AssertionError carrying the id.
            if (i == 0) {
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
            throw new AssertionError(i);
        }
    }
}
