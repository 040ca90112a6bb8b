/*
 * Coroutine body that finishes pending transitions on a dialog navigator. It walks every entry in
 * the observed set and calls markTransitionComplete for each one that is neither in the navigator
 * state's back stack nor in the exclusion list. The work never suspends, and create builds a fresh
 * instance over the same state, navigator and list, so each launch starts clean.
 */
package app.core;

import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.NavBackStackEntry;

import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class SyncSelectedContactsCoroutine extends SuspendLambdaBase implements Function2 {
    public final State $selectedSet;
    public final DialogNavigator $viewModelHolder;
    public final SnapshotStateList $exclusionList;

    public SyncSelectedContactsCoroutine(State<? extends Set<NavBackStackEntry>> state, DialogNavigator dialogNavigator, SnapshotStateList<NavBackStackEntry> snapshotStateList, Continuation continuation) {
        super(2, continuation);
        this.$selectedSet = state;
        this.$viewModelHolder = dialogNavigator;
        this.$exclusionList = snapshotStateList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DialogNavigator dialogNavigator = this.$viewModelHolder;
        SnapshotStateList snapshotStateList = this.$exclusionList;
        return new SyncSelectedContactsCoroutine(this.$selectedSet, dialogNavigator, snapshotStateList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncSelectedContactsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The State value is read once when the loop starts, while the back stack is read again
        // for every entry.
        for (NavBackStackEntry destination : (Set<NavBackStackEntry>) this.$selectedSet.getValue()) {
            DialogNavigator navigator = this.$viewModelHolder;
            // Entries that left the back stack and are not excluded get their transition finished.
            if (!((List) navigator.getNavigatorState().getBackStack().getValue()).contains(destination) && !this.$exclusionList.contains(destination)) {
                // For example, an entry popped from the back stack and absent from the exclusion
                // list is marked complete here, while an entry still on the stack is left alone.
                navigator.getNavigatorState().markTransitionComplete(destination);
            }
        }
        return UnitObject.INSTANCE;
    }
}
