/*
 * Supplies a fixed rectangle as a transition's epicenter. It returns null instead when that
 * rectangle is null or has zero area.
 */
package app.core;

import android.graphics.Rect;
import android.transition.Transition;

import androidx.fragment.app.FragmentTransitionImpl;

public class EpicenterAdapter extends Transition.EpicenterCallback {
    public final Rect bounds;

    public EpicenterAdapter(FragmentTransitionImpl owner, Rect rect) {
        this.bounds = rect;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        Rect rect = this.bounds;
        if (rect == null || rect.isEmpty()) {
            return null;
        }
        return rect;
    }
}
