/*
 * Shows a full-screen list of connection profiles that works with a D-pad or remote as well as
 * touch. The profile whose id equals selectedIndex is marked as current and cannot be chosen
 * again. The header row holds a back button wired to onBack. Every other row calls
 * onProfileSelected with its profile and then onBack, in that order, when tapped or when the
 * center or Enter key is released on it. Each row keeps its own focus flag, which drives its
 * background and focus border, and a single FocusRequester on the first row gives the list its
 * starting focus.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import com.renmedor.android.data.model.ConnectionProfile

/**
 * Quick-switch screen for changing the active connection profile.
 * Selecting a profile reports it and navigates back.
 */
@Composable
fun ProfileQuickSwitchScreen(
    profiles: List<ConnectionProfile>,
    selectedIndex: Int,
    onProfileSelected: (ConnectionProfile) -> Unit,
    onBack: () -> Unit
) {
    // Spacing and font sizes are read from these two holders, so every padding, corner, border and
    // icon size below comes from them rather than fixed values.
    val uiDims = rememberUIDimensions()
    val textSizes = rememberTextSizes()

    // Remembered so the same requester survives recomposition, because the effect below and the
    // first row's modifier must share one instance.
    val focusRequester = remember { FocusRequester() }

    // Runs once the list has rows and moves focus to the first row, the only row
    // with focusRequester attached.
    LaunchedEffect(profiles.isNotEmpty()) {
        // The effect is keyed on the boolean, so it reruns only when the list turns from empty to
        // non-empty or back, not on every change to profiles. The check skips the request when no
        // row is attached to the requester.
        if (profiles.isNotEmpty()) focusRequester.requestFocus()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // The top gap is the sum of two paddings: if paddingXXL were 24 dp and paddingLarge 16 dp,
        // the gap would be 40 dp.
        Spacer(Modifier.height(uiDims.paddingXXL + uiDims.paddingLarge))
        
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = uiDims.paddingLarge),
            verticalAlignment = Alignment.CenterVertically
        ) {
            renmeDorIconButton(onBack, Icons.Default.ArrowBack, "Back")
            Text(
                text = "Quick Switch Profile",
                modifier = Modifier.padding(start = uiDims.paddingMedium),
                fontSize = textSizes.titleFontSize,
                fontWeight = FontWeight.Bold,
                color = AppColors.titleColor
            )
        }

        Spacer(Modifier.height(uiDims.paddingMedium))

        // Scrollable list body
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = uiDims.paddingLarge)
                .padding(bottom = uiDims.paddingXL),
            verticalArrangement = Arrangement.spacedBy(uiDims.paddingTiny)
        ) {
            profiles.forEachIndexed { index, profile ->
                val isCurrent = profile.id == selectedIndex
                // Remembered by position inside the loop, so each row keeps its own flag, which
                // onFocusChanged below updates.
                var focused by remember { mutableStateOf(false) }

                // The first entry receives the initial focus
                val rowModifier = Modifier
                    .fillMaxWidth()
                    .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier)
                    .onFocusChanged { f -> focused = f.isFocused }

                // Modifier order matters here: the border and background come before the inner
                // padding so they cover the whole row, and the key handler sits ahead of
                // clickable.
                Row(
                    rowModifier
                        .focusBorder(focused, RoundedCornerShape(uiDims.cornerMedium), uiDims.borderNormal, !isCurrent)
                        .background(
                            when {
                                // Being current wins over being focused, so the current row keeps
                                // its tint while focused. A focused non-current row drops its
                                // surface fill to transparent.
                                isCurrent -> AppColors.accentColor.copy(alpha = 0.15f)
                                focused   -> Color.Transparent
                                else      -> MaterialTheme.colorScheme.surface
                            },
                            RoundedCornerShape(uiDims.cornerMedium)
                        )
                        .onPreviewKeyEvent { event ->
                            // Confirm the profile with the select key
                            if (!isCurrent && event.type == KeyEventType.KeyUp &&
                                (event.key == Key.DirectionCenter || event.key == Key.Enter)
                            ) {
                                // Same select-then-back order as the click path, and returning
                                // true consumes the key release.
                                onProfileSelected(profile)
                                onBack()
                                true
                            } else {
                                // Other keys, key-down events and any key on the current row pass
                                // through, so D-pad navigation between rows keeps working.
                                false
                            }
                        }
                        .clickable(enabled = !isCurrent) {
                            onProfileSelected(profile)
                            onBack()
                        }
                        .padding(horizontal = uiDims.paddingMedium, vertical = uiDims.paddingMedium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight takes the leftover width, which pushes the check icon to the end
                    // of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = profile.name,
                            fontSize = textSizes.nameFontSize,
                            fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.Normal,
                            color = if (isCurrent) AppColors.accentColor else MaterialTheme.colorScheme.onSurface
                        )
                        // Joins the callsign and the talkgroup with a bullet; for example,
                        // talkgroup 9 reads "<callsign> • TG 9".
                        Text(
                            text = "${profile.callsign} • TG ${profile.talkgroup}",
                            fontSize = textSizes.detailFontSize,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.padding(top = uiDims.paddingTiny)
                        )
                    }
                    // Only the current row gets the check icon; other rows leave that space empty.
                    if (isCurrent) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = "Current profile",
                            modifier = Modifier.size(uiDims.iconMedium),
                            tint = AppColors.accentColor
                        )
                    }
                }

                // Dividers go between rows only, so three profiles get two dividers. Each profile
                // is compared by equality with the list's last element.
                if (profile != profiles.last()) {
                    Divider(
                        modifier = Modifier.padding(horizontal = uiDims.paddingMedium),
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.1f)
                    )
                }
            }
        }
    }
}
