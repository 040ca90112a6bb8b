/*
 * Gives a fragment's view-model layer its own owner object. It wraps a Fragment and a
 * ViewModelStore and supplies the ViewModel factory, creation extras, lifecycle and saved-state
 * registry that view models ask for. The lifecycle registry and saved-state controller are created
 * lazily together by initLifecycleRegistry, which the store, lifecycle and registry getters each
 * call first. handleLifecycleEvent does not call it, so one of those getters, or
 * initLifecycleRegistry itself, must run before it. The default factory is cached in a field after
 * its first build.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

public class ComponentViewModelOwner implements HasDefaultViewModelProviderFactory, SavedStateRegistryOwner, ViewModelStoreOwner {
    /**
     * Cached factory; it is overwritten whenever the fragment reports a factory that differs from
     * the fragment's own default field.
     */
    public ActivityViewModelScope defaultFactory;
    public final ViewModelStore viewModelStore;
    public final Fragment owner;
    public androidx.lifecycle.l lifecycleRegistry = null;
    public SavedStateController savedStateController = null;

    public ComponentViewModelOwner(Fragment fragment, ViewModelStore viewModelStore) {
        this.owner = fragment;
        this.viewModelStore = viewModelStore;
    }

    @Override
    public final ActivityViewModelScope getDefaultViewModelProviderFactory() {
        Application application;
        Fragment fragment = this.owner;
        ActivityViewModelScope defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        // A fragment factory that differs from the fragment's default field takes priority and is
        // cached, replacing any value built earlier.
        if (!defaultViewModelProviderFactory.equals(fragment.defaultViewModelProviderFactory)) {
            this.defaultFactory = defaultViewModelProviderFactory;
            return defaultViewModelProviderFactory;
        }
        // Otherwise the factory is built once. The walk starts at the application context and
        // follows getBaseContext through ContextWrapper layers until an Application is found; a
        // context that is not a wrapper ends the walk with a null application.
        if (this.defaultFactory == null) {
            Context applicationContext = fragment.requireContext().getApplicationContext();
            while (true) {
                if (applicationContext instanceof ContextWrapper) {
                    if (applicationContext instanceof Application) {
                        application = (Application) applicationContext;
                        break;
                    }
                    applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
                } else {
                    application = null;
                    break;
                }
            }
            Bundle bundle = fragment.arguments;
            // The factory gets the application (possibly null), this owner and the fragment's
            // arguments bundle, which may also be null.
            this.defaultFactory = new androidx.lifecycle.v(application, this, bundle);
        }
        return this.defaultFactory;
    }

    @Override
    public final MutableExtras getDefaultViewModelCreationExtras() {
        Application application;
        Fragment fragment = this.owner;
        Context applicationContext = fragment.requireContext().getApplicationContext();
        while (true) {
            if (applicationContext instanceof ContextWrapper) {
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                    break;
                }
                applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
            } else {
                application = null;
                break;
            }
        }
        // Extras are rebuilt on every call. The application is added only when the walk found one,
        // this owner is stored under two keys, and the arguments are added only when they are
        // non-null.
        MutableExtras mutableExtras = new MutableExtras();
        if (application != null) {
            mutableExtras.set(androidx.lifecycle.w.a.g, application);
        }
        mutableExtras.set(androidx.lifecycle.u.a_4, this);
        mutableExtras.set(androidx.lifecycle.u.b_3, this);
        if (fragment.arguments != null) {
            mutableExtras.set(androidx.lifecycle.u.c, fragment.arguments);
        }
        return mutableExtras;
    }

    public final void initLifecycleRegistry() {
        // The null check makes repeat calls do nothing. The saved-state controller is created and
        // attached right after the registry, and this owner is passed on last, once both exist.
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new androidx.lifecycle.l(this);
            SavedStateController.Companion.getClass();
            SavedStateController savedStateController = new SavedStateController(this, null);
            this.savedStateController = savedStateController;
            savedStateController.attach();
            androidx.lifecycle.u.b(this);
        }
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        initLifecycleRegistry();
        return this.viewModelStore;
    }

    @Override
    public final androidx.lifecycle.g getLifecycle() {
        initLifecycleRegistry();
        return this.lifecycleRegistry;
    }

    @Override
    public final androidx.savedstate.a getSavedStateRegistry() {
        initLifecycleRegistry();
        return ((SavedStateController) this.savedStateController).savedStateRegistry;
    }

    /**
     * Forwards the event to the registry. The registry field stays null until
     * initLifecycleRegistry has run, so that call must come first.
     */
    public final void handleLifecycleEvent(androidx.lifecycle.g.a aVar) {
        this.lifecycleRegistry.f(aVar);
    }
}
