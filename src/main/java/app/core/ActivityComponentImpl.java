/*
 * Holds the three objects an activity-level component hangs from: the parent component, the
 * activity-retained component and the activity. Each view-model request builds a fresh factory
 * from the shared key map and a fresh view-model component builder. The fragment and view builders
 * both receive the same parent and retained components plus this instance, so every child reaches
 * the same chain. A FragmentBuilder must be given fragment(...) before build().
 */
package app.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.Preconditions;

import java.util.Map;

/**
 * The activity component, in the form Hilt generates for ActivityCImpl: it hands the activity the
 * view-model factory built from the view-model keys and component, and builds fragment and view
 * components below it.
 */
public final class ActivityComponentImpl extends HiltActivityComponent {
    /**
     * Passed to child builders in place of this, so fragments and views get this same activity
     * component.
     */
    public final ActivityComponentImpl self = this;
    public final ParentComponent parentComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final Activity activity;

    public ActivityComponentImpl(ParentComponent parentComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity, int marker) {
        this.parentComponent = parentComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activity;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls the two methods below on every call, so each factory gets its own newly built
        // ViewModelComponentImpl.Builder but the one shared KEY_SET map.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        return ViewModelComponentImpl.KEY_SET;
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // This builder gets only the parent and retained components, not the activity component,
        // so view-model components are built without reference to this activity.
        return new ViewModelComponentImpl.Builder(this.parentComponent, this.activityRetainedComponent);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentBuilder(this.parentComponent, this.activityRetainedComponent, this.self);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilderImpl(this.parentComponent, this.activityRetainedComponent, this.self, 0);
    }

    /** Builds the fragment component (HiltViewComponent) for one fragment. */
    public static final class FragmentBuilder implements FragmentComponentBuilder {
        public final ParentComponent parentComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;
        /**
         * Null until fragment(...) is called; build() checks it.
         */
        public Fragment fragment;

        public FragmentBuilder(ParentComponent parentComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
            this.parentComponent = parentComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public final FragmentComponentBuilder fragment(Fragment fragment) {
            // Dereferences the argument, so a null fragment throws NullPointerException here
            // rather than at build().
            fragment.getClass();
            this.fragment = fragment;
            return this;
        }

        @Override
        public final FragmentComponent build() {
            // Fails when fragment(...) was never called, before any component is built.
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new HiltViewComponent(this.parentComponent, this.activityRetainedComponent, this.activityComponent, this.fragment, 0);
        }
    }
}
