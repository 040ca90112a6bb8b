package app.core;

import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * popUpTo's options for NavigateOptionsBuilder: the popped screens' state is saved, so that
 * restoreState brings it back when their item is chosen again.
 */
public final class PopUpToOptions extends Lambda implements Function1 {
    public static final PopUpToOptions INSTANCE = new PopUpToOptions();

    public PopUpToOptions() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        ((PopUpToBuilder) value).setSaveState(true);
        return Unit.INSTANCE;
    }
}
