/*
 * Static helpers that hide or show the on-screen keyboard through a Compose
 * SoftwareKeyboardController; a null controller throws NullPointerException.
 */
package app.core;

import androidx.compose.ui.platform.SoftwareKeyboardController;

public abstract class KeyboardControllerHelper {
    public static void hideKeyboard(SoftwareKeyboardController softwareKeyboardController) {
        softwareKeyboardController.hide();
    }

    public static void showKeyboard(SoftwareKeyboardController softwareKeyboardController) {
        softwareKeyboardController.show();
    }
}
