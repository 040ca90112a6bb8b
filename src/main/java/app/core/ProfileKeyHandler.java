/*
 * Key handler for one row of a profile picker dialog, holding that row's index and profile plus
 * the shared list of focus requesters. On key-down, D-pad up and down move focus to the previous
 * or next row. Enter, numpad Enter and D-pad center select the row's profile, and Escape or Back
 * closes the dialog. The returned Boolean tells Compose whether the event was consumed.
 */
package app.core;

import android.view.KeyEvent;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;

import com.renmedor.android.data.model.ConnectionProfile;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileKeyHandler extends Lambda implements ValueCallback {
    public final MutableState $dialogVisible$delegate;
    public final List $focusRequesters;
    public final int $index;
    public final List $profiles;
    public final ConnectionProfile $profile;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final MutableState<ConnectionProfile> $selectedProfile$delegate;

    public ProfileKeyHandler(int i, List<FocusRequester> list, List<ConnectionProfile> list2, ConnectionProfile connectionProfile, kotlin.jvm.functions.Function1 valueCallback, MutableState<ConnectionProfile> mutableState, MutableState<Boolean> mutableState2) {
        super(1);
        this.$index = i;
        this.$focusRequesters = list;
        this.$profiles = list2;
        this.$profile = connectionProfile;
        this.$onSelect = valueCallback;
        this.$selectedProfile$delegate = mutableState;
        this.$dialogVisible$delegate = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(event, "event");
        boolean handled = false;
        // Only ACTION_DOWN is handled, so the matching key-up is reported as not consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int i = this.$index;
            long key = event.getKeyCode();
            Key.Companion companion = Key.Companion;
            if (key == KeyEvent.KEYCODE_DPAD_UP) {
                // At index 0, up touches no requester but is still consumed, so focus does not
                // escape past the first row.
                if (i > 0) {
                    ((FocusRequester) this.$focusRequesters.get(i - 1)).requestFocus();
                }
                handled = true;
            } else if (key == KeyEvent.KEYCODE_DPAD_DOWN) {
                // The bound uses the profile list's size: with 3 profiles, index 2 is the last
                // row, and down is consumed without moving. The focus list must have at least as
                // many entries as the profile list.
                if (i < this.$profiles.size() - 1) {
                    ((FocusRequester) this.$focusRequesters.get(i + 1)).requestFocus();
                }
                handled = true;
            } else if (key != KeyEvent.KEYCODE_ENTER && key != KeyEvent.KEYCODE_NUMPAD_ENTER && key != KeyEvent.KEYCODE_DPAD_CENTER) {
                // Any other key leaves handled false, so the event is passed on to other handlers.
                if (key == KeyEvent.KEYCODE_ESCAPE || key == KeyEvent.KEYCODE_BACK) {
                    this.$dialogVisible$delegate.setValue(Boolean.FALSE);
                    handled = true;
                }
            } else {
                // The shared selected state is set first, then the callback receives the profile,
                // and the dialog closes last.
                this.$selectedProfile$delegate.setValue(this.$profile);
                this.$onSelect.invoke(this.$profile);
                this.$dialogVisible$delegate.setValue(Boolean.FALSE);
                handled = true;
            }
        }
        return Boolean.valueOf(handled);
    }
}
