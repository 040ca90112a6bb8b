/*
 * One-argument callback that saves a connection form when fired. It holds the save callback and
 * eight mutable states of the form. Each invocation passes all of them to
 * ProfileConfigSectionKt.saveProfile, which reads the states at that moment. The string argument
 * only has to be non-null; its content is not passed on.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import com.renmedor.android.data.model.ConnectionProfile;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectionFormSaveHandler extends Lambda implements ValueCallback {
    public final ValueCallback onSaved;
    public final MutableState hostState;
    public final MutableState portState;
    public final MutableState userState;
    public final MutableState passwordState;
    public final MutableState keyState;
    public final MutableState passphraseState;
    public final MutableState profileState;
    public final MutableState notesState;

    /**
     * States are stored by position: the sixth string state becomes passphraseState, the seventh
     * parameter holds the ConnectionProfile and the eighth becomes notesState. Reordering
     * arguments here or at the call site changes which value saveProfile treats as which field.
     */
    public ConnectionFormSaveHandler(ValueCallback onSaved, MutableState<String> mutableState, MutableState<String> mutableState2, MutableState<String> mutableState3, MutableState<String> mutableState4, MutableState<String> mutableState5, MutableState<String> mutableState6, MutableState<ConnectionProfile> mutableState7, MutableState<String> mutableState8) {
        super(1);
        this.onSaved = onSaved;
        this.hostState = mutableState;
        this.portState = mutableState2;
        this.userState = mutableState3;
        this.passwordState = mutableState4;
        this.keyState = mutableState5;
        this.passphraseState = mutableState6;
        this.profileState = mutableState7;
        this.notesState = mutableState8;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws here, before anything is saved.
        Intrinsics.checkNotNullParameter((String) obj, "value");
        MutableState mutableState = this.profileState;
        MutableState mutableState2 = this.notesState;
        ProfileConfigSectionKt.saveProfile(this.onSaved, this.hostState, this.portState, this.userState, this.passwordState, this.keyState, this.passphraseState, mutableState, mutableState2);
        return UnitObject.INSTANCE;
    }
}
