/*
 * Turns the app's transmit, receive and connection flags into one StatusMessage for display,
 * choosing by fixed priority: transmitting, then receiving, then a recorded receive-side error,
 * then a reconnect in progress, then connected, then connecting, and otherwise disconnected. Each
 * branch returns at once, so a higher-priority condition hides every lower one; for example, an
 * authentication failure is shown even while a reconnect is running. The mapper holds no state,
 * and toStatusDisplay is static even though an INSTANCE exists.
 */
package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloudOffKt;
import androidx.compose.material.icons.filled.ErrorKt;
import androidx.compose.material.icons.filled.ErrorOutlineKt;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material.icons.filled.MicOffKt;
import androidx.compose.material.icons.filled.RadioButtonCheckedKt;
import androidx.compose.material.icons.filled.SignalWifiOffKt;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.material.icons.filled.WifiKt;
import androidx.compose.material.icons.filled.WifiOffKt;
import androidx.compose.material.icons.filled.WifiTetheringKt;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStatusMapper {
    public static final ConnectionStatusMapper INSTANCE = new ConnectionStatusMapper();

    private ConnectionStatusMapper() {
    }

    /**
     * connectionState and reconnectState are two different types: the first is compared with
     * CONNECTED and CONNECTING, and the second is only tested for being a Reconnecting instance.
     * Both must be non-null, while a null lastRxInfo means there is no error to report.
     */
    public static StatusMessage toStatusDisplay(boolean isTransmitting, boolean isReceiving, ConnectionState connectionState, com.renmedor.android.network.ConnectionState reconnectState, int nextRetryIn, boolean networkAvailable, LastRxInfo lastRxInfo) {
        Intrinsics.checkNotNullParameter(connectionState, "connectionState");
        Intrinsics.checkNotNullParameter(reconnectState, "reconnectState");

        // Transmitting wins even when isReceiving is also true.
        if (isTransmitting) {
            return new StatusMessage("Transmitting", "You're on the air", RadioButtonCheckedKt.getRadioButtonChecked(Icons.Filled.INSTANCE), AppColors.getTransmitting(), false, false, false, null, 240, null);
        }
        if (isReceiving) {
            return new StatusMessage("Receiving", "Incoming transmission", RadioButtonCheckedKt.getRadioButtonChecked(Icons.Filled.INSTANCE), AppColors.getReceiving(), false, false, false, null, 240, null);
        }

        // Every error case returns a title, an icon and one of two literal colours, sets the first
        // and third flags, and carries a hint string telling the user where to act.
        if (lastRxInfo != null) {
            switch (lastRxInfo) {
                case AUTHENTICATION_FAILED:
                    return new StatusMessage("Authentication Failed", "Check auth key in profile", LockKt.getLock(Icons.Filled.INSTANCE), ColorKt.Color(4294916912L), true, false, true, "Go to Settings → Profiles", 32, null);
                case PROFILE_INCOMPLETE:
                    return new StatusMessage("Profile Incomplete", "Please complete all fields", WarningKt.getWarning(Icons.Filled.INSTANCE), ColorKt.Color(4294939904L), true, false, true, "Go to Settings → Profiles", 32, null);
                case NETWORK_UNAVAILABLE:
                    return new StatusMessage("No Network", "Check internet connection", SignalWifiOffKt.getSignalWifiOff(Icons.Filled.INSTANCE), ColorKt.Color(4294939904L), true, false, true, "Check WiFi or cellular data", 32, null);
                case CONNECTION_TIMEOUT:
                    return new StatusMessage("Connection Timeout", "Server not responding", ErrorOutlineKt.getErrorOutline(Icons.Filled.INSTANCE), ColorKt.Color(4294939904L), true, false, true, "Retry or check server status", 32, null);
                case SERVER_UNREACHABLE:
                    return new StatusMessage("Server Unreachable", "Cannot connect to server", CloudOffKt.getCloudOff(Icons.Filled.INSTANCE), ColorKt.Color(4294916912L), true, false, true, "Check server address in profile", 32, null);
                case PERMISSION_DENIED:
                    return new StatusMessage("Permission Required", "Microphone access needed", MicOffKt.getMicOff(Icons.Filled.INSTANCE), ColorKt.Color(4294939904L), true, false, true, "Go to Settings → Permissions", 32, null);
                case AUDIO_DEVICE_ERROR:
                    return new StatusMessage("Audio Error", "Cannot access audio device", ErrorKt.getError(Icons.Filled.INSTANCE), ColorKt.Color(4294916912L), true, false, true, "Restart app or check audio", 32, null);
                case UNKNOWN_ERROR:
                    return new StatusMessage("Connection Error", "Unknown error occurred", ErrorOutlineKt.getErrorOutline(Icons.Filled.INSTANCE), ColorKt.Color(4294916912L), true, false, true, "Please retry", 32, null);
                // Reached only by a LastRxInfo value that none of the eight cases names; it throws
                // instead of falling through to the connection checks.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        if (reconnectState instanceof com.renmedor.android.network.ConnectionState.Reconnecting) {
            StatusMessage status;
            // With nextRetryIn 5 the title is "Reconnecting in 5s"; with 0 or a negative count it
            // is "Reconnecting..." with no number.
            String str = nextRetryIn > 0 ? StringHelpers.concat("Reconnecting in ", nextRetryIn, "s") : "Reconnecting...";
            // Lack of network overrides the countdown in the subtitle; with network, a positive
            // countdown gives "Attempting to restore connection" and zero gives "Restoring
            // connection".
            String str2 = !networkAvailable ? "Waiting for network" : nextRetryIn > 0 ? "Attempting to restore connection" : "Restoring connection";
            // Only this branch sets the second flag.
            status = new StatusMessage(str, str2, WifiTetheringKt.getWifiTethering(Icons.Filled.INSTANCE), AppColors.getConnecting(), false, true, false, null, 208, null);
            return status;
        }

        if (connectionState == ConnectionState.CONNECTED) {
            return new StatusMessage("Monitoring", "Ready to transmit", WifiKt.getWifi(Icons.Filled.INSTANCE), AppColors.getConnected(), false, false, false, null, 240, null);
        }

        if (connectionState == ConnectionState.CONNECTING) {
            return new StatusMessage("Connecting...", "Establishing connection", WifiTetheringKt.getWifiTethering(Icons.Filled.INSTANCE), AppColors.getConnecting(), false, false, false, null, 240, null);
        }

        // Fallback for any state other than CONNECTED or CONNECTING when nothing above matched; it
        // is the only non-error result that sets the third flag and supplies a hint.
        return new StatusMessage("Disconnected", "Swipe to connect", WifiOffKt.getWifiOff(Icons.Filled.INSTANCE), AppColors.getDisconnected(), false, false, true, "Swipe up to connect", 48, null);
    }
}
