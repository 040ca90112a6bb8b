/*
 * Exposes Compose layout, colour, text, geometry and haptic members, Kotlin unsigned boxes, Result
 * boxing and two SettingsViewModel suspend calls under fixed JVM names set by @JvmName, so Java
 * sources can call them. Each function holds no state and only forwards, so call order does not
 * matter. Value-class parameters and returns erase on the JVM to their underlying type: Dp to
 * float; Color, Offset, Size, DpSize and TextUnit to long; TextAlign to int. The box_impl
 * overloads share one JVM name and differ only by that erased parameter type, so changing one
 * parameter type can make two of them clash.
 */
@file:JvmName("ComposeJavaNames")
@file:Suppress("FunctionName", "unused")

package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.Velocity
import com.renmedor.android.viewmodel.SettingsViewModel
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// Java-callable forms of library members whose JVM names carry a '-' (Kotlin's value-class name
// mangling, e.g. TextKt.Text--4IGK_g), which Java source cannot name. The Compose-lowered Java
// files call these under the decompiled names ('_' for '-'); each one only forwards to the
// library member, with the same parameters, defaults and lowered JVM signature.

/** material3 Text(String, ...), lowered: (String, Modifier, long, long, ..., Composer, int, int, int). */
@Composable
@JvmName("Text__4IGK_g")
fun TextJava(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = Text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
)

