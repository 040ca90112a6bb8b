/*
 * Receives an activity result, pairs it with the oldest pending request queued in the shared
 * FragmentSaver, and looks up the fragment registered under that request's tag.
 */
package app.core;

import android.content.Intent;

import java.util.Objects;

public class IntentResultHandler implements ResultCallbackBase {
    public final FragmentSaver fragmentSaver;

    public IntentResultHandler(FragmentSaver fragmentSaver) {
        this.fragmentSaver = fragmentSaver;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // pollFirst removes the request, so each result consumes one queued entry; an empty queue
        // yields null and the result is dropped.
        FragmentSaver.Pending pending = (FragmentSaver.Pending) this.fragmentSaver.pendingRequests.pollFirst();
        if (pending == null) {
            toString();
            return;
        }
        String str = pending.tag;
        Fragment fragment = this.fragmentSaver.fragmentManager.findFragmentByTag(str);
        if (fragment != null) {
            int i = activityResult.resultCode;
            Intent intent = activityResult.data;
            if (FragmentSaver.isLoggable(2)) {
                fragment.toString();
                Objects.toString(intent);
            }
        }
    }
}
