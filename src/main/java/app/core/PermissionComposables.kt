/*
 * Compose screen that lists the permissions the app needs above one button that calls
 * onRequestPermissions. The full-screen Box is focusable and routes keys through DpadKeyHandler.
 * The handler shares listState with the LazyColumn, so Up and Down move the list, and the select
 * keys call the same callback as the button. After the first frame, focus moves to the button
 * through a FocusRequester. PermissionCard draws each icon, title and description row.
 */
package app.core

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NetworkCheck
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.Security
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object PermissionComposables {

    /**
     * Permission request screen shown when permissions are missing
     */
    @Composable
    fun PermissionRequestScreen(
        onRequestPermissions: () -> Unit
    ) {
        // Dimensions and text sizes come from these calls and are passed down to every card, so
        // all rows share the same spacing and fonts.
        val dimens = rememberUIDimensions()
        val styles = rememberTextSizes()
        // The same list state goes to both the LazyColumn and the key handler; with separate
        // states the D-pad scrolls would move nothing.
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        // remember keeps one FocusRequester across recompositions. A new one each time would lose
        // its link to the button's focusRequester modifier.
        val focusRequester = remember { FocusRequester() }
        val bringIntoViewRequester = remember { BringIntoViewRequester() }

        val showContent = remember { mutableStateOf(false) }

        // Request focus on first appearance
        LaunchedEffect(Unit) {
            // Runs once while this screen stays in composition, moving focus to the button rather
            // than the box, once the first layout has composed the button's lazy item.
            withFrameNanos { }
            // FocusRequester.requestFocus throws if no focusRequester modifier is attached yet, so
            // this call must stay after the frame wait.
            focusRequester.requestFocus()
        }

        // Full-screen primary background with D-Pad support
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
                .focusable()
                .onKeyEvent(
                    DpadKeyHandler(
                        scope = scope,
                        onSelect = onRequestPermissions,
                        listState = listState
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            // With Arrangement.Center the content sits mid-screen when it fits. When it is taller
            // than the screen, the list scrolls, and that scrolling is what the Up and Down keys
            // drive.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(dimens.paddingLarge),
                state = listState,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // All content is a single lazy item, so it is composed and laid out as one unit.
                // The button exists as soon as this item does.
                item {
                    // The first card uses the same PermissionCard layout as the individual
                    // permissions and serves as the header.
                    PermissionCard(
                        icon = Icons.Default.Security,
                        title = "Permissions Required",
                        description = "This app needs certain permissions to function properly. Please grant the following permissions:",
                        dimens = dimens,
                        styles = styles
                    )

                    // The extra-large gap sets the header apart from the list of individual
                    // permissions.
                    Spacer(modifier = Modifier.height(dimens.spacingXLarge))

                    // List of permissions
                    PermissionCard(
                        icon = Icons.Default.NetworkCheck,
                        title = "Internet Permission",
                        description = "Required to connect to SVXLink reflectors over the network",
                        dimens = dimens,
                        styles = styles
                    )

                    // The large gap is the standard spacing between permission cards.
                    Spacer(modifier = Modifier.height(dimens.spacingLarge))

                    PermissionCard(
                        icon = Icons.Default.PhoneAndroid,
                        title = "Foreground Service",
                        description = "Keeps your connection alive in the background",
                        dimens = dimens,
                        styles = styles
                    )

                    // The notifications card is shown only on Android 13 (TIRAMISU) and above,
                    // where posting notifications is a runtime permission. On older versions its
                    // spacer is left out as well.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Spacer(modifier = Modifier.height(dimens.spacingLarge))

                        PermissionCard(
                            icon = Icons.Default.Notifications,
                            title = "Notifications",
                            description = "Shows connection status and incoming transmissions",
                            dimens = dimens,
                            styles = styles
                        )
                    }

                    // This and the next spacer stack, so the gap before the button is
                    // spacingXLarge plus paddingMedium.
                    Spacer(modifier = Modifier.height(dimens.spacingXLarge))

                    // Grant permissions button
                    Spacer(modifier = Modifier.height(dimens.paddingMedium))

                    // The button fills the width. Its focusRequester ties it to the LaunchedEffect
                    // above, so it receives focus first.
                    Button(
                        onClick = onRequestPermissions,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimens.buttonHeightLarge)
                            .focusRequester(focusRequester),
                        shape = RoundedCornerShape(dimens.cornerMedium),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.accent
                        )
                    ) {
                        // The label uses the body size in bold, matching the card titles.
                        Text(
                            text = "Grant Permissions",
                            fontSize = styles.body,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // The help text below lives in LazyItemScope, so it can use
                    // fillParentMaxWidth. Its height is fixed to overscanVerticalPadding plus 5
                    // dp.
                    Spacer(modifier = Modifier.height(dimens.spacingLarge))

                    // Help text
                    Text(
                        text = "💡 Press any D-pad button to grant permissions",
                        fontSize = styles.caption,
                        color = AppColors.textSecondary,
                        modifier = Modifier
                            .fillParentMaxWidth()
                            .padding(dimens.paddingMedium)
                            .height(dimens.overscanVerticalPadding + 5.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    /**
     * Card showing a single permission with its icon, title and description
     */
    @JvmStatic
    @Composable
    fun PermissionCard(
        icon: ImageVector,
        title: String,
        description: String,
        dimens: UiDimensions,
        styles: TextStyles
    ) {
        // Each card fills the width, and the corner radius comes from dimens.cardCornerRadius.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(dimens.cardCornerRadius),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
        ) {
            Row(
                modifier = Modifier.padding(dimens.paddingMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription is null, so accessibility services read only the title and
                // description texts.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    tint = AppColors.accent
                )

                // The horizontal gap between the icon and the text column equals the card's inner
                // padding.
                Spacer(modifier = Modifier.width(dimens.paddingMedium))

                // The title sits above the description, which is smaller and uses the secondary
                // colour.
                Column {
                    Text(
                        text = title,
                        fontSize = styles.body,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = description,
                        fontSize = styles.caption,
                        color = AppColors.textSecondary
                    )
                }
            }
        }
    }

}
