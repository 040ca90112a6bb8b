/*
 * Renders the body of a status card as column content: a header with title, talkgroup and profile
 * name, a row with the connection icon and status title, one activity line, monitored-talkgroup
 * chips when connected, and the VU meters last. All inputs come through the constructor and are
 * read again on each composition, while focus flags and input handlers live in the composer's
 * remembered slots. In the full header and on a last-RX line, texts get a remembered focus flag
 * that drives their border, plus a key handler and a long-press action built from the supplied
 * callbacks. Replaceable groups opened by hand must stay balanced on every branch.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renmedor.android.data.model.MonitoredTalkgroup
import com.renmedor.android.network.ConnectionState as NetworkStatus

/**
 * Implements a composable function type taking ColumnScope, so an instance can be passed wherever
 * column content is expected; the three FocusRequester fields are optional, and when one is null
 * the matching text simply gets no focusRequester modifier.
 */
class StatusCard(
    val padding: Dp, val spacing: Dp, val compact: Boolean, val dimens: UiDimensions, val expanded: Boolean,
    val textScale: Float, val connectionState: ConnectionState, val monitoredTalkgroups: List<MonitoredTalkgroup>,
    val labelWidth: Float, val valueSize: Float, val dividerWidth: Float, val scale: Float,
    val receiving: Boolean, val transmitting: Boolean, val palette: TextStyles,
    val profileName: String, val title: String, val label: String, val talkgroupId: String,
    val firstFocusRequester: FocusRequester?, val onFirstClick: () -> Unit, val secondFocusRequester: FocusRequester?,
    val onSecondClick: () -> Unit, val connectionInfo: NetworkStatus, val statusCode: Int,
    val hasError: Boolean, val lastRxInfo: LastRxInfo?, val loginStatus: String?,
    val rxText: String, val lastRxText: String, val monitorFocusRequester: FocusRequester?,
    val onMonitorClick: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The composer is used directly for remembered slots and replaceable groups; each
        // startReplaceableGroup below is closed by an endReplaceableGroup on the same path, and
        // leaving one open or closing one twice would desynchronize the slot table for later
        // recompositions.
        val composer = currentComposer
        val changed = 0
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events are emitted only while a system trace is running; the matching
            // traceEventEnd sits at the very end, after all content.
            if (isTraceInProgress()) {
                traceEventStart(1412760611, changed, -1, "com.renmedor.android.ui.components.StatusCard.<anonymous>.<anonymous> (StatusCard.kt:301)")
            }
            val companion: Modifier = Modifier
            // Full width with the given padding on all sides; spacing separates the header, status
            // row, activity line, chips and meters vertically.
            val paddedModifier = companion.fillMaxWidth().padding(padding)
            val arrangement = Arrangement
            val spacedBy = arrangement.spacedBy(spacing)
            val companion1 = Alignment
            Column(modifier = paddedModifier, verticalArrangement = spacedBy, horizontalAlignment = companion1.Start) {
            val instance = this
            // Compact mode stacks a centered one-line header over the profile name; the other
            // branch lays title, profile and talkgroup side by side with focus and long-press
            // handling, and each branch runs in its own replaceable group so switching modes
            // rebuilds the header.
            if (compact) {
                composer.startReplaceableGroup(1238490449)
                val modifier3 = companion.fillMaxWidth()
                val centerHorizontally = companion1.CenterHorizontally
                val spacedBy2 = arrangement.spacedBy(0.dp)
                Column(modifier = modifier3, verticalArrangement = spacedBy2, horizontalAlignment = centerHorizontally) {
                val center = arrangement.Center
                val vertical = companion1.CenterVertically
                // The row carries no width modifier, so it wraps its content and is centered by
                // the parent column's CenterHorizontally alignment.
                Row(modifier = companion, horizontalArrangement = center, verticalAlignment = vertical) {
                val instance1 = this
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = palette.bodyFontSize,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
                // A dimmed bullet separator at half alpha between title and talkgroup, drawn in
                // the smaller caption size.
                Text(
                    text = "  •  ",
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                    fontSize = palette.captionFontSize
                )
                // The active talkgroup is shown only when it differs from the default one and is not "0"
                val talkgroupId2 = if (label.length > 0 && label != talkgroupId && label != "0") label else talkgroupId
                composer.startReplaceableGroup(-754325234)
                // The same three-part test picks a fixed highlight color for an override and the
                // theme's onSurface color otherwise, so color and text always agree.
                val color = if (label.length > 0 && label != talkgroupId && label != "0") Color(0xFF5AC8FA) else MaterialTheme.colorScheme.onSurface
                composer.endReplaceableGroup()
                Text(
                    text = "TG$talkgroupId2",
                    color = color,
                    fontSize = palette.bodyFontSize,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
                }
                // An empty profile name is shown as "Profile 1"; the full header repeats the same
                // fallback.
                var profileName2 = profileName
                if (profileName.length == 0) {
                    profileName2 = "Profile 1"
                }
                Text(
                    text = profileName2,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                    fontSize = palette.captionFontSize,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                }
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1238493104)
                val modifier4 = companion.fillMaxWidth()
                val spaceBetween = arrangement.SpaceBetween
                val centerVertically = companion1.CenterVertically
                // SpaceBetween pushes the title to the start and the talkgroup to the end, with
                // the profile name between them.
                Row(modifier = modifier4, horizontalArrangement = spaceBetween, verticalAlignment = centerVertically) {
                val rowScope: RowScope = this
                // Title and talkgroup both switch between the expanded and normal title sizes from
                // the palette, and AutoSizeText also receives the palette minimum size as its
                // lower bound.
                val titleSize = if (expanded) palette.expandedTitleFontSize else palette.titleFontSize
                val minSize = palette.minFontSize
                // weight(1f, false) gives the title a share of the free width without forcing it
                // to fill that share, so a short title leaves room for the profile name.
                AutoSizeText(
                    title,
                    titleSize,
                    minSize,
                    FontWeight.Bold,
                    MaterialTheme.colorScheme.onSurface,
                    modifier = with(rowScope) { companion.weight(1f, false) }
                )
                // The gap between title and profile name is tiny in expanded mode and small
                // otherwise; the same rule separates profile and talkgroup.
                Spacer(companion.width(if (expanded) dimens.paddingTiny else dimens.paddingSmall))
                composer.startReplaceableGroup(-492369756)
                // Reading the slot returns Composer.Empty only on the first composition, so the
                // focus flag is created once and then reused; it starts false, meaning the text is
                // not shown as focused until a focus event arrives.
                var rememberedFocus = composer.rememberedValue()
                if (rememberedFocus == Composer.Empty) {
                    rememberedFocus = mutableStateOf(false)
                    composer.updateRememberedValue(rememberedFocus)
                }
                composer.endReplaceableGroup()
                val mutableState = rememberedFocus as MutableState<Boolean>
                rememberCoroutineScope()
                composer.startReplaceableGroup(-492369756)
                var rememberedValue2 = composer.rememberedValue()
                if (rememberedValue2 == Composer.Empty) {
                    rememberedValue2 = mutableStateOf<Any?>(null)
                    composer.updateRememberedValue(rememberedValue2)
                }
                composer.endReplaceableGroup()
                val mutableState2 = rememberedValue2 as MutableState<Any?>
                var profileName3 = profileName
                if (profileName.length == 0) {
                    profileName3 = "Profile 1"
                }
                val bodySize = palette.bodyFontSize
                val medium = FontWeight.Medium
                val textSecondary = MaterialTheme.colorScheme.onSurfaceVariant
                val ellipsis = TextOverflow.Ellipsis
                val centerAlign = TextAlign.Center
                // Weight with fill true makes the profile name occupy its whole share, so its
                // centered text sits in the middle of the width left between title and talkgroup.
                val weight = with(rowScope) { companion.weight(1f, true) }
                // With a null requester the text still gets the focus and key handling below, just
                // no external way to request focus on it.
                val modifier7 = if (firstFocusRequester == null) companion else companion.focusRequester(firstFocusRequester)
                // The focus flag is read here during composition, so when FocusStateListener flips
                // it the row recomposes and the border helper receives the new value.
                val bordered = FocusIndication.focusBorder(weight.then(modifier7), mutableState.value, RoundedCornerShape(dimens.cornerSmall), dimens.borderNormal)
                composer.startReplaceableGroup(-921834578)
                // The listener is rebuilt only when the state object differs from the one seen
                // last time; otherwise the stored listener instance is reused across
                // recompositions.
                val changedState = composer.changed(mutableState)
                var focusListener = composer.rememberedValue()
                if (changedState || focusListener == Composer.Empty) {
                    focusListener = FocusStateListener(mutableState)
                    composer.updateRememberedValue(focusListener)
                }
                val onFocus = focusListener as (FocusState) -> Unit
                composer.endReplaceableGroup()
                val onFocusChanged = bordered.onFocusChanged(onFocus)
                composer.startReplaceableGroup(-921834497)
                // changedInstance compares the callback by identity, so a new onFirstClick lambda
                // from the caller replaces the stored key handler and the text never triggers an
                // outdated callback.
                val changedInstance = composer.changedInstance(onFirstClick)
                var keyHandler = composer.rememberedValue()
                if (changedInstance || keyHandler == Composer.Empty) {
                    keyHandler = KeyClickHandler(onFirstClick)
                    composer.updateRememberedValue(keyHandler)
                }
                val onKey = keyHandler as (KeyEvent) -> Boolean
                composer.endReplaceableGroup()
                // Preview key handlers see key events before the clickable added after them, and
                // the handler's Boolean result decides whether the event is consumed there.
                val onPreviewKeyEvent = onFocusChanged.onPreviewKeyEvent(onKey)
                composer.startReplaceableGroup(-921833815)
                val changedInstance2 = composer.changedInstance(onFirstClick)
                var longClick = composer.rememberedValue()
                if (changedInstance2 || longClick == Composer.Empty) {
                    // The long-press adapter is remembered in its own group and is rebuilt on the
                    // same identity check as the key handler.
                    longClick = ActionAdapter(onFirstClick)
                    composer.updateRememberedValue(longClick)
                }
                val onLongClick = longClick as () -> Unit
                composer.endReplaceableGroup()
                // Long press runs the action; a plain click does nothing
                val clickable = onPreviewKeyEvent.combinedClickable(onLongClick = onLongClick, onClick = {})
                Text(
                    text = profileName3,
                    modifier = clickable,
                    color = textSecondary,
                    fontSize = bodySize,
                    fontWeight = medium,
                    textAlign = centerAlign,
                    overflow = ellipsis,
                    maxLines = 1
                )
                Spacer(companion.width(if (expanded) dimens.paddingTiny else dimens.paddingSmall))
                // The same override test as the compact header decides both the talkgroup text and
                // its highlight color.
                val talkgroupId2 = if (label.length > 0 && label != talkgroupId && label != "0") label else talkgroupId
                composer.startReplaceableGroup(1697100021)
                val textPrimary = if (label.length > 0 && label != talkgroupId && label != "0") Color(0xFF5AC8FA) else MaterialTheme.colorScheme.onSurface
                composer.endReplaceableGroup()
                // The talkgroup text gets its own focus flag, separate from the profile name's, so
                // each reflects focus independently.
                composer.startReplaceableGroup(-492369756)
                var rememberedFocus2 = composer.rememberedValue()
                if (rememberedFocus2 == Composer.Empty) {
                    rememberedFocus2 = mutableStateOf(false)
                    composer.updateRememberedValue(rememberedFocus2)
                }
                composer.endReplaceableGroup()
                val mutableState3 = rememberedFocus2 as MutableState<Boolean>
                composer.startReplaceableGroup(-492369756)
                var rememberedValue4 = composer.rememberedValue()
                if (rememberedValue4 == Composer.Empty) {
                    rememberedValue4 = mutableStateOf<Any?>(null)
                    composer.updateRememberedValue(rememberedValue4)
                }
                composer.endReplaceableGroup()
                val mutableState4 = rememberedValue4 as MutableState<Any?>
                val talkgroupText = "TG$talkgroupId2"
                val titleSize2 = if (expanded) palette.expandedTitleFontSize else palette.titleFontSize
                val minSize2 = palette.minFontSize
                val bold = FontWeight.Bold
                val endAlign = TextAlign.End
                val weight2 = with(rowScope) { companion.weight(1f, false) }
                // The talkgroup follows the same pipeline as the profile name: optional requester,
                // focus border, remembered focus listener, remembered key handler and long-press
                // adapter, all tied to onSecondClick.
                val modifier9 = if (secondFocusRequester == null) companion else companion.focusRequester(secondFocusRequester)
                val bordered2 = FocusIndication.focusBorder(weight2.then(modifier9), mutableState3.value, RoundedCornerShape(dimens.cornerSmall), dimens.borderNormal)
                composer.startReplaceableGroup(-921831028)
                val changedState2 = composer.changed(mutableState3)
                var focusListener2 = composer.rememberedValue()
                if (changedState2 || focusListener2 == Composer.Empty) {
                    focusListener2 = FocusStateListener(mutableState3)
                    composer.updateRememberedValue(focusListener2)
                }
                val onFocus2 = focusListener2 as (FocusState) -> Unit
                composer.endReplaceableGroup()
                val onFocusChanged2 = bordered2.onFocusChanged(onFocus2)
                composer.startReplaceableGroup(-921830952)
                val changedInstance3 = composer.changedInstance(onSecondClick)
                var keyHandler2 = composer.rememberedValue()
                if (changedInstance3 || keyHandler2 == Composer.Empty) {
                    keyHandler2 = KeyClickHandler(onSecondClick)
                    composer.updateRememberedValue(keyHandler2)
                }
                val onKey2 = keyHandler2 as (KeyEvent) -> Boolean
                composer.endReplaceableGroup()
                val onPreviewKeyEvent2 = onFocusChanged2.onPreviewKeyEvent(onKey2)
                composer.startReplaceableGroup(-921830275)
                val changedInstance4 = composer.changedInstance(onSecondClick)
                var longClick2 = composer.rememberedValue()
                if (changedInstance4 || longClick2 == Composer.Empty) {
                    longClick2 = ActionAdapter(onSecondClick)
                    composer.updateRememberedValue(longClick2)
                }
                val onLongClick2 = longClick2 as () -> Unit
                composer.endReplaceableGroup()
                // This AutoSizeText call also receives End alignment and the full modifier chain,
                // so the talkgroup is right-aligned and reacts to focus, keys and long press.
                AutoSizeText(
                    talkgroupText,
                    titleSize2,
                    minSize2,
                    bold,
                    textPrimary,
                    endAlign,
                    onPreviewKeyEvent2.combinedClickable(onLongClick = onLongClick2, onClick = {})
                )
                }
                composer.endReplaceableGroup()
            }
            val centerVertically2 = companion1.CenterVertically
            val paddingMedium = dimens.paddingMedium
            val iconSize = dimens.iconLarge
            val spaced = arrangement.spacedBy(paddingMedium)
            Row(modifier = companion, horizontalArrangement = spaced, verticalAlignment = centerVertically2) {
            val instance1 = this
            // The mapper combines the TX and RX flags, both connection values, the status code,
            // the error flag and the last RX info into one display; its color is wrapped as a
            // Compose Color and used for both the icon tint and the title.
            val statusDisplay = ConnectionStatusMapper.toStatusDisplay(
                transmitting,
                receiving,
                connectionState,
                connectionInfo,
                statusCode,
                hasError,
                lastRxInfo
            )
            val icon = statusDisplay.icon
            val color2 = Color(statusDisplay.color.toULong())
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = companion.size(if (!expanded) iconSize * 1.15f else iconSize),
                tint = color2
            )
            val statusTitle = statusDisplay.title
            val statusSize = if (expanded) palette.expandedTitleFontSize else palette.titleFontSize
            Text(
                text = statusTitle,
                color = color2,
                fontSize = statusSize,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            }
            val fillMaxWidth2 = companion.fillMaxWidth()
            val textScale = this@StatusCard.textScale
            // The activity line has a fixed height so it keeps its place when its text changes.
            val dp: Dp
            if (expanded) {
                dp = 28.dp
            } else {
                val sp = 28.sp
                // Outside expanded mode the height follows the text scale: 28sp times 1.2 gives
                // 33.6sp, whose number is taken as 33.6dp; expanded mode keeps 28dp.
                dp = (sp * textScale).value.dp
            }
            val modifier10 = fillMaxWidth2.height(dp)
            val start = arrangement.Start
            val centerVertically3 = companion1.CenterVertically
            Row(modifier = modifier10, horizontalArrangement = start, verticalAlignment = centerVertically3) {
            // Unlike the header test, "0" counts as an override here: label "0" with talkgroupId
            // "9" makes TX read "TX: TG0/" followed by the title and switches colors to the
            // accent.
            val hasOverride = label.length > 0 && label != talkgroupId
            val TG = if (hasOverride) "TG$label/" else ""
            // Branches are tried in order, so a non-null login status hides TX and RX, TX wins
            // over RX, and last-RX text appears only when neither is active; each branch opens and
            // closes its own group.
            val result: Triple<String, Color, FontWeight> = if (loginStatus != null) {
                composer.startReplaceableGroup(1697104872)
                composer.endReplaceableGroup()
                Triple("Check login", AppColors.error, FontWeight.Bold)
            } else if (transmitting) {
                composer.startReplaceableGroup(1697104969)
                composer.endReplaceableGroup()
                val txColor = if (hasOverride) AppColors.accent else AppColors.error
                Triple("TX: $TG$title", txColor, FontWeight.Bold)
            } else if (receiving) {
                composer.startReplaceableGroup(1697105294)
                composer.endReplaceableGroup()
                // An active RX with an empty rxText shows "RX: N/A".
                val rxLabel = if (rxText.length == 0) "N/A" else rxText
                val rxColor = if (hasOverride) AppColors.accent else AppColors.secondary
                Triple("RX: $rxLabel", rxColor, FontWeight.Bold)
            } else if (lastRxText.length > 0) {
                composer.startReplaceableGroup(1697105808)
                val lastRxColor = if (hasOverride) AppColors.accent.copy(alpha = 0.7f) else MaterialTheme.colorScheme.onSurfaceVariant
                val textSpec3 = Triple("LAST RX: $lastRxText", lastRxColor, FontWeight.Bold)
                composer.endReplaceableGroup()
                textSpec3
            } else if (connectionState == ConnectionState.CONNECTED && lastRxText.length == 0) {
                composer.startReplaceableGroup(1697106386)
                val textSpec4 = Triple("LAST RX: N/A", MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f), FontWeight.Medium)
                composer.endReplaceableGroup()
                textSpec4
            } else if (connectionState == ConnectionState.CONNECTED) {
                composer.startReplaceableGroup(1697106601)
                val textSpec5 = Triple("Ready", MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f), FontWeight.Medium)
                composer.endReplaceableGroup()
                textSpec5
            } else {
                composer.startReplaceableGroup(1697106747)
                // Not connected and idle: a single space at zero alpha keeps a Text in the
                // fixed-height row without showing anything.
                val textSpec6 = Triple(" ", MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.0f), FontWeight.Medium)
                composer.endReplaceableGroup()
                textSpec6
            }

            val text = result.first
            val color3 = result.second
            val weight3 = result.third
            // Focus and long-press handling hinge on this prefix, so both a real last-RX text and
            // "LAST RX: N/A" qualify, and renaming those strings would drop the monitor action.
            val isLastRx = text.startsWith("LAST RX:", false)
            composer.startReplaceableGroup(-492369756)
            var rememberedFocus3 = composer.rememberedValue()
            if (rememberedFocus3 == Composer.Empty) {
                rememberedFocus3 = mutableStateOf(false)
                composer.updateRememberedValue(rememberedFocus3)
            }
            composer.endReplaceableGroup()
            val mutableState5 = rememberedFocus3 as MutableState<Boolean>
            val statusTextSize = if (expanded) palette.expandedTitleFontSize else palette.bodyFontSize
            val ellipsis2 = TextOverflow.Ellipsis
            // The monitor requester is attached on every branch, in front of the focus and click
            // modifiers built below.
            val modifier12 = if (monitorFocusRequester == null) companion else companion.focusRequester(monitorFocusRequester)
            val then = companion.then(modifier12)
            // Only the "LAST RX" line is focusable and reacts to a long press
            val modifier13 = if (isLastRx) {
                // Here the border helper starts from a bare Modifier, and its result is appended
                // after the requester in the Text's modifier chain.
                val bordered3 = FocusIndication.focusBorder(companion, mutableState5.value, RoundedCornerShape(dimens.cornerSmall), dimens.borderNormal)
                composer.startReplaceableGroup(-921824216)
                val changedState3 = composer.changed(mutableState5)
                var focusListener3 = composer.rememberedValue()
                if (changedState3 || focusListener3 == Composer.Empty) {
                    focusListener3 = FocusStateListener(mutableState5)
                    composer.updateRememberedValue(focusListener3)
                }
                val onFocus3 = focusListener3 as (FocusState) -> Unit
                composer.endReplaceableGroup()
                val onFocusChanged3 = bordered3.onFocusChanged(onFocus3)
                composer.startReplaceableGroup(-921824128)
                val changedInstance5 = composer.changedInstance(onMonitorClick)
                var keyHandler3 = composer.rememberedValue()
                if (changedInstance5 || keyHandler3 == Composer.Empty) {
                    keyHandler3 = KeyClickHandler(onMonitorClick)
                    composer.updateRememberedValue(keyHandler3)
                }
                val onKey3 = keyHandler3 as (KeyEvent) -> Boolean
                composer.endReplaceableGroup()
                // Long press calls onMonitorClick directly without a remembered adapter, while key
                // events go through the remembered handler that is rebuilt when onMonitorClick
                // changes identity.
                onFocusChanged3.onPreviewKeyEvent(onKey3).combinedClickable(onLongClick = onMonitorClick, onClick = {})
            } else {
                // Any other activity text gets no extra modifier, so it has no focus border and no
                // long-press action.
                companion
            }
            Text(
                text = text,
                modifier = then.then(modifier13),
                color = color3,
                fontSize = statusTextSize,
                fontWeight = weight3,
                overflow = ellipsis2,
                maxLines = 1
            )
            }
            // The chips section sits in a replaceable group so its presence can change with
            // connection state and list size between compositions.
            composer.startReplaceableGroup(1238507118)
            if (connectionState == ConnectionState.CONNECTED) {
                val talkgroups = monitoredTalkgroups
                if (!talkgroups.isEmpty()) {
                    val selectedTalkgroup = label
                    // Sorting uses a comparator built from the current label, so chip order can
                    // depend on which talkgroup is selected; sortedWith returns a new list and
                    // leaves monitoredTalkgroups untouched.
                    val sortedWith = talkgroups.sortedWith(TalkgroupSortComparator(TalkgroupSelection(selectedTalkgroup)))
                    val fillMaxWidth3 = companion.fillMaxWidth()
                    val start2 = arrangement.Start
                    val centerVertically4 = companion1.CenterVertically
                    Row(modifier = fillMaxWidth3, horizontalArrangement = start2, verticalAlignment = centerVertically4) {
                    val monitorSize = if (expanded) palette.expandedCaptionFontSize else palette.captionFontSize
                    Text(
                        text = "Monitor:",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                        fontSize = monitorSize,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(companion.width(dimens.paddingTiny))
                    // The chip row takes the width remaining after the "Monitor:" label and
                    // spacer.
                    val modifier14 = with(this) { companion.weight(1f) }
                    val spaced2 = arrangement.spacedBy(dimens.paddingTiny)
                    val centerVertically5 = companion1.CenterVertically
                    Row(modifier = modifier14, horizontalArrangement = spaced2, verticalAlignment = centerVertically5) {
                    composer.startReplaceableGroup(-754308456)
                    // At most five chips are drawn; with eight monitored talkgroups the first five
                    // in sorted order appear, and the text after the loop reads "+3".
                    for (talkgroup in sortedWith.take(5)) {
                        // Highlighting compares each tg with the raw label, not with the talkgroup
                        // shown in the header, so a chip is marked only when it matches the label
                        // itself.
                        val equal = talkgroup.tg == selectedTalkgroup
                        val displayString = talkgroup.displayString
                        // A selected chip gets a faint accent fill, a normal-width accent border
                        // and bold accent text; the others get a transparent fill, a thin dimmed
                        // border and normal text.
                        val background = Modifier.background(
                            if (equal) AppColors.accent.copy(alpha = 0.2f) else Color.Transparent,
                            RoundedCornerShape(dimens.cornerSmall)
                        )
                        val borderWidth = if (equal) dimens.borderNormal else dimens.borderThin
                        composer.startReplaceableGroup(-754307637)
                        val borderColor = if (equal) AppColors.accent else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f)
                        composer.endReplaceableGroup()
                        // Padding comes after background and border, so it spaces the text from
                        // the chip edge inside the drawn outline: 2dp horizontally and paddingTiny
                        // vertically.
                        val chipModifier = background
                            .border(borderWidth, borderColor, RoundedCornerShape(dimens.cornerSmall))
                            .padding(2.dp, dimens.paddingTiny)
                        Box(modifier = chipModifier) {
                        val boxScopeInstance = this
                        val chipSize = if (expanded) palette.expandedCaptionFontSize else palette.captionFontSize
                        val weight4 = if (equal) FontWeight.Bold else FontWeight.Normal
                        composer.startReplaceableGroup(1381863559)
                        val color4 = if (equal) AppColors.accent else MaterialTheme.colorScheme.onSurfaceVariant
                        composer.endReplaceableGroup()
                        Text(
                            text = displayString,
                            color = color4,
                            fontSize = chipSize,
                            fontWeight = weight4
                        )
                        }
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(1697112928)
                    // The overflow count appears only when more than five talkgroups exist; six
                    // gives "+1".
                    if (sortedWith.size > 5) {
                        val moreText = "+${sortedWith.size - 5}"
                        val moreSize = if (expanded) palette.expandedCaptionFontSize else palette.captionFontSize
                        Text(
                            text = moreText,
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                            fontSize = moreSize
                        )
                    }
                    composer.endReplaceableGroup()
                    }
                    }
                }
            }
            composer.endReplaceableGroup()
            // The meters are drawn last in every mode and connection state, receiving the sizing
            // values, activity flags, layout flag, text scale and palette.
            IsolatedVUMeters(
                labelWidth,
                valueSize,
                dividerWidth,
                scale,
                receiving,
                transmitting,
                expanded,
                textScale,
                palette
            )
            }; if (isTraceInProgress()) {
                // Closes the trace section opened at the start, again only while tracing is
                // running.
                traceEventEnd()
            }
        }
    }
}
