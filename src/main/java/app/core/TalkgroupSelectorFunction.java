/*
 * One-argument callback that passes a talkgroup string to the captured RadioViewModel's
 * selectTalkgroup and returns Unit.
 */
package app.core;

import com.renmedor.android.viewmodel.RadioViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TalkgroupSelectorFunction extends Lambda implements ValueCallback {
    public final RadioViewModel viewModel;

    public TalkgroupSelectorFunction(RadioViewModel model) {
        super(1);
        this.viewModel = model;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-String argument fails the cast, and a null one fails the not-null check, both
        // before the view model is touched.
        String s = (String) value;
        Intrinsics.checkNotNullParameter(s, "tg");
        this.viewModel.selectTalkgroup(s);
        return UnitObject.INSTANCE;
    }
}
