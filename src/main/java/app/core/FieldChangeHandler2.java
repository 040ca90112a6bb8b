/*
 * Serves as a one-argument text change callback in a connection profile form. Each time it is
 * invoked with a string, it saves the whole profile by passing ProfileConfigSectionKt.saveProfile
 * the outer change callback and the state holders for name, host, port, user, password, key, the
 * current ConnectionProfile and a status text. The holders are captured once at construction and
 * shared with whatever code created this handler.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import com.renmedor.android.data.model.ConnectionProfile;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FieldChangeHandler2 extends Lambda implements ValueCallback {
    public final ValueCallback onChanged;
    public final MutableState nameState;
    public final MutableState hostState;
    public final MutableState portState;
    public final MutableState userState;
    public final MutableState passwordState;
    public final MutableState keyState;
    public final MutableState profileState;
    public final MutableState statusState;

    public FieldChangeHandler2(
            ValueCallback onChanged,
            MutableState<String> nameState,
            MutableState<String> hostState,
            MutableState<String> portState,
            MutableState<String> userState,
            MutableState<String> passwordState,
            MutableState<String> keyState,
            MutableState<ConnectionProfile> profileState,
            MutableState<String> statusState
    ) {
        super(1);
        this.onChanged = onChanged;
        this.nameState = nameState;
        this.hostState = hostState;
        this.portState = portState;
        this.userState = userState;
        this.passwordState = passwordState;
        this.keyState = keyState;
        this.profileState = profileState;
        this.statusState = statusState;
    }

    @Override
    public Object invoke(Object value) {
        String it = (String) value;
        // Only the null check uses the received text; the save reads the values the states hold at
        // call time.
        Intrinsics.checkNotNullParameter(it, "value");
        ProfileConfigSectionKt.saveProfile(
                onChanged,
                nameState,
                hostState,
                portState,
                userState,
                passwordState,
                keyState,
                profileState,
                statusState
        );
        // Returns the shared unit value that a Kotlin lambda result requires.
        return UnitObject.INSTANCE;
    }
}
