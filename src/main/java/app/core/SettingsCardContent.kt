/*
 * Draws a full-width, focusable settings row with a tune icon, the title "Advanced Audio Settings"
 * and a trailing chevron, usable by touch and by D-pad or keyboard. The class keeps its
 * dependencies as fields and renders when invoked. A touch click and an Enter or D-pad center
 * release both play the click sound and then run the same action. When the row gains focus, it
 * scrolls itself into view through the shared requester and scope.
 */
package app.core

import android.view.SoundEffectConstants
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * expanded is read only to drive the focus border, and action is the single callback that both the
 * click path and the key path run.
 */
class SettingsCardContent(
    private val requester: BringIntoViewRequester,
    private val dimens: UiDimensions,
    private val scope: CoroutineScope,
    private val expanded: MutableState<Boolean>,
    private val view: View,
    private val action: () -> Unit,
    private val callback: TextStyles,
) {
  @OptIn(ExperimentalFoundationApi::class)
  @Composable
  operator fun invoke(columnScope: ColumnScope) {
    // SpaceBetween puts the label group at the start and the chevron at the far end of the row.
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .bringIntoViewRequester(requester)
                .onFocusChanged { focusState ->
                  // When the card itself gets focus (not children), scroll it into view
                  if (focusState.isFocused) {
                    // bringIntoView is a suspend call and the focus callback is not a coroutine,
                    // so it is launched in the given scope.
                    scope.launch { requester.bringIntoView() }
                  }
                }
                .focusBorder(expanded.value, RoundedCornerShape(dimens.cornerSmall), dimens.borderNormal, true)
                .onKeyEvent { keyEvent ->
                  // Run the action on a D-pad center or Enter release
                  if (keyEvent.type == KeyEventType.KeyUp &&
                      (keyEvent.key == Key.DirectionCenter || keyEvent.key == Key.Enter)) {
                    // The click sound is played by hand here to match the clickable path, so key
                    // and touch activation give the same feedback.
                    view.playSoundEffect(SoundEffectConstants.CLICK)
                    action()
                    // Returning true consumes the key-up so handlers further out do not see it.
                    true
                  } else {
                    // Key-down events and every other key return false and pass on, so arrow keys
                    // can still move focus.
                    false
                  }
                }
                .focusable()
                .clickable(
                    onClick = {
                      view.playSoundEffect(SoundEffectConstants.CLICK)
                      action()
                    })
                .padding(
                    horizontal = dimens.settingsItemPadding,
                    vertical = dimens.settingsItemVerticalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // weight(1f) gives the label group all the width the chevron leaves, so a long title cannot
      // push the chevron out of the row.
      Row(
          modifier = Modifier.weight(1f),
          verticalAlignment = Alignment.CenterVertically,
      ) {
        // A null contentDescription makes screen readers skip this icon and read only the title
        // text.
        Icon(
            imageVector = Icons.Default.Tune,
            contentDescription = null,
            modifier = Modifier.size(dimens.iconSmall),
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(modifier = Modifier.width(dimens.paddingMedium))
        Text(
            text = "Advanced Audio Settings",
            fontSize = callback.settingsTitleSize,
            color = MaterialTheme.colorScheme.onSurface,
        )
      }

      // The chevron uses the larger iconMedium size and the onSurfaceVariant colour.
      Icon(
          imageVector = Icons.Default.ChevronRight,
          contentDescription = null,
          modifier = Modifier.size(dimens.iconMedium),
          tint = MaterialTheme.colorScheme.onSurfaceVariant,
      )
    }

  }
}
