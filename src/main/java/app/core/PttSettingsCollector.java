package app.core;

import android.util.Log;

import com.renmedor.android.data.model.AppSettings;
import com.renmedor.android.hardware.HardwarePTTMonitor;
import com.renmedor.android.viewmodel.RadioViewModel;

import java.util.Objects;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to AppSettings changes and manages the PTT hardware button.
 *
 * When pocButtonEnabled becomes true:
 *   1. Register key callbacks
 *   2. Set PTT mode
 *   3. Set toggle callback
 *   4. Enable remapping (clear state)
 *   5. Restore learned PTT key code if persisted
 *   6. Start monitoring if connected
 *
 * When pocButtonEnabled becomes false:
 *   1. Unregister hardware receivers
 *
 * While it stays enabled, only the PTT mode is updated. The new state is
 * stored in every case.
 */
public final class PttSettingsCollector implements FlowCollector {

    /**
     * Holds the pocButtonEnabled value from the previous emission. Comparing against it turns each
     * settings emission into an enable, disable or no-change step.
     */
    public final BooleanHolder    stateHolder;
    public final RadioViewModel   viewModel;

    public PttSettingsCollector(BooleanHolder stateHolder,
                                RadioViewModel viewModel) {
        this.stateHolder = stateHolder;
        this.viewModel   = viewModel;
    }

    @Override
    public final Object emit(Object value,
                             Continuation continuation) {

        AppSettings settings  = (AppSettings) value;
        boolean     poc       = settings.getPocButtonEnabled();
        boolean     wasEnabled = stateHolder.value;

        // Full setup runs only on the false-to-true edge, so repeated emissions with the button on
        // never register receivers twice.
        if (poc && !wasEnabled) {
            /* ── Transition: enabled ─────────────────────────────────── */

            /* 1. Register key callbacks */
            viewModel.hardwarePTTMonitor.registerReceivers(
                    new StartPttAction(viewModel),
                    () -> { viewModel.stopPTT(); return Unit.INSTANCE; }
            );

            /* 2. Set PTT mode */
            HardwarePTTMonitor hw = viewModel.hardwarePTTMonitor;
            PttMode mode = settings.getPttMode();
            hw.getClass();
            // Throws if the settings yield a null mode, before the monitor's mode is overwritten.
            Intrinsics.checkNotNullParameter(mode, "mode");
            hw.setMode(mode);

            mode.toString();
            Objects.toString(settings.getPttMode());

            /* 3. Set toggle callback */
            viewModel.hardwarePTTMonitor.setToggleCallback(new PttToggleAction(viewModel));

            /* 4. Enable remapping */
            HardwarePTTMonitor hwm = viewModel.hardwarePTTMonitor;
            hwm.setLearning(true);
            // Clearing the pressed key and the counts before step 5 means a persisted learned code
            // is the only key the monitor starts with.
            hwm.setLearnedKeyCode(null);
            hwm.getDetectedKeyCodes().clear();

            /* 5. Restore learned PTT key code */
            Number learned = settings.getLearnedPTTKeyCode();
            // With no persisted code, pressedKeyCode stays null after the reset above.
            if (learned != null) {
                int code = learned.intValue();
                viewModel.hardwarePTTMonitor.setLearnedKeyCode(code);
                String msg = "Restored learned PTT button: KeyCode=" + code;
                Log.i("RadioViewModel", msg);
            }

            /* 6. Start monitoring if connected */
            if (viewModel.networkManager.isConnected()) {
                // Monitoring starts only if the network is connected at the moment of enabling. A
                // later connection is not handled here.
                viewModel.hardwarePTTMonitor.startLogcatMonitor();
            }

        } else if (!poc && wasEnabled) {
            /* ── Transition: disabled ────────────────────────────────── */

            viewModel.hardwarePTTMonitor.release();

        } else if (poc) {
            /* ── Still enabled: update mode only ─────────────────────── */

            HardwarePTTMonitor hw = viewModel.hardwarePTTMonitor;
            PttMode mode = settings.getPttMode();
            hw.getClass();
            Intrinsics.checkNotNullParameter(mode, "mode");
            hw.setMode(mode);

            mode.toString();
        }

        // Stored after handling, and also when nothing changed, so the next emission compares
        // against this one.
        stateHolder.value = poc;
        return Unit.INSTANCE;
    }
}
