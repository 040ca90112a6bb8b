/*
 * A one-argument callback (arity 1 passed to BaseLambda) that, when invoked, attaches a lifecycle
 * observer to a back-stack entry. The observer is built from the active flag, the shared
 * visible-entries list and the entry. The returned LifecycleObserverDisposer2 holds the same entry
 * and observer.
 */
package androidx.navigation.compose;

import java.util.List;

import app.core.BackStackEntry;
import app.core.BaseLambda;
import app.core.LifecycleObserverDisposer2;
import app.core.ValueCallback;

public final class PopulateVisibleListEffect extends BaseLambda implements ValueCallback {
    public final BackStackEntry $backStackEntry;
    public final boolean $isActive;
    public final List $visibleEntries;

    public PopulateVisibleListEffect(BackStackEntry backStackEntry, boolean z, List<BackStackEntry> list) {
        super(1);
        this.$backStackEntry = backStackEntry;
        this.$isActive = z;
        this.$visibleEntries = list;
    }

    @Override
    public final Object invoke(Object obj) {
        BackStackEntry backStackEntry = this.$backStackEntry;
        DialogHostKt$PopulateVisibleList$1$1$observer$1 dialogHostKt$PopulateVisibleList$1$1$observer$1 = new DialogHostKt$PopulateVisibleList$1$1$observer$1(this.$isActive, this.$visibleEntries, backStackEntry);
        backStackEntry.lifecycle.addObserver(dialogHostKt$PopulateVisibleList$1$1$observer$1);
        return new LifecycleObserverDisposer2(backStackEntry, dialogHostKt$PopulateVisibleList$1$1$observer$1);
    }
}
