package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SplashEffectLambda extends Lambda implements Function2 {
    public final NoArgAction $action;
    public final MutableState $state;

    public SplashEffectLambda(MutableState<Boolean> mutableState, NoArgAction noArgAction) {
        super(2);
        this.$state = mutableState;
        this.$action = noArgAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The body is skipped only when the change flags match and the composer reports it may
        // skip.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1095447387, $changed, -1, "com.example.android.ui.screens.SplashScreen.<anonymous> (SplashScreen.kt:178)");
            }
            $composer.startReplaceableGroup(218264960);
            MutableState mutableState = this.$state;
            // The click action is rebuilt when the state object or the action instance changes, or
            // when nothing is remembered yet. Otherwise the same instance reaches the button
            // across recompositions.
            boolean changed = $composer.changed(mutableState);
            NoArgAction noArgAction = this.$action;
            boolean invalid = changed | $composer.changedInstance(noArgAction);
            Object rememberedValue = $composer.rememberedValue();
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ResetAndInvokeAction(noArgAction, mutableState);
                $composer.updateRememberedValue(rememberedValue);
            }
            $composer.endReplaceableGroup();
            SplashComposableLambdas.INSTANCE.getClass();
            // The button gets the remembered ResetAndInvokeAction and the shared buttonContent.
            AppButtons.textButton((NoArgAction) rememberedValue, null, false, null, null, null, false, SplashComposableLambdas.buttonContent, $composer, 12582912, 126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
