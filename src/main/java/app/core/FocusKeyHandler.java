package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Key handler for a navigation item. Up moves focus, and the activation keys navigate to keyMap's
 * route once per press.
 */
public final class FocusKeyHandler extends Lambda implements ValueCallback {
    public final ScreenDestination focusState;
    public final FocusRequester focusableRequester;
    public final FocusManager focusManager;
    public final View view;
    public final ScreenController controller;
    public final NavItem keyMap;
    public final MutableState pressedState;

    public FocusKeyHandler(ScreenDestination screenDestination, FocusRequester focusRequester, FocusManager focusManager, View view, ScreenController screenController, NavItem navItem, MutableState<Boolean> mutableState) {
        super(1);
        this.focusState = screenDestination;
        this.focusableRequester = focusRequester;
        this.focusManager = focusManager;
        this.view = view;
        this.controller = screenController;
        this.keyMap = navItem;
        this.pressedState = mutableState;
    }

    @Override
    public final Object invoke(Object keyEventArg) {
        boolean handled;
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) keyEventArg).getNativeKeyEvent();
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long key = event.getKeyCode();
            Key.Companion companion = Key.Companion;
            // Up is always consumed, whichever focus path is taken.
            if (key == KeyEvent.KEYCODE_DPAD_UP) {
                ScreenDestination destination = this.focusState;
                // A null destination yields a null route for this comparison.
                if (Intrinsics.areEqual(destination != null ? destination.route : null, NavItem.catalog.settings.key)) {
                    // On the settings route focus goes to the given requester. If that throws,
                    // focus moves up as on other routes.
                    try {
                        this.focusableRequester.requestFocus();
                    } catch (Exception unused) {
                        this.focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getUp_dhqQ_8s());
                    }
                } else {
                    this.focusManager.moveFocus_3ESFkO8(FocusDirection.Companion.getUp_dhqQ_8s());
                }
                return Boolean.TRUE;
            }
            boolean isEnter = event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            MutableState mutableState = this.pressedState;
            // Enter, space, center and numpad Enter all activate. Other key-down events return
            // false so default handling applies.
            if (isEnter || event.getKeyCode() == KeyEvent.KEYCODE_SPACE || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                // Ignore repeated key-down events until the key is released.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    return Boolean.TRUE;
                }
                // The flag is set before navigating, so repeated key-downs that arrive while
                // navigation runs are swallowed.
                mutableState.setValue(Boolean.TRUE);
                this.view.performHapticFeedback(0);
                String route = this.keyMap.key;
                ScreenController screenController = this.controller;
                // Navigation uses options built from the same controller.
                screenController.navigate(route, new NavigateOptionsLambda(screenController));
                return Boolean.TRUE;
            }
        } else {
            // Event types other than down and up are passed on.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return Boolean.FALSE;
            }
            long key = event.getKeyCode();
            Key.Companion companion = Key.Companion;
            // Releasing any activation key clears the pressed flag, even if this handler did not
            // act on the press.
            if (key == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SPACE || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                this.pressedState.setValue(Boolean.FALSE);
                handled = true;
                return Boolean.valueOf(handled);
            }
        }
        handled = false;
        return Boolean.valueOf(handled);
    }
}
