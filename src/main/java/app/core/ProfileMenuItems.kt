package app.core

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.renmedor.android.data.model.ConnectionProfile

/** Text of one profile-menu row: the profile's name, bold in the accent colour when selected. */
class ProfileItemContent(
    private val profile: ConnectionProfile,
    private val dimensions: UiDimensions,
    private val textStyles: TextStyles,
    private val selectedProfile: MutableState<ConnectionProfile>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val selected = selectedProfile.value.id == profile.id
        Text(
            text = profile.name,
            fontSize = textStyles.bodyLarge,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            color = if (selected) AppColors.accent else MaterialTheme.colorScheme.onSurface
        )
    }
}

/** Tapping a profile row: it becomes the shown profile, is reported as selected, and the menu closes. */
class ProfileItemClickAction(
    private val profile: ConnectionProfile,
    private val onProfileSelected: (ConnectionProfile) -> Unit,
    private val selectedProfile: MutableState<ConnectionProfile>,
    private val menuExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedProfile.value = profile
        onProfileSelected(profile)
        menuExpanded.value = false
    }
}
