package com.renmedor.android.data.model

import app.core.PttMode
import app.core.ThemeMode
import app.core.TxQuality
import kotlinx.serialization.Serializable

/**
 * Application-wide settings.
 */
@Serializable
data class AppSettings(
    // Connection settings
    val autoReconnect: Boolean = true,
    val backgroundModeEnabled: Boolean = true,

    // Display settings
    val keepScreenOn: Boolean = false,
    val themePreference: ThemeMode = ThemeMode.DARK,
    val uiScalingFactor: Float = 1.0f,

    // PTT settings
    val pttMode: PttMode = PttMode.PUSH,
    val connectButtonMode: ConnectButtonMode = ConnectButtonMode.SWIPE,
    val totEnabled: Boolean = true,
    val totDuration: Int = 180,

    // Audio settings
    val txQuality: TxQuality = TxQuality.STANDARD,
    val rxVolumeDB: Float = 0f,
    val rxALCEnabled: Boolean = false,
    val rxALCStrength: ALCStrength = ALCStrength.MEDIUM,

    // Network settings
    val customNetworkName: String? = null,
    val customNetworkHostname: String? = null,
    val customNetworkPort: Int = 5301,

    // Feature flags
    val hapticsEnabled: Boolean = true,
    val speakerphoneMode: Boolean = true,
    val parrotFilterEnabled: Boolean = false,

    // PTT timing
    val pttDelay: Float = 0.5f,

    // Headset PTT
    val headsetPTTEnabled: Boolean = false,

    // Profile selection
    val selectedProfileId: Int = 0,

    // POC button
    val pocButtonEnabled: Boolean = false,

    // On-Screen PTT Button
    val showOnScreenPTT: Boolean = true,

    // Hardware Key Learning
    val learnedPTTKeyCode: Int? = null, // Learned PTT key code (null = not learned)

    // BLE PTT Accessory Settings
    val blePTTEnabled: Boolean = false, // Enable BLE PTT accessory support
    val learnedBLEDeviceAddress: String? = null, // Last connected BLE device address
    val learnedBLEDeviceName: String? = null, // Last connected BLE device name

    // Android Auto Steering Wheel PTT
    val steeringWheelPTTEnabled: Boolean = false, // Enable steering wheel PTT in Android Auto
    val learnedSteeringWheelAction: String? = null, // Last learned steering action

    // POC Device Microphone Fix
    val pocMicFix: Boolean = false,

    // Alternate Audio Mode
    val alternateAudioMode: Boolean = false,

    // Audio Processing Presets (AGC + Limiter + Clipper configuration)
    val audioPreset: AudioPreset = AudioPreset.STANDARD,
    val agcTargetLevelDB: Float = -14f, // AGC target level
    val limiterThresholdDB: Float = -1f, // Limiter threshold
    val clipperThresholdDB: Float = -1f, // Clipper threshold

    // HD Voice Enhancement
    val hdVoiceEnabled: Boolean = true,
    val voiceEnhancementEnabled: Boolean = true,
    val voiceProcessingMode: VoiceProcessingMode = VoiceProcessingMode.ENHANCED,

    // TX Level Control
    val txPowerLevel: TXPowerLevel = TXPowerLevel.MEDIUM,
    val useAndroidProcessing: Boolean = true,

    val micSensitivity: Float = 0f,

    // DSP
    val dspEnabled: Boolean = true, // Enable DSP processing
    val dspHighPassEnabled: Boolean = true, // High-pass filter
    val dspPreEmphasisEnabled: Boolean = true, // Pre-emphasis filter
    val dspLimiterEnabled: Boolean = true, // Limiter
    val dspCompressorEnabled: Boolean = true, // Compressor

    // TX Output Level
    val txOutputLevel: Float = 0.75f, // TX output level multiplier

    // Microphone Gain per Device Type (dB)
    val micGainInternalMic: Float = 0f, // Internal microphone gain
    val micGainWiredHeadset: Float = 0f, // Wired headset microphone gain
    val micGainBluetooth: Float = 0f, // Bluetooth headset microphone gain
    val micGainAndroidAuto: Float = 0f, // Android Auto microphone gain
    val micGainAutoDetect: Boolean = true, // Auto-detect microphone type based on active audio route

    // Android Audio Effects
    val noiseSuppressorEnabled: Boolean = false, // Enable Android noise suppressor
    val automaticGainControlEnabled: Boolean = false, // Enable Android AGC
    val echoCancelerEnabled: Boolean = false, // Enable Android echo canceler

    // Last Connected Profile
    val lastConnectedProfileId: Int? = null,

    // Talk Group Select timeouts
    val tgSelectTimeout: Int = 30,
    val tgSelectInhibitTimeout: Int = 30,

    // Power Management
    val powerManagement: PowerManagementSettings = PowerManagementSettings(),

    // License Information
    val licenseInfo: LicenseInfo = LicenseInfo(),

    // License Welcome Message
    val showLicenseWelcomeMessage: Boolean = false,

    // License Refresh
    val lastLicenseRefreshTimestamp: Long? = null,

    // Last Heard History
    val lastHeardHistory: List<LastHeardEntry> = emptyList()
)
