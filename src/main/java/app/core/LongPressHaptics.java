package app.core;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import kotlin.jvm.internal.Lambda;

public final class LongPressHaptics extends Lambda implements ValueCallback {
    public final HapticFeedback haptic;
    public final NoArgAction onLongPress;

    public LongPressHaptics(HapticFeedback hapticFeedback, NoArgAction noArgAction) {
        super(1);
        this.haptic = hapticFeedback;
        this.onLongPress = noArgAction;
    }

    @Override // app.core.ValueCallback
    public final Object invoke(Object obj) {
        ((Offset) obj).unbox_impl();
        // The press position is unboxed and ignored. Haptic feedback fires before onLongPress
        // runs, so the vibration precedes any resulting UI change.
        int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
        this.haptic.performHapticFeedback_CdsT49E(longPress);
        this.onLongPress.invoke();
        return UnitObject.INSTANCE;
    }
}
