/*
 * Builds the enter and exit transform for animated navigation between back-stack entries, and
 * keeps a z-index for each entry id so the incoming screen is layered correctly. The map is shared
 * across calls. Each call reads the initial entry's z-index, moves it up or down by the
 * navigator's pop flag, and stores the result under the target entry's id. The enter and exit
 * callbacks supply the actual transitions.
 */
package app.core;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.ContentTransform;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.State;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentTransitionFactory extends Lambda implements ValueCallback {
    // z-index per entry id
    public final Map offsets;
    public final ComposeNavigator direction;
    public final ValueCallback enter;
    public final ValueCallback exit;
    public final State states;

    public ContentTransitionFactory(Map<String, Float> offsets, ComposeNavigator direction, ValueCallback enter, ValueCallback exit, State<? extends List<NavBackStackEntry>> states) {
        super(1);
        this.offsets = offsets;
        this.direction = direction;
        this.enter = enter;
        this.exit = exit;
        this.states = states;
    }

    @Override
    public final Object invoke(Object obj) {
        AnimatedContentTransitionScope animatedContentTransitionScope = (AnimatedContentTransitionScope) obj;
        // If the initial entry is no longer in the back-stack list, nothing animates and both
        // transitions are None.
        if (((List) states.getValue()).contains(animatedContentTransitionScope.getInitialState())) {
            String initialId = ((NavBackStackEntry) animatedContentTransitionScope.getInitialState()).getId();
            Map map = this.offsets;
            Float stored = (Float) map.get(initialId);
            float offset;
            if (stored != null) {
                offset = stored;
            } else {
                // The first time an entry is seen it is seeded at 0, which gives later transitions
                // a base to step from.
                map.put(((NavBackStackEntry) animatedContentTransitionScope.getInitialState()).getId(), 0.0f);
                offset = 0.0f;
            }
            // Moving to another entry lowers the z-index when popping and raises it otherwise
            if (!Intrinsics.areEqual(((NavBackStackEntry) animatedContentTransitionScope.getTargetState()).getId(), ((NavBackStackEntry) animatedContentTransitionScope.getInitialState()).getId())) {
                // For example, with the initial entry stored at 2, a pop to another entry stores 1
                // for the target and a push stores 3.
                if ((Boolean) direction.isPop$navigation_compose_release().getValue()) {
                    offset -= 1.0f;
                } else {
                    offset += 1.0f;
                }
            }
            Float targetOffset = offset;
            // This is stored even when both ids match, so a transition to the same entry keeps its
            // current z-index.
            map.put(((NavBackStackEntry) animatedContentTransitionScope.getTargetState()).getId(), targetOffset);
            ContentTransform transform = AnimatedContentKt.togetherWith((EnterTransition) enter.invoke(animatedContentTransitionScope), (ExitTransition) exit.invoke(animatedContentTransitionScope));
            // Only the incoming content gets this z-index, so a pushed screen draws above the
            // screen it replaces and a screen reached by popping draws below it.
            transform.setTargetContentZIndex(offset);
            return transform;
        }
        return AnimatedContentKt.togetherWith(EnterTransition.Companion.getNone(), ExitTransition.Companion.getNone());
    }
}
