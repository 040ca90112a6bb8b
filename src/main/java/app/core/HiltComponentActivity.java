/*
 * Base activity that wires Hilt dependency injection into a ComponentActivity. Both constructors
 * register a listener that performs injection once a context is available. The component manager
 * holding the generated component is created lazily and at most once, even when several threads
 * ask for it. View models from the default factory go through Hilt's activity factory, which wraps
 * the platform's default factory.
 */
package app.core;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltComponentActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked creation in componentManager hands other threads a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public HiltComponentActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ContextAvailableInjector(this));
    }

    public HiltComponentActivity(int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ContextAvailableInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check keeps later calls lock-free, and the inner check
        // stops two threads that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
