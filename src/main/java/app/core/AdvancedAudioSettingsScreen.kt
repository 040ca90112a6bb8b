/*
 * Connects stored settings to the advanced audio screen. AdvancedAudioContent collects the
 * settings flow as state and turns each screen callback into a settings write, in most cases
 * followed by a call on the audio engine, all launched in the view model's scope.
 * AdvancedAudioSettingsScreen holds no settings of its own: it mirrors each editable value in a
 * local state keyed on the stored value and passes value and callback pairs to its cards. Each
 * write comes back through the settings flow, which recomposes the screen and resets those local
 * states to what was stored. MicGainSlider draws one device's gain row.
 */
@file:JvmName("AdvancedAudioSettingsScreenKt")
package app.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

/** Stores the TX quality; the radio reads it for the next transmission. */
internal suspend fun applyTxQuality(viewModel: SettingsViewModel, quality: TxQuality) {
    // updateData runs the transform on the current stored value and persists whatever it returns,
    // so the quality change lands on the latest settings rather than on a copy held by the screen.
    viewModel.settingsRepository.dataStore.updateData { ProtocolSettingsUpdater(quality).update(it) }
}

/**
 * The "advanced_audio" route: AdvancedAudioSettingsScreen on the stored settings. TX quality, HD
 * voice, RX volume boost and the per-device microphone gains are stored and applied to the audio
 * engine; Back returns to the settings.
 */
class AdvancedAudioContent(
    private val settingsViewModel: SettingsViewModel,
    private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Recomposes this route each time the stored settings change, and collects only while the
        // lifecycle is at least started.
        val settings by settingsViewModel.settings.collectAsStateWithLifecycle()
        val vm = settingsViewModel
        // A device's gain is stored, then the engine re-reads the gain of the device in use.
        val micGain: ((AppSettings, Float) -> AppSettings) -> (Float) -> Unit = { field ->
            { gain -> vm.viewModelScope.launch { vm.updateSettings { field(it, gain) }; vm.audioManager.refreshTXGainFromSettings() } }
        }
        // For HD voice, the screen hands over a transform, which is applied to this composition's
        // settings snapshot; only its hdVoiceEnabled value is passed to ToggleSettingHandler. For
        // RX volume, the write and setRxVolume run one after the other in a single coroutine, so
        // the engine gets the value after the write call returns. The three device gains share
        // micGain and differ only in which field the copy sets.
        AdvancedAudioSettingsScreen(
            settings = settings,
            onTxQualityChange = SettingsActionHandler(vm),
            onHdVoiceToggle = { transform -> ToggleSettingHandler(vm)(transform(settings).hdVoiceEnabled) },
            onRxVolumeChange = { db -> vm.viewModelScope.launch { vm.updateSettings { it.copy(rxVolumeDB = db) }; vm.audioManager.setRxVolume(db) } },
            onInternalMicGainChange = SliderChangeHandler(vm),
            onHeadsetMicGainChange = micGain { s, g -> s.copy(micGainWiredHeadset = g) },
            onBluetoothMicGainChange = micGain { s, g -> s.copy(micGainBluetooth = g) },
            onCarMicGainChange = micGain { s, g -> s.copy(micGainAndroidAuto = g) },
            onBack = { navController.popBackStack() }
        )
    }
}

/**
 * Advanced audio: TRANSMIT QUALITY (Low Latency / Standard / Ultra, and HD Voice), RECEIVE AUDIO
 * (volume boost) and MICROPHONE GAIN (one slider per audio device).
 */
