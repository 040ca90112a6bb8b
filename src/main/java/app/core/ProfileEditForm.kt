/*
 * Lays out the fields of one connection profile as labelled text inputs separated by dividers,
 * ending in a delete row. The values live in the caller: each input reports keystrokes through its
 * change callback and calls onSave when finished, so the caller decides what is stored. The
 * licence tier in appSettings decides whether the monitored-talkgroup and timeout inputs accept
 * text. The timeout keeps its own remembered text and writes to app settings rather than to the
 * profile. parseTalkgroupOrNull trims and accepts only a positive unsigned value, so "226" gives
 * 226 while "0", "-5" or "" give null.
 */
package app.core

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Radio
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.ConnectionProfile

/** A talkgroup number: decimal digits of a positive 32-bit unsigned value, else null. */
internal fun parseTalkgroupOrNull(text: String): UInt? = text.trim().toUIntOrNull()?.takeIf { it > 0u }

/**
 * The edit form of the selected profile (second card of ProfileConfigSection). Each field keeps
 * its text in the section's state through its change callback; finishing a field (Done, or
 * leaving it after an edit) runs [onSave], which sanitises all fields and stores the profile.
 * Monitored talkgroups and the talkgroup auto-revert timeout are ADVANCED features.
 */
@Composable
fun ColumnScope.ProfileEditForm(
    profileName: String,
    callsign: String,
    authKey: String,
    talkgroup: String,
    monitoredTalkgroups: String,
    hostname: String,
    selectedProfile: ConnectionProfile,
    networkPort: String,
    onProfileUpdate: (ConnectionProfile) -> Unit,
    dimens: UiDimensions,
    appSettings: AppSettings,
    textSizes: TextStyles,
    onSettingsUpdate: (AppSettings) -> Unit,
    onSave: () -> Unit,
    onProfileNameChange: (String) -> Unit,
    onHostnameChange: (String) -> Unit,
    onNetworkPortChange: (String) -> Unit,
    onCallsignChange: (String) -> Unit,
    onAuthKeyChange: (String) -> Unit,
    onTalkgroupChange: (String) -> Unit,
    onMonitoredTalkgroupsChange: (String) -> Unit,
    onDelete: () -> Unit = {},
) {
    // onSave takes no argument, so the text each input passes to onDone is dropped. That value has
    // already reached the caller through the input's change callback.
    val save: (String) -> Unit = { onSave() }
    // Words capitalisation makes the keyboard start each word of the name in upper case, while the
    // callsign below uses all capitals.
    SettingsTextInput(icon = Icons.Default.Edit, label = "Name", value = profileName, onValueChange = onProfileNameChange,
        onDone = save, placeholder = "Profile Name", capitalization = KeyboardCapitalization.Words)
    SettingsDivider()
    SettingsTextInput(icon = Icons.Default.Language, label = "Network", value = hostname, onValueChange = onHostnameChange,
        onDone = save, placeholder = "svxlink.example.com")
    SettingsDivider()
    // The number keyboard suggests digits but still yields text, so the port reaches
    // onNetworkPortChange as a string.
    SettingsTextInput(icon = Icons.Default.Settings, label = "Port", value = networkPort, onValueChange = onNetworkPortChange,
        onDone = save, placeholder = "5300", keyboardType = KeyboardType.Number)
    SettingsDivider()
    SettingsTextInput(icon = Icons.Default.Radio, label = "Callsign", value = callsign, onValueChange = onCallsignChange,
        onDone = save, placeholder = "N0CALL", capitalization = KeyboardCapitalization.Characters)
    SettingsDivider()
    // isPassword masks the key on screen, while onAuthKeyChange still receives the plain text.
    SettingsTextInput(icon = Icons.Default.Lock, label = "Auth Key", value = authKey, onValueChange = onAuthKeyChange,
        onDone = save, placeholder = "********", isPassword = true, keyboardType = KeyboardType.Password)
    SettingsDivider()
    SettingsTextInput(icon = Icons.Default.Group, label = "Talkgroup", value = talkgroup, onValueChange = onTalkgroupChange,
        onDone = save, placeholder = "226", keyboardType = KeyboardType.Number)

    // This is read on each composition, so a tier change in appSettings enables or locks both
    // advanced inputs at the next recomposition.
    val hasAdvanced = appSettings.licenseInfo.hasAdvancedFeatures()
    Spacer(Modifier.height(dimens.paddingSmall))
    // Without ADVANCED the field is empty, disabled and never saved from here.
    SettingsTextInput(icon = Icons.Default.Visibility, label = "Monitored Talkgroups",
        value = if (hasAdvanced) monitoredTalkgroups else "",
        onValueChange = { if (hasAdvanced) onMonitoredTalkgroupsChange(it) },
        onDone = { if (hasAdvanced) onSave() },
        placeholder = if (hasAdvanced) "112++, 240, 2403+" else "Advanced license required",
        imeAction = ImeAction.Done, enabled = hasAdvanced)
    // The priority hint appears only when the monitored list can be edited.
    if (hasAdvanced) {
        Surface(modifier = Modifier.padding(horizontal = dimens.paddingLarge), shape = MaterialTheme.shapes.small,
            color = MaterialTheme.colorScheme.surfaceVariant) { ProfilePriorityHintContent(dimens, textSizes) }
    }
    SettingsDivider()

    // Whole seconds from 1 to 900 are saved; anything else puts the stored value back.
    val timeoutText = remember { mutableStateOf(appSettings.tgSelectTimeout.toString()) }
    // Keyed on the stored timeout: when that value changes, here or elsewhere, the text is
    // overwritten with it, including any unsaved typing. A successful save of 45 therefore leaves
    // the text showing 45.
    LaunchedEffect(appSettings.tgSelectTimeout) { timeoutText.value = appSettings.tgSelectTimeout.toString() }
    SettingsTextInput(icon = Icons.Default.Schedule, label = "TG Auto-Revert Timeout (s)",
        value = if (hasAdvanced) timeoutText.value else "",
        onValueChange = { if (hasAdvanced) timeoutText.value = it },
        onDone = { sec ->
            val seconds = sec.trim().toIntOrNull()
            if (hasAdvanced && seconds != null && seconds in 1..900) {
                onSettingsUpdate(appSettings.copy(tgSelectTimeout = seconds))
            } else {
                // A rejected entry is replaced by the stored value, so after Done the field never
                // keeps a value that was not saved.
                timeoutText.value = appSettings.tgSelectTimeout.toString()
            }
        },
        placeholder = if (hasAdvanced) "30-900 seconds" else "Advanced license required",
        keyboardType = KeyboardType.Number, imeAction = ImeAction.Done, enabled = hasAdvanced)
    // Like the priority hint, the timeout explanation shows only with ADVANCED.
    if (hasAdvanced) {
        Surface(modifier = Modifier.padding(horizontal = dimens.paddingLarge), shape = MaterialTheme.shapes.small,
            color = MaterialTheme.colorScheme.surfaceVariant) {
            Text("Time to wait (30-900s) before reverting to default TG when there's no traffic",
                modifier = Modifier.padding(dimens.paddingSmall), fontSize = textSizes.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
    // Deleting goes through onDelete, which does nothing when the caller omits it.
    SettingsDivider()
    // Deleting frees the slot; saving the form again stores the profile anew while the tier allows.
    SettingsItem(icon = Icons.Default.Delete, label = "Delete Profile", onClick = onDelete)
}
