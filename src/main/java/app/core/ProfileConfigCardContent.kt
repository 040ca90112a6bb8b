/*
 * Draws a profile picker: a settings row that shows the selected profile's name and opens a
 * dropdown of connection profiles when clicked. The expanded flag is shared MutableState: the row
 * sets it true, dismissing the menu sets it false, and ProfileMenuContent gets it as well. Each
 * time the menu opens, an effect keyed on that flag passes the first focus requester to
 * FocusRequestEffect3.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.renmedor.android.data.model.ConnectionProfile

@Composable
fun ColumnScope.ProfileConfigCardContent(
    isProfileDropdownExpanded: MutableState<Boolean>,
    selectedProfile: MutableState<ConnectionProfile>,
    connectionProfiles: List<ConnectionProfile>,
    onProfileSelected: (ConnectionProfile) -> Unit,
    profileMenuFocusRequesters: List<FocusRequester>,
    uiDimensions: UiDimensions,
    textStyles: TextStyles
) {
    Box {
        SettingsItem(
            icon = Icons.Default.Person,
            label = "Select Profile",
            subtitle = selectedProfile.value.name,
            showChevron = true,
            onClick = { isProfileDropdownExpanded.value = true }
        )
        // Reading the state here during composition means the menu recomposes whenever the flag
        // changes.
        val isProfileDropdownExpandedState = isProfileDropdownExpanded.value
        DropdownMenu(
            expanded = isProfileDropdownExpandedState,
            onDismissRequest = { isProfileDropdownExpanded.value = false },
            modifier = Modifier.background(MaterialTheme.colorScheme.surface)
        ) {
            // ProfileMenuContent returns a composable lambda, which is called directly with the
            // menu's column scope, the current composer and 0 as the change flags.
            ProfileMenuContent(
                connectionProfiles,
                selectedProfile,
                onProfileSelected,
                isProfileDropdownExpanded,
                profileMenuFocusRequesters,
                uiDimensions,
                textStyles
            ).invoke(this, currentComposer, 0)
        }
        // Restarts whenever the flag flips; when the menu closes, or the requester list is empty,
        // no focus is requested.
        LaunchedEffect(isProfileDropdownExpanded.value) {
            profileMenuFocusRequesters.firstOrNull()?.takeIf { isProfileDropdownExpanded.value }?.let {
                FocusRequestEffect3(it)
            }
        }
    }
}
