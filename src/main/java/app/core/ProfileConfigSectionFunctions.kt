/*
 * Shows a profile picker card above an edit form. Each form field is kept as local string state,
 * filled from currentProfile and turned back into a ConnectionProfile only when the form's save
 * action runs. The picker is given selectedProfileState itself, and a selection is reported
 * through onProfileSelect. When the parent then passes a new currentProfile, LaunchedEffect
 * reloads every field. Saving parses and bounds the text, calls onProfileUpdate, then rewrites the
 * fields from the saved result so the form shows what was stored.
 */
package app.core

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.data.model.MonitoredTalkgroup

/**
 * Liste déroulante de profil + formulaire d'édition. Les modifications locales
 * restent dans le formulaire jusqu'à l'enregistrement.
 */
@Composable
fun ProfileConfigSection(
    currentProfile: ConnectionProfile,
    profiles: List<ConnectionProfile>,
    appSettings: AppSettings,
    onProfileSelect: (ConnectionProfile) -> Unit,
    onProfileUpdate: (ConnectionProfile) -> Unit,
    onSettingsUpdate: (AppSettings) -> Unit,
    onProfileDelete: (ConnectionProfile) -> Unit = {},
) {
    val dimens = rememberUIDimensions()
    val textSizes = rememberTextSizes()
    val focusManager = LocalFocusManager.current

    val selectedProfileState = remember { mutableStateOf(currentProfile) }
    var selectedProfile by selectedProfileState
    val dropdownExpanded = remember { mutableStateOf(false) }
    // The list is keyed on profiles.size, so there is one FocusRequester per menu entry, and it is
    // rebuilt only when that count changes.
    val focusRequesters = remember(profiles.size) {
        List(profiles.size) { FocusRequester() }
    }
    var profileName by remember { mutableStateOf("") }
    var networkPort by remember { mutableStateOf("") }
    var callsign by remember { mutableStateOf("") }
    var authKey by remember { mutableStateOf("") }
    var talkgroup by remember { mutableStateOf("") }
    var monitoredTalkgroups by remember { mutableStateOf("") }
    var hostname by remember { mutableStateOf("") }

    // Resynchroniser quand le parent change (ex. sélection depuis un autre composable)
    LaunchedEffect(currentProfile) {
        selectedProfile = currentProfile
        profileName = currentProfile.name
        networkPort = currentProfile.port.toString()
        callsign = currentProfile.callsign
        authKey = currentProfile.authKey
        talkgroup = currentProfile.talkgroup
        // Talkgroups are shown as their displayString values joined by ", ", the same
        // comma-separated form that saveProfile splits.
        monitoredTalkgroups = currentProfile.monitoredTalkgroups.joinToString(", ") { it.displayString }
        hostname = currentProfile.hostname
    }

    fun saveProfile() {
        // Blank text gives an empty list. Otherwise each comma entry is trimmed, empty entries are
        // dropped, and so is any entry that reads "0" once its trailing '+' and '-' are stripped.
        val newTalkgroups = if (monitoredTalkgroups.isBlank()) emptyList<MonitoredTalkgroup>() else monitoredTalkgroups.split(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .filter { it.trimEnd('+', '-') != "0" }
            .mapNotNull { tgText ->
                // Les '+' finaux sont comptés, puis un éventuel '-' final est retiré
                val input = tgText.trim()
                var end = input.length
                var plusCount = 0
                // For "91-++", plusCount reaches 2 and end drops to 3. The single '-' is then
                // removed, base is "91", and the result is MonitoredTalkgroup("91", 2).
                while (end > 0 && input[end - 1] == '+') {
                    plusCount++
                    end--
                }
                if (end > 0 && input[end - 1] == '-') end--
                val base = input.substring(0, end)
                if (base == "0") return@mapNotNull null
                // An entry that parseTalkgroupOrNull rejects is dropped without any error, so one
                // bad entry does not stop the save.
                if (parseTalkgroupOrNull(base) == null) return@mapNotNull null
                // toUByte keeps only the low 8 bits of the count, so 256 '+' signs would store 0.
                MonitoredTalkgroup(base, plusCount.toUByte())
            }
        // Name keeps up to 15 letters and digits. Port keeps up to 5 digits, so "80a81" becomes
        // 8081, and text with no digits keeps the old port. Callsign allows letters, digits, '-'
        // and '/'. The name, callsign and authKey fall back to their old values when empty.
        // Talkgroup keeps up to 16 digits and may end empty.
        val updated = selectedProfile.copy(
            name = profileName.trim().filter { it.isLetterOrDigit() }.take(15).ifEmpty { selectedProfile.name },
            hostname = hostname.trim(),
            port = networkPort.filter { it.isDigit() }.take(5).toIntOrNull() ?: selectedProfile.port,
            callsign = callsign.filter { (it.isLetterOrDigit() || it == '-' || it == '/') && !it.isWhitespace() }.take(15).ifEmpty { selectedProfile.callsign },
            authKey = authKey.take(35).ifEmpty { selectedProfile.authKey },
            talkgroup = talkgroup.filter { it.isDigit() }
                .take(16),
            monitoredTalkgroups = newTalkgroups,
        )
        // The parent receives the bounded profile first, and the fields are rewritten from that
        // same object, so the form then matches what was sent.
        onProfileUpdate(updated)
        // Resynchroniser les champs avec les valeurs sauvegardées (trimmées/vidées)
        profileName = updated.name
        hostname = updated.hostname
        // A port of 0 is shown as an empty field rather than "0".
        networkPort = if (updated.port != 0) updated.port.toString() else ""
        callsign = updated.callsign
        authKey = updated.authKey
        talkgroup = updated.talkgroup
        monitoredTalkgroups = updated.monitoredTalkgroups.joinToString(", ") { it.displayString }
    }

    // --- Carte 1 : liste déroulante de sélection ---
    SettingsCard {
        // It receives the MutableState rather than its value, so a write made there changes the
        // selectedProfile that saveProfile copies and onDelete passes.
        ProfileConfigCardContent(
            isProfileDropdownExpanded = dropdownExpanded,
            selectedProfile = selectedProfileState,
            connectionProfiles = profiles,
            onProfileSelected = onProfileSelect,
            profileMenuFocusRequesters = focusRequesters,
            uiDimensions = dimens,
            textStyles = textSizes,
        )
    }

    Spacer(modifier = Modifier.height(dimens.paddingXL))

    // --- Carte 2 : formulaire d'édition ---
    SettingsCard {
        // Typing only changes the local strings. The edits reach onProfileUpdate through
        // saveProfile, when the form calls onSave.
        ProfileEditForm(
            profileName = profileName,
            callsign = callsign,
            authKey = authKey,
            talkgroup = talkgroup,
            monitoredTalkgroups = monitoredTalkgroups,
            hostname = hostname,
            selectedProfile = selectedProfile,
            networkPort = networkPort,
            onProfileUpdate = onProfileUpdate,
            dimens = dimens,
            appSettings = appSettings,
            textSizes = textSizes,
            onSettingsUpdate = onSettingsUpdate,
            onSave = { saveProfile() },
            onDelete = { onProfileDelete(selectedProfile) },
            onProfileNameChange = { profileName = it },
            onHostnameChange = { hostname = it },
            onNetworkPortChange = { networkPort = it },
            onCallsignChange = { callsign = it },
            onAuthKeyChange = { authKey = it },
            onTalkgroupChange = { talkgroup = it },
            onMonitoredTalkgroupsChange = { monitoredTalkgroups = it },
        )
    }
}
