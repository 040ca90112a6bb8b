/*
 * Abstract adapter over transition objects passed in as Object. Subclasses implement target
 * handling, merging, cloning and epicenter setup. The class itself supplies a screen-bounds helper
 * and a runWhenReady default that runs the action at once.
 */
package app.core;

import android.graphics.Rect;
import android.graphics.RectF;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

public abstract class TransitionImpl {
    /**
     * Computes the view's on-screen rectangle, transforms included. It starts from the view's
     * local size and applies the view's own matrix and position. It then walks each View ancestor,
     * undoing its scroll, applying its matrix and adding its position. Finally it adds the root
     * view's screen location.
     */
    public static void getBoundsOnScreen(View view, Rect outRect) {
        if (!ViewCompat.isLaidOut(view)) {
            // A view that is not yet laid out has no bounds, so outRect is left unchanged.
            return;
        }
        RectF rectF = new RectF();
        rectF.set(0.0f, 0.0f, view.getWidth(), view.getHeight());
        view.getMatrix().mapRect(rectF);
        rectF.offset(view.getLeft(), view.getTop());
        View view2;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = view2.getParent()) {
            view2 = (View) parent;
            rectF.offset(-view2.getScrollX(), -view2.getScrollY());
            view2.getMatrix().mapRect(rectF);
            rectF.offset(view2.getLeft(), view2.getTop());
        }
        int[] location = new int[2];
        view.getRootView().getLocationOnScreen(location);
        rectF.offset(location[0], location[1]);
        // Each edge is rounded on its own: a box from left 0.6 to right 11.0 becomes left 1, right
        // 11.
        outRect.set(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    public abstract void addTarget(Object obj, View view);

    public abstract void addTargets(ArrayList arrayList, Object obj);

    public abstract void beginDelayedTransition(ViewGroup viewGroup, Object obj);

    public abstract boolean canHandle(Object obj);

    public abstract Transition cloneTransition(Object obj);

    public abstract Transition mergeTransitionsTogether(Object obj, Object obj2, Object obj3);

    public abstract TransitionSet mergeTransitionSets(Object obj, Object obj2);

    public abstract void removeTarget(Object obj, View view);

    public abstract void replaceTargets(Object obj, View view, ArrayList arrayList);

    public abstract void replaceViewTargets(Object obj, View view, ArrayList arrayList);

    public abstract void setEpicenter(Object obj, Rect rect);

    public abstract void setSharedElementTargets(Object obj, Object obj2, ArrayList arrayList, Object obj3, ArrayList arrayList2);

    public abstract void swapTargets(Object obj, ArrayList arrayList, ArrayList arrayList2);

    public abstract TransitionSet createTransitionSet(Object obj);

    /**
     * The default runs the action synchronously; because the method is not final, subclasses may
     * override it to defer the action.
     */
    public void runWhenReady(Object obj, Runnable action) {
        action.run();
    }
}
