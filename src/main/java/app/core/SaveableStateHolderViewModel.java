/*
 * Keeps a stable UUID for a back-stack entry in its SavedStateHandle under a fixed key, reusing a
 * stored id or creating a new one. On onCleared it removes that id's saved state from the
 * SaveableStateHolder in saveableStateHolderRef. The reference must be assigned before onCleared
 * runs, or an uninitialized-property exception is thrown. The reference is weak, so the holder can
 * be collected while this view model still lives.
 */
package app.core;

import androidx.compose.runtime.saveable.SaveableStateHolder;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class SaveableStateHolderViewModel extends ViewModel {

    public final String saveableStateKey;
    public final UUID backStackEntryId;
    public WeakReference saveableStateHolderRef;

    public SaveableStateHolderViewModel(SavedStateHandle savedStateHandle) {
        this.saveableStateKey = "SaveableStateHolder_BackStackEntryKey";
        SavedStateHandle values = savedStateHandle;
        Object value;
        try {
            value = values.get("SaveableStateHolder_BackStackEntryKey");
        } catch (ClassCastException e) {
            // Drop the stored entry together with its live data and flow.
            values.remove("SaveableStateHolder_BackStackEntryKey");
            value = null;
        }
        UUID uuid = (UUID) value;
        // With no stored id, a fresh random UUID is created and passed to savedStateHandle.set under
        // the same key.
        if (uuid == null) {
            uuid = UUID.randomUUID();
            savedStateHandle.set(this.saveableStateKey, uuid);
        }
        // The id stays fixed for the life of this view model and is the key later passed to
        // removeState.
        this.backStackEntryId = uuid;
    }

    @Override
    public void onCleared() {
        WeakReference weakReference = this.saveableStateHolderRef;
        if (weakReference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveableStateHolderRef");
            throw null;
        }
        SaveableStateHolder saveableStateHolder = (SaveableStateHolder) weakReference.get();
        // If the holder has already been collected, get returns null and no state is removed; the
        // reference is still cleared below.
        if (saveableStateHolder != null) {
            saveableStateHolder.removeState(this.backStackEntryId);
        }
        WeakReference weakReference2 = this.saveableStateHolderRef;
        if (weakReference2 != null) {
            weakReference2.clear();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("saveableStateHolderRef");
            throw null;
        }
    }
}
