/*
 * Acts as a one-argument callback that takes a talkgroup string and passes it to the captured
 * RadioViewModel's selectTalkgroupLocked, returning the Unit instance.
 */
package app.core;

import com.renmedor.android.viewmodel.RadioViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TalkgroupSelectHandler extends Lambda implements Function1 {
    public final RadioViewModel radioViewModel;

    public TalkgroupSelectHandler(RadioViewModel radioViewModel) {
        super(1);
        this.radioViewModel = radioViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        String tg = (String) value;
        // Throws on a null talkgroup before the view model is reached.
        Intrinsics.checkNotNullParameter(tg, "tg");
        this.radioViewModel.selectTalkgroupLocked(tg);
        return UnitObject.INSTANCE;
    }
}
