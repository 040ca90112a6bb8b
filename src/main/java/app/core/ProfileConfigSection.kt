/*
 * Shows the connection profile settings as a column of text inputs and turns each committed input
 * into a new ConnectionProfile passed to onProfileChanged. Typing goes only into the field states
 * the caller supplies. On commit, build reads and sanitises every state, and the committed field's
 * own text then overrides its slot, so one commit saves all fields together. The monitored
 * talkgroups list and the auto-revert timeout respond only when the license reports advanced
 * features. The timeout keeps its text in a remembered local state, resynced from settings and
 * restored on invalid input, and valid values go to onTimeoutChanged instead of into the profile.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.data.model.MonitoredTalkgroup

/**
 * The class owns none of its text: every field state belongs to the caller, so typed text outlives
 * this object and the caller can read or reset it. profileState supplies the name and every other
 * profile field that build does not overwrite.
 */
class ProfileConfigSection(
    private val nameState: MutableState<String>,
    private val portState: MutableState<String>,
    private val callsignState: MutableState<String>,
    private val authKeyState: MutableState<String>,
    private val talkgroupState: MutableState<String>,
    private val monitoredTalkgroupsState: MutableState<String>,
    private val profileState: MutableState<ConnectionProfile>,
    private val networkState: MutableState<String>,
    private val onProfileChanged: (ConnectionProfile) -> Unit,
    private val dimens: UiDimensions,
    private val settings: AppSettings,
    private val talkgroupSelector: TextStyles,
    private val onTimeoutChanged: (Int) -> Unit
) {

    /** The profile as all field states read now, each sanitised as its own commit does. */
    private fun build(
        network: MutableState<String>, port: MutableState<String>, callsign: MutableState<String>,
        authKey: MutableState<String>, talkgroup: MutableState<String>, monitored: MutableState<String>,
        profile: MutableState<ConnectionProfile>
    ): ConnectionProfile = profile.value.copy(
        hostname = network.value.trim(),
        port = port.value.trim().toIntOrNull() ?: 5300,
        callsign = callsign.value.trim().uppercase(),
        authKey = authKey.value.trim(),
        talkgroup = (talkgroup.value.trim().toIntOrNull() ?: 0).toString(),
        monitoredTalkgroups = parseMonitored(monitored.value)
    )

    /** Positive talkgroup numbers, each '+' after one raising its priority; the first of each number kept. */
    private fun parseMonitored(text: String): List<MonitoredTalkgroup> = text.split(",")
        .mapNotNull { token ->
            val t = token.trim()
            // The id is rebuilt from the parsed int, so leading zeros are dropped and "0240" and
            // "240" count as the same number for distinctBy. Interior '+' signs make the parse
            // fail, so "12+3" is dropped.
            val id = t.trimEnd('+').toIntOrNull()?.takeIf { it > 0 } ?: return@mapNotNull null
            // The priority is the number of trailing '+' signs; for "2403++" that is 6 − 4 = 2.
            // Int.toUByte keeps only the low eight bits, so a count above 255 wraps.
            MonitoredTalkgroup(id.toString(), (t.length - t.trimEnd('+').length).toUByte())
        }
        .distinctBy { it.tg }

    /** Settings card content: the profile fields followed by the licensed talkgroup options. */
    @Composable
    operator fun invoke(receiver: ColumnScope) {
        // Committing the name saves the text of every other field as well, including edits that
        // were never committed. build keeps the stored name, so the name is set here, and blank
        // input becomes "Profile".
        SettingsTextInput(
            icon = Icons.Default.Edit,
            label = "Name",
            value = nameState.value,
            onValueChange = { nameState.value = it },
            onDone = { committedName ->
                onProfileChanged(
                    build(
                        networkState, portState, callsignState,
                        authKeyState, talkgroupState, monitoredTalkgroupsState,
                        profileState
                    ).copy(
                        name = committedName.trim().takeIf { it.isNotEmpty() } ?: "Profile",
                        hostname = networkState.value.trim()
                    )
                )
            },
            placeholder = "Profile Name",
            keyboardType = KeyboardType.Text,
            capitalization = KeyboardCapitalization.Words,
        )

        SettingsDivider()

        // The text handed to onDone replaces the hostname that build read from networkState.
        SettingsTextInput(
            icon = Icons.Default.Language,
            label = "Network",
            value = networkState.value,
            onValueChange = { networkState.value = it },
            onDone = { committedNetwork ->
                onProfileChanged(
                    build(
                        networkState, portState, callsignState,
                        authKeyState, talkgroupState, monitoredTalkgroupsState,
                        profileState
                    ).copy(hostname = committedNetwork.trim())
                )
            },
            placeholder = "svxlink.example.com",
            keyboardType = KeyboardType.Text,
            capitalization = KeyboardCapitalization.None,
            imeAction = ImeAction.Next,
        )

        SettingsDivider()

        // Only a failed parse brings in the default, so "53a0" or "" becomes 5300. Any parsable
        // number is kept as typed.
        SettingsTextInput(
            icon = Icons.Default.Settings,
            label = "Port",
            value = portState.value,
            onValueChange = { portState.value = it },
            onDone = { committedPort ->
                onProfileChanged(
                    build(
                        networkState, portState, callsignState,
                        authKeyState, talkgroupState, monitoredTalkgroupsState,
                        profileState
                    ).copy(port = committedPort.trim().toIntOrNull() ?: 5300)
                )
            },
            placeholder = "5300",
            keyboardType = KeyboardType.Number,
        )

        SettingsDivider()

        // Trimming and upper-casing turn " n0call " into "N0CALL", matching what build does for
        // the same field.
        SettingsTextInput(
            icon = Icons.Default.Radio,
            label = "Callsign",
            value = callsignState.value,
            onValueChange = { callsignState.value = it },
            onDone = { committedCallsign ->
                onProfileChanged(
                    build(
                        networkState, portState, callsignState,
                        authKeyState, talkgroupState, monitoredTalkgroupsState,
                        profileState
                    ).copy(callsign = committedCallsign.trim().uppercase())
                )
            },
            placeholder = "N0CALL",
            keyboardType = KeyboardType.Text,
            capitalization = KeyboardCapitalization.Characters,
        )

        SettingsDivider()

        // Only the outer whitespace of the key is removed; its case and inner characters stay as
        // typed.
        SettingsTextInput(
            icon = Icons.Default.Lock,
            label = "Auth Key",
            value = authKeyState.value,
            onValueChange = { authKeyState.value = it },
            onDone = { committedKey ->
                onProfileChanged(
                    build(
                        networkState, portState, callsignState,
                        authKeyState, talkgroupState, monitoredTalkgroupsState,
                        profileState
                    ).copy(authKey = committedKey.trim())
                )
            },
            placeholder = "********",
            isPassword = true,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next,
        )

        SettingsDivider()

        // The talkgroup is stored as text but normalised through an int, so "0226" becomes "226"
        // and non-numeric input becomes "0".
        SettingsTextInput(
            icon = Icons.Default.Group,
            label = "Talkgroup",
            value = talkgroupState.value,
            onValueChange = { talkgroupState.value = it },
            onDone = { committedTg ->
                onProfileChanged(
                    build(
                        networkState, portState, callsignState,
                        authKeyState, talkgroupState, monitoredTalkgroupsState,
                        profileState
                    ).copy(talkgroup = (committedTg.trim().toIntOrNull() ?: 0).toString())
                )
            },
            placeholder = "226",
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next,
        )

        Spacer(Modifier.height(dimens.paddingSmall))

        Column(verticalArrangement = Arrangement.Top) {
            // Without the license, the field shows empty text, ignores typing and commits nothing.
            // monitoredTalkgroupsState keeps its earlier text, and build still parses it whenever
            // another field is committed, so that text reaches the profile even while this field
            // is locked.
            val hasAdvanced = settings.licenseInfo.hasAdvancedFeatures()
            SettingsTextInput(
                icon = Icons.Default.Visibility,
                label = "Monitored Talkgroups",
                value = if (hasAdvanced) monitoredTalkgroupsState.value else "",
                onValueChange = { if (hasAdvanced) monitoredTalkgroupsState.value = it },
                onDone = { committedMonitoredTgs ->
                    if (hasAdvanced) {
                        // Splits on commas and keeps positive integers with optional trailing '+'
                        // priority marks. Duplicate numbers collapse to the first and zero,
                        // negatives and other tokens are dropped, so "240, 0, abc, 240, 2403+"
                        // yields {240, 2403+}.
                        onProfileChanged(
                            build(
                                networkState, portState, callsignState,
                                authKeyState, talkgroupState, monitoredTalkgroupsState,
                                profileState
                            ).copy(
                                monitoredTalkgroups = parseMonitored(committedMonitoredTgs)
                            )
                        )
                    }
                },
                placeholder = if (hasAdvanced) "112++, 240, 2403+" else "Advanced license required",
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
                enabled = hasAdvanced
            )
            
            // The priority hint appears only while the monitored list can be edited.
            if (hasAdvanced) {
                Spacer(Modifier.height(dimens.paddingSmall))
                Surface(
                    modifier = Modifier.padding(horizontal = dimens.paddingLarge),
                    shape = MaterialTheme.shapes.small,
                    color = MaterialTheme.colorScheme.surfaceVariant
                ) {
                    ProfilePriorityHintContent(dimens, talkgroupSelector)
                }
            }
        }

        SettingsDivider()

        // This reads the license again, outside the column above; it is the same check, used to
        // gate the timeout input.
        val hasAdvanced = settings.licenseInfo.hasAdvancedFeatures()
        // remember has no key, so the text is created once for this composition position and keeps
        // whatever the user types across recompositions.
        val timeoutText = remember {
            mutableStateOf(settings.tgSelectTimeout.toString())
        }

        // Whenever the stored timeout changes, including after a successful commit through
        // onTimeoutChanged, the text is overwritten with the stored value, and any typing not yet
        // committed is lost.
        LaunchedEffect(settings.tgSelectTimeout) {
            timeoutText.value = settings.tgSelectTimeout.toString()
        }

        // No enabled flag is passed here, unlike the monitored field. Without the license, this
        // input shows empty text, and both callbacks do nothing.
        SettingsTextInput(
            icon = Icons.Default.Schedule,
            label = "TG Auto-Revert Timeout (s)",
            value = if (hasAdvanced) timeoutText.value else "",
            onValueChange = { if (hasAdvanced) timeoutText.value = it },
            onDone = { sec ->
                if (hasAdvanced) {
                    // Only 1 to 900 inclusive is accepted. For example, "45" calls
                    // onTimeoutChanged(45); "0" or "1200" take the else branch, and "abc" parses
                    // to null and takes the run branch. Both of those put back the stored value.
                    sec.trim().toIntOrNull()?.let { newValue ->
                        if (newValue > 0 && newValue <= 900) {
                            // The listener stores the new timeout in the settings.
                            onTimeoutChanged(newValue)
                        } else {
                            // Out-of-range input shows the current setting again, so the field
                            // never keeps a value that was not saved.
                            timeoutText.value = settings.tgSelectTimeout.toString()
                        }
                    } ?: run {
                        // Blank or non-numeric input is reverted the same way.
                        timeoutText.value = settings.tgSelectTimeout.toString()
                    }
                }
            },
            placeholder = if (hasAdvanced) "30-900 seconds" else "Advanced license required",
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        )

        // The timeout explanation is shown only when the timeout can be edited.
        if (hasAdvanced) {
            Spacer(Modifier.height(dimens.paddingSmall))
            Surface(
                modifier = Modifier.padding(horizontal = dimens.paddingLarge),
                shape = MaterialTheme.shapes.small,
                color = MaterialTheme.colorScheme.surfaceVariant
            ) {
                ProfileTimeoutInfoRow(dimens, talkgroupSelector)()
            }
        }
    }
}
