/*
 * Builds a lazy-list item holding a full-width, fixed-height permission button whose focus is
 * tracked in a caller-owned MutableState and drawn as a border. The caller supplies the focus and
 * bring-into-view requesters, the coroutine scope and the focused flag, and focus changes go to
 * FocusChangeHandler4 along with those same three objects.
 */
package app.core

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a lambda instead of drawing directly, so nothing is composed until the list invokes it
 * inside an item. Because focused.value is read during composition, each change to the flag
 * recomposes the button, which adds or removes the 3.dp primary-colour border; the border's corner
 * radius matches the button shape.
 */
fun permissionRequestItem(
    layout: UiDimensions,
    bringIntoView: BringIntoViewRequester,
    focusRequester: FocusRequester,
    onClick: () -> Unit,
    scope: CoroutineScope,
    focused: MutableState<Boolean>,
    itemContent: TextStyles,
): @Composable LazyItemScope.() -> Unit = {
    Button(
        modifier = Modifier.fillMaxWidth()
            .height(layout.buttonHeight)
            .bringIntoViewRequester(bringIntoView)
            .focusRequester(focusRequester)
            .onFocusChanged(FocusChangeHandler4(scope, focused, bringIntoView))
            .then(
                if (focused.value) Modifier.border(3.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(layout.cornerMedium))
                else Modifier
            ),
        shape = RoundedCornerShape(layout.cornerMedium),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppColors.containerColor,
            contentColor = AppColors.contentColor
        ),
        content = { GrantPermissionsButtonContent(itemContent).invoke(this, currentComposer, 0) },
        onClick = onClick
    )
}
