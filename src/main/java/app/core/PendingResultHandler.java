/*
 * Handles a result for the oldest pending fragment launch. It removes the first entry from the
 * owner's launchedFragments queue, looks up the fragment by that entry's id in the fragment store,
 * and reads the result code and data. Beyond that lookup, the only work is building string forms
 * when logging at level 2 is enabled.
 */
package app.core;

import android.content.Intent;

import java.util.Objects;

public class PendingResultHandler implements ResultCallbackBase {
    public final FragmentSaver owner;

    public PendingResultHandler(FragmentSaver fragmentManager) {
        this.owner = fragmentManager;
    }

    @Override // app.core.ResultCallbackBase
    public final void onResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        FragmentSaver owner = this.owner;
        // pollFirst removes the entry, so each result consumes one launch record; an empty queue
        // gives null and the method returns.
        FragmentSaver.LaunchedFragmentInfo launchedFragmentInfo = (FragmentSaver.LaunchedFragmentInfo) owner.launchedFragments.pollFirst();
        if (launchedFragmentInfo == null) {
            toString();
            return;
        }
        String str = launchedFragmentInfo.remoteUUID;
        // A fragment no longer in the store is skipped without error.
        Fragment fragmentFindFragmentByWho = owner.fragmentStore.findFragmentByWho(str);
        if (fragmentFindFragmentByWho != null) {
            int i = activityResult.resultCode;
            Intent intent = activityResult.data;
            if (FragmentSaver.isLoggable(2)) {
                fragmentFindFragmentByWho.toString();
                Objects.toString(intent);
            }
        }
    }
}
