package app.core

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp
import com.renmedor.android.data.model.MonitoredTalkgroup
import com.renmedor.android.network.ConnectionState as NetworkStatus

/**
 * Inside of the status card: hands the card's values to the StatusCard content (title and profile,
 * talkgroup, status line, monitored talkgroups, VU meters) and draws it in the card's column.
 * [talkgroupName] is the talkgroup selected now and [talkgroup] the profile's default one;
 * [textScale] is the seconds to the next reconnect attempt and [compact] whether a network is
 * available; [talkgroupId] is a login error (null when none) and [statusCode] the last talker heard.
 * The three long presses: profile ([onFirstClick]), talkgroup ([onSecondClick]) and the "LAST RX"
 * line ([onDrag]).
 */
@Composable
fun ColumnScope.StatusCardContent(
    cardPadding: Dp,
    sectionSpacing: Dp,
    isLandscape: Boolean,
    dimens: UiDimensions,
    isCompactLayout: Boolean,
    screenScale: Float,
    connectionState: ConnectionState,
    monitoredTalkgroups: List<MonitoredTalkgroup>,
    rxLevel: Float,
    rxPeak: Float,
    micLevel: Float,
    micPeak: Float,
    transmitting: Boolean,
    receiving: Boolean,
    styles: TextStyles,
    profileName: String,
    localCallsign: String,
    talkgroupName: String,
    talkgroup: String,
    firstFocusRequester: FocusRequester?,
    onFirstClick: () -> Unit,
    secondFocusRequester: FocusRequester?,
    onSecondClick: () -> Unit,
    networkStatus: NetworkStatus,
    textScale: Int,
    compact: Boolean,
    lastRx: LastRxInfo?,
    talkgroupId: String?,
    currentTalker: String,
    statusCode: String,
    thirdFocusRequester: FocusRequester?,
    onDrag: () -> Unit
) {
    StatusCard(
        padding = cardPadding, spacing = sectionSpacing, compact = isLandscape, dimens = dimens,
        expanded = isCompactLayout, textScale = screenScale, connectionState = connectionState,
        monitoredTalkgroups = monitoredTalkgroups, labelWidth = rxLevel, valueSize = rxPeak,
        dividerWidth = micLevel, scale = micPeak, receiving = receiving, transmitting = transmitting,
        palette = styles, profileName = profileName, title = localCallsign, label = talkgroupName,
        talkgroupId = talkgroup, firstFocusRequester = firstFocusRequester, onFirstClick = onFirstClick,
        secondFocusRequester = secondFocusRequester, onSecondClick = onSecondClick,
        connectionInfo = networkStatus, statusCode = textScale, hasError = compact, lastRxInfo = lastRx,
        loginStatus = talkgroupId, rxText = currentTalker, lastRxText = statusCode,
        monitorFocusRequester = thirdFocusRequester, onMonitorClick = onDrag
    )(this)
}