/** material3 Icon(ImageVector, ...), lowered: (ImageVector, String, Modifier, long, Composer, int, int). */
@Composable
@JvmName("Icon_ww6aTOc")
fun IconJava(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(imageVector, contentDescription, modifier, tint)

/** material3 Icon(Painter, ...), lowered: (Painter, String, Modifier, long, Composer, int, int). */
@Composable
@JvmName("Icon_ww6aTOc_3")
fun IconJava(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(painter, contentDescription, modifier, tint)

/**
 * Sets width and height to the same Dp. Java passes the Dp as its raw float.
 */
@JvmName("size_3ABfNKs")
fun sizeJava(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/**
 * Fixes only the width, leaving the height to the content or to other modifiers.
 */
@JvmName("width_3ABfNKs")
fun widthJava(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

/**
 * Fixes only the height, leaving the width to the content or to other modifiers.
 */
@JvmName("height_3ABfNKs")
fun heightJava(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

/**
 * Applies the same padding to all four sides.
 */
@JvmName("padding_3ABfNKs")
fun paddingJava(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

/**
 * The horizontal value pads both left and right, and the vertical value pads top and bottom. Java
 * must pass them in that order, since both are floats on the JVM.
 */
@JvmName("padding_VpY3zN4")
fun paddingJava(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier =
    modifier.padding(horizontal = horizontal, vertical = vertical)

/**
 * The result works as either a Row or a Column arrangement and puts the given gap between
 * neighbouring children.
 */
@JvmName("spacedBy_0680j_4")
fun spacedByJava(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)

/**
 * Reads from the passed scheme, so the colour follows whichever theme the caller holds.
 */
@JvmName("getOnSurface_0d7_KjU")
fun onSurfaceJava(colorScheme: ColorScheme): Color = colorScheme.onSurface

/**
 * Reads from the passed scheme, so the colour follows whichever theme the caller holds.
 */
@JvmName("getOnSurfaceVariant_0d7_KjU")
fun onSurfaceVariantJava(colorScheme: ColorScheme): Color = colorScheme.onSurfaceVariant

/**
 * Returns a fixed colour that ignores the theme.
 */
@JvmName("getWhite_0d7_KjU")
fun whiteJava(): Color = Color.White

/**
 * Returns a fixed colour that ignores the theme.
 */
@JvmName("getGray_0d7_KjU")
fun grayJava(): Color = Color.Gray

/**
 * Passing Unspecified as a Text colour lets the text style or the content colour decide.
 */
@JvmName("getUnspecified_0d7_KjU")
fun unspecifiedColorJava(): Color = Color.Unspecified

/**
 * Java receives TextAlign as an int. Text's nullable parameter needs the boxed form from box_impl
 * below.
 */
@JvmName("getCenter_e0LSkKk")
fun textAlignCenterJava(): TextAlign = TextAlign.Center

/** TextAlign.box-impl(int): the boxed TextAlign a nullable TextAlign parameter takes. */
@JvmName("box_impl")
fun boxTextAlignJava(value: TextAlign): TextAlign? = value

/**
 * The origin, both coordinates 0f.
 */
@JvmName("getZero_F1C5BW0")
fun offsetZeroJava(): Offset = Offset.Zero

/**
 * No motion on either axis, both components 0f.
 */
@JvmName("getZero_9UxMQ8M")
fun velocityZeroJava(): Velocity = Velocity.Zero

/** Velocity.box-impl(long). */
@JvmName("box_impl")
fun boxVelocityJava(value: Velocity): Velocity? = value

/** Dp.box-impl(float). */
@JvmName("box_impl")
fun boxDpJava(value: Dp): Dp? = value

/** SkippableUpdater.box-impl(Composer); typed Any because a nullable SkippableUpdater is not boxed. */
@JvmName("box_impl")
fun boxSkippableUpdaterJava(value: SkippableUpdater<*>): Any = value

/** SkippableUpdater.constructor-impl(Composer). */
@JvmName("constructor_impl")
fun <T> skippableUpdaterJava(composer: Composer): SkippableUpdater<T> = SkippableUpdater(composer)

/** Dp.constructor-impl(float). */
@JvmName("constructor_impl")
fun dpJava(value: Float): Dp = Dp(value)

/** Updater.set-impl(Composer, V, Function2). */
@JvmName("set_impl_2")
fun <T, V> updaterSetJava(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

/**
 * Both dimensions are 0f.
 */
@JvmName("getZero_NH_jbRc")
fun sizeZeroJava(): Size = Size.Zero

/**
 * A marker for "no size", distinct from a real zero-by-zero size.
 */
@JvmName("getUnspecified_NH_jbRc")
fun sizeUnspecifiedJava(): Size = Size.Unspecified

/**
 * Returns the first of the two packed floats, in whatever unit the Size was built with.
 */
@JvmName("getWidth_impl")
fun sizeWidthJava(size: Size): Float = size.width

/**
 * Returns the second of the two packed floats.
 */
@JvmName("getHeight_impl")
fun sizeHeightJava(size: Size): Float = size.height

/**
 * A marker for "no size", distinct from a real zero-by-zero size.
 */
@JvmName("getUnspecified_MYxV2XQ")
fun dpSizeUnspecifiedJava(): DpSize = DpSize.Unspecified

/**
 * Returns a Dp, which Java receives as a float.
 */
@JvmName("getWidth_D9Ej5fM")
fun dpSizeWidthJava(size: DpSize): Dp = size.width

/**
 * Returns a Dp, which Java receives as a float.
 */
@JvmName("getHeight_D9Ej5fM")
fun dpSizeHeightJava(size: DpSize): Dp = size.height

/** DpKt.DpSize-YgX7TsA(float, float). */
@JvmName("DpSize_YgX7TsA")
fun dpSizeJava(width: Dp, height: Dp): DpSize = DpSize(width, height)

/** Density.toPx-0680j_4(float): Dp to px. */
@JvmName("toPx_0680j_4")
fun toPxJava(density: Density, value: Dp): Float = with(density) { value.toPx() }

/** Density.toDp-u2uoSUM(float): px to Dp. */
@JvmName("toDp_u2uoSUM_2")
fun toDpJava(density: Density, value: Float): Dp = with(density) { value.toDp() }

/**
 * Hashes the packed long, so equal TextUnits always hash alike.
 */
@JvmName("hashCode_impl")
fun textUnitHashCodeJava(value: TextUnit): Int = value.hashCode()

/**
 * The unit alone (Sp, Em or Unspecified), without the number.
 */
@JvmName("getType_UIouoOA")
fun textUnitTypeJava(value: TextUnit): TextUnitType = value.type

/**
 * The number without its unit. Example: 14.sp gives 14f.
 */
@JvmName("getValue_impl")
fun textUnitValueJava(value: TextUnit): Float = value.value

/**
 * Compare with textUnitTypeEqualsJava, not Java ==, since both sides are packed longs.
 */
@JvmName("getSp_UIouoOA")
fun textUnitTypeSpJava(): TextUnitType = TextUnitType.Sp

/** TextUnitType.equals-impl0(long, long). */
@JvmName("equals_impl0")
fun textUnitTypeEqualsJava(a: TextUnitType, b: TextUnitType): Boolean = a == b

/**
 * What the user feels depends on the platform's HapticFeedback behind the passed instance.
 */
@JvmName("performHapticFeedback_CdsT49E")
fun performHapticFeedbackJava(hapticFeedback: HapticFeedback, type: HapticFeedbackType) =
    hapticFeedback.performHapticFeedback(type)

/**
 * Usually paired with performHapticFeedbackJava.
 */
@JvmName("getLongPress_5zf0vsI")
fun longPressJava(): HapticFeedbackType = HapticFeedbackType.LongPress

/**
 * Usually paired with performHapticFeedbackJava.
 */
@JvmName("getTextHandleMove_5zf0vsI")
fun textHandleMoveJava(): HapticFeedbackType = HapticFeedbackType.TextHandleMove

/** kotlin.Result.box-impl(Object). */
@JvmName("box_impl")
fun boxResultJava(value: Result<Any?>): Result<Any?>? = value

/** SettingsViewModel.exportSettings-gIAlu-s(String, Continuation). */
@JvmName("exportSettings_gIAlu_s")
suspend fun exportSettingsJava(model: SettingsViewModel, passphrase: String): Result<String> =
    model.exportSettings(passphrase)

/** SettingsViewModel.removeDevice-gIAlu-s(String, Continuation). */
@JvmName("removeDevice_gIAlu_s")
suspend fun removeDeviceJava(model: SettingsViewModel, deviceId: String): Result<String> =
    model.removeDevice(deviceId)

/** kotlin.UInt.box-impl(int). */
@JvmName("UInt_box_impl")
fun boxUIntJava(value: UInt): UInt? = value

/** kotlin.UInt.unbox-impl(). */
@JvmName("UInt_unbox_impl")
fun unboxUIntJava(value: UInt?): UInt = value!!

/** kotlin.ULong.box-impl(long). */
@JvmName("ULong_box_impl")
fun boxULongJava(value: ULong): ULong? = value

/** kotlin.ULong.unbox-impl(). */
@JvmName("ULong_unbox_impl")
fun unboxULongJava(value: ULong?): ULong = value!!

/** kotlin.UShort.box-impl(short). */
@JvmName("UShort_box_impl")
fun boxUShortJava(value: UShort): UShort? = value

/** kotlin.UShort.unbox-impl(). */
@JvmName("UShort_unbox_impl")
fun unboxUShortJava(value: UShort?): UShort = value!!

/** kotlin.UShortArray.box-impl(short[]); typed Any because a nullable UShortArray is not boxed. */
@JvmName("UShortArray_box_impl")
fun boxUShortArrayJava(value: UShortArray): Any = value

/** kotlin.UByte.box-impl(byte). */
@JvmName("UByte_box_impl")
fun boxUByteJava(value: UByte): UByte? = value

/** kotlin.UByte.unbox-impl(). */
@JvmName("UByte_unbox_impl")
fun unboxUByteJava(value: UByte?): UByte = value!!
