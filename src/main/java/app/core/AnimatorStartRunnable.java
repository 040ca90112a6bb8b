/*
 * Runnable that first sends the inset animation's start notification for the view and callback,
 * then starts the ValueAnimator, so the start is reported before the animator begins producing
 * frames.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public class AnimatorStartRunnable implements Runnable {
    public final View view;
    public final InsetsAnimation owner;
    public final InsetsAnimation.Bounds callback;
    public final ValueAnimator animator;

    public AnimatorStartRunnable(InsetsAnimation.Impl.ApplyInsetsListener listener, View view, InsetsAnimation owner, InsetsAnimation.Bounds callback, ValueAnimator animator) {
        this.view = view;
        this.owner = owner;
        this.callback = callback;
        this.animator = animator;
    }

    @Override
    public final void run() {
        InsetsAnimation.Impl.dispatchOnStart(this.view, this.owner, this.callback);
        this.animator.start();
    }
}
