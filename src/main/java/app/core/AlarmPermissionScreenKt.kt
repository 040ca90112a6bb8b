/*
 * Shows a full-screen prompt for the exact-alarm permission, keeps a flag saying whether it is
 * held, and reports a grant through onPermissionGranted. When the screen first enters composition,
 * one effect hands the alarm service, the callback and the mutable flag to AlarmPermissionCheck. A
 * second effect runs the delayed focus request for the button. The surface sends key events to a
 * scroll handler that shares its scroll state with the content.
 */
package app.core

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext

@Composable
fun AlarmPermissionScreen(onPermissionGranted: () -> Unit) {
    val context = LocalContext.current
    // Remembered so that the system service lookup and cast run once while the screen stays
    // composed, not on every recomposition.
    val alarmManager = remember { context.getSystemService(Context.ALARM_SERVICE) as AlarmManager }
    val improvedDimens = rememberUIDimensions()
    val textSizes = rememberTextSizes()
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val buttonFocusRequester = remember { FocusRequester() }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val isFocused = remember { mutableStateOf(false) }

    // Observe permission state
    val hasExactAlarmPermission = remember {
        // On Android 12 (S) and later the flag starts from canScheduleExactAlarms; older releases
        // have no such check, so it starts as true.
        mutableStateOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                alarmManager.canScheduleExactAlarms()
            } else {
                true
            }
        )
    }

    // Keyed on Unit, so the check starts once when the screen enters composition and is cancelled
    // when the screen leaves it.
    LaunchedEffect(Unit) {
        AlarmPermissionCheck(
            alarmManager = alarmManager,
            onPermissionGranted = onPermissionGranted,
            hasExactAlarmPermission = hasExactAlarmPermission
        )
    }

    // Request initial focus
    LaunchedEffect(Unit) {
        // The returned action is called with this effect's CoroutineScope as its argument.
        RequestFocusDelayed(buttonFocusRequester)(this)
    }

    // focusable lets the surface take key events, so the handler can scroll the same scrollState
    // that the content uses.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .focusable()
            .onKeyEvent(
                KeyScrollHandler(
                    scope = coroutineScope,
                    context = context,
                    scrollState = scrollState
                )
            ),
        color = MaterialTheme.colorScheme.background
    ) {
        AlarmPermissionContent(
            scrollState = scrollState,
            dimens = improvedDimens,
            colors = textSizes,
            focusRequester = buttonFocusRequester,
            context = context
        )
    }
}
