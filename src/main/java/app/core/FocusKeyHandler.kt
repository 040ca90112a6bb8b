/*
 * Handles key events for a navigation item: D-pad up moves focus, and the activation keys (Enter,
 * Space, D-pad center, numpad Enter) navigate to the item's route. A key-down of an activation key
 * sets pressedState and navigates once, and the matching key-up clears it, so holding the key does
 * not navigate again. Every handled key returns true; any other key or action returns false so the
 * event passes on.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

class FocusKeyHandler : Lambda<Any?>, ValueCallback {
    @JvmField val focusState: NavDestination?;
    @JvmField val focusableRequester: FocusRequester;
    @JvmField val focusManager: FocusManager;
    @JvmField val view: View;
    @JvmField val controller: NavController;
    /**
     * Supplies the route that an activation key navigates to.
     */
    @JvmField val keyMap: NavItem;
    /**
     * Set on an activation key-down and cleared on its key-up; if the up event never arrives,
     * later presses are ignored.
     */
    @JvmField val pressedState: MutableState<Boolean>;

    constructor(screenDestination: NavDestination?, focusRequester: FocusRequester, focusManager: FocusManager, view: View, screenController: NavController, navItem: NavItem, mutableState: MutableState<Boolean>) : super(1) {
        this.focusState = screenDestination;
        this.focusableRequester = focusRequester;
        this.focusManager = focusManager;
        this.view = view;
        this.controller = screenController;
        this.keyMap = navItem;
        this.pressedState = mutableState;
    }

    @Override
    override fun invoke(keyEventArg: Any?): Any? {
        val handled: Boolean;
        // The argument must be a Compose KeyEvent, or the cast fails; the rest of the method works
        // on the wrapped Android event.
        val event = (keyEventArg as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent;
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            val key = event.getKeyCode();
            val companion = Key.Companion;
            if (key == KeyEvent.KEYCODE_DPAD_UP) {
                val destination = this.focusState;
                // Only on the settings destination does up go to focusableRequester; a null
                // destination compares a null route.
                if (Intrinsics.areEqual(if (destination != null) destination.route else null, NavItem.SettingsItem.INSTANCE.key)) {
                    try {
                        this.focusableRequester.requestFocus();
                    } catch (unused: Exception) {
                        // If the focus request throws, focus still moves up, so the key is handled
                        // either way.
                        this.focusManager.moveFocus(FocusDirection.Up);
                    }
                } else {
                    this.focusManager.moveFocus(FocusDirection.Up);
                }
                return true;
            }
            val isEnter = event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            val mutableState = this.pressedState;
            if (isEnter || event.getKeyCode() == KeyEvent.KEYCODE_SPACE || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                // Ignore repeated key-down events until the key is released.
                if (mutableState.value) {
                    return true;
                }
                mutableState.value = true;
                this.view.performHapticFeedback(0);
                val route = this.keyMap.key;
                val screenController = this.controller;
                // Navigation options come from a NavigateOptionsBuilder built on the same
                // controller.
                screenController.navigate(route, { NavigateOptionsBuilder(screenController).invoke(this) });
                return true;
            }
        } else {
            // Any action other than down or up is left unhandled.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            val key = event.getKeyCode();
            val companion = Key.Companion;
            if (key == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SPACE || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                // Releasing an activation key re-arms the press guard for the next key-down.
                this.pressedState.value = false;
                handled = true;
                return handled;
            }
        }
        // Reached by down events of keys other than D-pad up and the activation keys, and by up
        // events of other keys.
        handled = false;
        return handled;
    }
}
