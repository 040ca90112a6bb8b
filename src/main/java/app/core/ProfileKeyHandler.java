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

/**
 * Key handler for one row of the profile list. It returns true when the key is consumed.
 */
public final class ProfileKeyHandler extends Lambda implements ValueCallback {
    public final MutableState $dialogVisible$delegate;
    public final List $focusRequesters;
    public final int $index;
    public final List $profiles;
    public final ConnectionProfile $profile;
    public final ValueCallback $onSelect;
    public final MutableState<ConnectionProfile> $selectedProfile$delegate;

    /**
     * focusRequesters is indexed by row but bounded by profiles.size(), so it needs at least as
     * many entries as profiles.
     */
    public ProfileKeyHandler(int i, List<FocusRequester> list, List<ConnectionProfile> list2, ConnectionProfile connectionProfile, ValueCallback valueCallback, MutableState<ConnectionProfile> mutableState, MutableState<Boolean> mutableState2) {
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
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) obj).unbox_impl();
        Intrinsics.checkNotNullParameter(event, "event");
        boolean handled = false;
        // Only key-down events are handled. Key-up and other event types return false and pass on.
        if (KeyEventType.equals_impl0(KeyEvent_androidKt.getType_ZmokQxo(event), KeyEventType.Companion.getKeyDown_CS__XNY())) {
            int i = this.$index;
            long key = KeyEvent_androidKt.getKey_ZmokQxo(event);
            Key.Companion companion = Key.Companion;
            if (Key.equals_impl0(key, companion.getDirectionUp_EK5gGoQ())) {
                // Up on the first row and Down on the last are still consumed, so focus stays
                // inside the list.
                if (i > 0) {
                    ((FocusRequester) this.$focusRequesters.get(i - 1)).requestFocus();
                }
                handled = true;
            } else if (Key.equals_impl0(key, companion.getDirectionDown_EK5gGoQ())) {
                if (i < this.$profiles.size() - 1) {
                    ((FocusRequester) this.$focusRequesters.get(i + 1)).requestFocus();
                }
                handled = true;
            } else if (!Key.equals_impl0(key, companion.getEnter_EK5gGoQ()) && !Key.equals_impl0(key, companion.getNumPadEnter_EK5gGoQ()) && !Key.equals_impl0(key, companion.getDirectionCenter_EK5gGoQ())) {
                if (Key.equals_impl0(key, companion.getEscape_EK5gGoQ()) || Key.equals_impl0(key, companion.getBack_EK5gGoQ())) {
                    this.$dialogVisible$delegate.setValue(Boolean.FALSE);
                    handled = true;
                }
            } else {
                // The selection is stored before onSelect runs, and the dialog closes last.
                this.$selectedProfile$delegate.setValue(this.$profile);
                this.$onSelect.invoke(this.$profile);
                this.$dialogVisible$delegate.setValue(Boolean.FALSE);
                handled = true;
            }
        }
        return Boolean.valueOf(handled);
    }
}
