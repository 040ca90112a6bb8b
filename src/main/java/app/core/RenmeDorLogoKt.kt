/*
 * Draws a two-colour wordmark with an optional tier label beside it, and lets the whole block be
 * picked by long click or by Enter or D-pad centre. Font size is chosen from the scale argument
 * and the screen size, while spacing, border, corner and shadow sizes come from
 * rememberUIDimensions. Focus state is kept locally: onFocusChanged writes it, and the border
 * modifier reads it, so a border appears only while the block is focused and showBorder is true.
 */
@file:JvmName("RenmeDorLogoKt")
package app.core

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.renmedor.android.data.model.LicenseTier

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RenmeDorLogo(
    modifier: Modifier = Modifier,
    tier: LicenseTier = LicenseTier.FREE,
    scale: Float = 1f,
    onSelect: () -> Unit = {},
    focusRequester: FocusRequester? = null,
    showBorder: Boolean = true
) {
    val configuration = LocalConfiguration.current
    val dimensions = rememberUIDimensions()
    val textSizes = rememberTextSizes()
    
    val screenWidthDp = configuration.screenWidthDp
    val screenHeightDp = configuration.screenHeightDp
    // Both dimensions must be under their limits. For example, a 320 by 640 dp screen is not
    // small, because its height is 450 or more.
    val isSmallScreen = screenWidthDp < 360 && screenHeightDp < 450
    
    // Picks the size from the scale band, then one size smaller on small screens. For example,
    // scale 1.5 on a 400 dp wide screen lands in the middle band and gets sizeLarge. Scale exactly
    // 2 also falls in that band, and exactly 1 falls to the last band.
    val baseFontSize = when {
        scale > 2f -> if (isSmallScreen) textSizes.sizeLarge else textSizes.sizeXL
        scale > 1f -> if (isSmallScreen) textSizes.sizeMedium else textSizes.sizeLarge
        else -> if (isSmallScreen) textSizes.sizeSmall else textSizes.sizeMedium
    }
    
    // Remembered so the flag survives recomposition. Changing it recomposes the Column, which adds
    // or drops the border.
    val isFocused = remember { mutableStateOf(false) }
    
    // The caller's modifier comes first, then the optional focus requester, so a requester passed
    // in can move focus onto this block. Only a long click calls onSelect, and a plain click is
    // handled but does nothing.
    Column(
        modifier = modifier
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .onFocusChanged { isFocused.value = it.isFocused }
            .then(if (isFocused.value && showBorder) Modifier.border(dimensions.borderNormal, AppColors.focusBorder, RoundedCornerShape(dimensions.cornerSmall)) else Modifier)
            .onKeyEvent { event ->
                if (event.key == Key.Enter || event.key == Key.DirectionCenter) {
                    // Enter or D-pad centre selects on key-down and consumes both down and up. Any
                    // other key returns false and passes on.
                    if (event.type == KeyEventType.KeyDown) onSelect()
                    true
                } else false
            }
            .combinedClickable(onLongClick = onSelect, onClick = {}),
        verticalArrangement = Arrangement.spacedBy(dimensions.paddingMedium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The wordmark and the tier label share baseFontSize, weight and shadow, so they line
            // up as one word in the Row.
            Text(
                text = buildAnnotatedString {
                    // The first word follows the theme's onBackground colour. The second uses the
                    // fixed orange that the tier label below also uses.
                    withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.onBackground)) {
                        append("Ham")
                    }
                    withStyle(style = SpanStyle(color = Color(0xFFFF9900))) {
                        append("Link")
                    }
                },
                modifier = Modifier.shadow(
                    elevation = dimensions.elevationLevel1,
                    ambientColor = Color.Black.copy(alpha = 0.15f),
                    spotColor = Color.Black.copy(alpha = 0.2f)
                ),
                fontSize = baseFontSize,
                fontWeight = FontWeight.Black,
                fontFamily = FontFamily.Default
            )
            
            // FREE shows no label. PRO and ADVANCED get their names, and any other tier gets an
            // empty Text.
            if (tier != LicenseTier.FREE) {
                Text(
                    text = when (tier) {
                        LicenseTier.PRO -> "Pro"
                        LicenseTier.ADVANCED -> "Advanced"
                        else -> ""
                    },
                    modifier = Modifier.shadow(
                        elevation = dimensions.elevationLevel1,
                        ambientColor = Color.Black.copy(alpha = 0.15f),
                        spotColor = Color.Black.copy(alpha = 0.2f)
                    ),
                    color = Color(0xFFFF9900),
                    fontSize = baseFontSize,
                    fontWeight = FontWeight.Black,
                    fontFamily = FontFamily.Default
                )
            }
        }
    }
}
