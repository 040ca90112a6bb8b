/*
 * Draws a settings card with two tappable rows. "Device Settings" raises a local flag, scrolls the
 * card into view and opens the system sound settings. "Advanced Audio" only calls the caller's
 * callback. The flag, the scroll requester and the coroutine scope are remembered together, so
 * they live as long as the card stays in composition.
 */
package app.core

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import kotlinx.coroutines.launch

// The AUDIO OPTIONS card as a top-level function, as SettingsScreen calls it. The merged holder
// AudioOptions.kt, which also carries this body, stays out of the build (library copies).
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AudioOptionsSection(
    onAdvancedAudioClick: () -> Unit
) {
    // Spacing and text sizes come from the shared helpers, so this card matches the other settings
    // cards.
    val ui = rememberUIDimensions()
    val textSizes = rememberTextSizes()
    val view = LocalView.current
    // remember keeps the flag across recompositions. Without it, each recomposition would reset
    // the flag to false.
    val deviceSettings = remember { mutableStateOf(false) }
    // One requester per card instance. It must be the same object that is attached to the Column
    // below, or bringIntoView has nothing to scroll to.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // The scope is cancelled when the card leaves composition, which also cancels a scroll that is
    // still running.
    val coroutineScope = rememberCoroutineScope()

    SettingsCard {
        // The requester sits on the Column, not on a row, so bringIntoView asks a scrollable
        // parent to show the whole card with both rows.
        Column(modifier = Modifier.fillMaxWidth().bringIntoViewRequester(bringIntoViewRequester)) {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .clickable {
                        // The flag is raised for the scroll and cleared once bringIntoView
                        // finishes. startActivity runs right away and does not wait for the
                        // scroll.
                        deviceSettings.value = true
                        // bringIntoView suspends until the scroll settles, and the click lambda
                        // cannot suspend, so it runs in a launched coroutine.
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                            deviceSettings.value = false
                        }
                        // ACTION_SOUND_SETTINGS opens the platform's sound settings screen in a
                        // separate activity.
                        view.context.startActivity(Intent(Settings.ACTION_SOUND_SETTINGS))
                    }
                    .padding(vertical = ui.paddingMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Device Settings",
                    fontSize = textSizes.body
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth()
                    .clickable {
                        // The row does no navigation itself; where it leads is up to the caller.
                        onAdvancedAudioClick()
                    }
                    .padding(vertical = ui.paddingMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Advanced Audio",
                    fontSize = textSizes.body
                )
            }
        }
    }
}