@Composable
fun AdvancedAudioSettingsScreen(
    settings: AppSettings,
    onTxQualityChange: (TxQuality) -> Unit,
    onHdVoiceToggle: ((AppSettings) -> AppSettings) -> Unit,
    onRxVolumeChange: (Float) -> Unit,
    onInternalMicGainChange: (Float) -> Unit,
    onHeadsetMicGainChange: (Float) -> Unit,
    onBluetoothMicGainChange: (Float) -> Unit,
    onCarMicGainChange: (Float) -> Unit,
    onBack: () -> Unit,
) {
    // Sizes follow the stored UI scale, so a scale change alters this screen once new settings
    // arrive.
    val dimens = rememberUIDimensions(settings.uiScalingFactor)
    val textStyles = rememberTextSizes()
    val listState = rememberLazyListState()
    // The scope, list state and focus manager are used only by the HD voice card below.
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // Each local state starts at the stored value and is recreated whenever that value changes, so
    // a card can show an edit at once while a write, or a change from elsewhere, replaces it. For
    // example, if rxVolumeDB goes from 6 to 9 in storage, rxGain is rebuilt at 9 whatever the
    // slider last held.
    val hdVoice = remember(settings.hdVoiceEnabled) { mutableStateOf(settings.hdVoiceEnabled) }
    val rxGain = remember(settings.rxVolumeDB) { mutableFloatStateOf(settings.rxVolumeDB) }
    val internalMic = remember(settings.micGainInternalMic) { mutableFloatStateOf(settings.micGainInternalMic) }
    val headsetMic = remember(settings.micGainWiredHeadset) { mutableFloatStateOf(settings.micGainWiredHeadset) }
    val bluetoothMic = remember(settings.micGainBluetooth) { mutableFloatStateOf(settings.micGainBluetooth) }
    val carMic = remember(settings.micGainAndroidAuto) { mutableFloatStateOf(settings.micGainAndroidAuto) }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(Modifier.fillMaxWidth().padding(dimens.paddingMedium), verticalAlignment = Alignment.CenterVertically) {
            renmeDorIconButton(onClick = onBack, icon = Icons.Default.ArrowBack, contentDescription = "Back")
            Text("Advanced Audio", fontSize = textStyles.headline, fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onSurface, modifier = Modifier.padding(start = dimens.paddingMedium))
        }
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            item { SettingsSectionHeader("TRANSMIT QUALITY") }
            // TX quality has no local state: the selection moves only when the stored txQuality
            // changes.
            item { SettingsCard { AudioQualityOptions(dimens, textStyles, settings.txQuality, onTxQualityChange) } }
            item { Spacer(Modifier.height(dimens.itemSpacing)) }
            item { SettingsCard { HdVoiceSettingsCard(dimens, scope, listState, focusManager, onHdVoiceToggle, hdVoice, textStyles) } }
            item { Spacer(Modifier.height(dimens.itemSpacing)) }
            item { SettingsSectionHeader("RECEIVE AUDIO") }
            item { SettingsCard { VolumeBoostCard(dimens, rxGain, onRxVolumeChange, textStyles) } }
            item { Spacer(Modifier.height(dimens.itemSpacing)) }
            item { SettingsSectionHeader("MICROPHONE GAIN") }
            item {
                SettingsCard {
                    // Four state and callback pairs in fixed order: internal, wired headset,
                    // Bluetooth, car.
                    AudioSettingsCard(dimens, internalMic, onInternalMicGainChange, textStyles, headsetMic, onHeadsetMicGainChange,
                        bluetoothMic, onBluetoothMicGainChange, carMic, onCarMicGainChange)
                }
            }
        }
    }
}

/** One device's microphone gain: its name and value in dB above a 0-20 dB slider. */
@Composable
fun MicGainSlider(
    label: String,
    icon: ImageVector,
    value: Float,
    onValueChange: (Float) -> Unit,
    dimens: UiDimensions,
    typography: TextStyles,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(dimens.iconMedium), tint = AppColors.accent)
            Spacer(Modifier.width(dimens.paddingSmall))
            Text(label, fontSize = typography.bodyFontSize, color = MaterialTheme.colorScheme.onSurface, modifier = Modifier.weight(1f))
            // Rounds to whole decibels, so 7.6 shows as "+8 dB"; the default locale formats the
            // number.
            Text("+%.0f dB".format(value), fontSize = typography.valueFontSize, color = AppColors.primary)
        }
        // 19 steps split 0 to 20 into 20 intervals, giving 21 stops 1 dB apart.
        FocusableSlider(value = value, onValueChange = onValueChange, valueRange = 0f..20f, steps = 19,
            modifier = Modifier.fillMaxWidth())
    }
}
