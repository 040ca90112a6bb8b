/*
 * Shows a reconnect card that slides and fades in only while the connection state is Reconnecting.
 * ReconnectInfoCard pulls the attempt number and retry delay out of that state and passes them to
 * ReconnectingCard. ReconnectingCard holds the focus requesters, the index of the focused button,
 * the countdown state and a pulsing alpha. It sends key presses to handleReconnectCardKey and
 * passes everything to a ReconnectingCard overload whose returned composable draws the body.
 */
package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.onPreviewKeyEvent
import com.renmedor.android.network.ConnectionState
import com.renmedor.android.network.NetworkChangeMonitor

@Composable
fun ReconnectInfoCard(
    reconnectState: ConnectionState,
    networkType: NetworkChangeMonitor.NetworkSnapshot,
    connected: Boolean,
    modifier: Modifier = Modifier,
    onAction: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // During the exit animation the content still recomposes with the new state, so the safe casts
    // below fall back to 0 rather than throwing.
    AnimatedVisibility(
        visible = reconnectState is ConnectionState.Reconnecting,
        modifier = modifier,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {
        // The label is just the snapshot's toString form, passed next to the snapshot itself.
        ReconnectingCard(
            attempt = (reconnectState as? ConnectionState.Reconnecting)?.attempt ?: 0,
            label = networkType.toString(),
            countdown = (reconnectState as? ConnectionState.Reconnecting)?.nextRetryIn ?: 0,
            networkType = networkType,
            connected = connected,
            retryContent = onAction,
            cancelContent = onDismiss
        )
    }
}

/**
 * Everything created with remember persists across recompositions and resets only when the card
 * leaves composition, for example when it is hidden and then shown again.
 */
@Composable
fun ReconnectingCard(
    attempt: Int,
    label: String,
    countdown: Int,
    networkType: NetworkChangeMonitor.NetworkSnapshot,
    connected: Boolean,
    retryContent: () -> Unit,
    cancelContent: () -> Unit
) {
    val uiDimensions = rememberUIDimensions()
    val textStyles = rememberTextSizes()
    val cancelFocusRequester = remember { FocusRequester() }
    val retryFocusRequester = remember { FocusRequester() }
    // Index of the button that currently holds focus
    val focusedIndex = remember { mutableStateOf(0) }

    // Runs once on entry: RequestFocusAfterDelay builds a block for the retry requester and the
    // focused-index state, and that block is invoked with this coroutine scope.
    LaunchedEffect(Unit) {
        RequestFocusAfterDelay(
            focusRequester = retryFocusRequester,
            resultState = focusedIndex
        )(this)
    }

    // Both counters start from the first countdown value, and remember never reads countdown
    // again, so later changes reach them only through CountdownEffect.
    val retryCountdown = remember { mutableIntStateOf(countdown) }
    val countdownRemaining = remember { mutableIntStateOf(countdown) }
    // Keyed on countdown, so a new retry delay cancels the running effect and restarts
    // CountdownEffect with both states.
    LaunchedEffect(countdown) {
        CountdownEffect(countdown, countdownRemaining, retryCountdown)
    }

    // The alpha moves from 0.3 to 1.0 in 1000 ms and back again in reverse, so one full pulse
    // takes 2 seconds and the cycle never ends.
    val pulseTransition = rememberInfiniteTransition(label = "pulse")
    val pulseAlpha = pulseTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alpha"
    )

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = uiDimensions.paddingLarge, vertical = uiDimensions.paddingSmall)
            .onPreviewKeyEvent { event ->
                handleReconnectCardKey(event, cancelFocusRequester, retryFocusRequester, focusedIndex)
            },
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surfaceVariant,
        shadowElevation = uiDimensions.statusCardElevation
    ) {
        // These locals only rename values already in scope and add no state.
        val dimens = uiDimensions
        val networkTypeSnapshot = networkType
        val styles = textStyles
        // This holds the State object and not a Float, so the inner card reads the animated alpha
        // itself.
        val pulseAlphaValue = pulseAlpha
        val focusRequester = retryFocusRequester
        val focusRequester2 = cancelFocusRequester
        val attemptNumber = attempt
        val countdownState = retryCountdown
        val networkTypeLabel = label
        val connectionState = connected

        // This overload returns a composable lambda, and the trailing call runs it inside the
        // Surface content.
        ReconnectingCard(
            dimens = dimens,
            typography = styles,
            progress = pulseAlphaValue,
            networkType = networkTypeSnapshot,
            networkLabel = networkTypeLabel,
            connected = connectionState,
            attemptNumber = attemptNumber,
            countdown = countdownState,
            retryFocus = focusRequester,
            cancelFocus = focusRequester2,
            retryContent = retryContent,
            cancelContent = cancelContent
        )()
    }
}
