/*
 * Gives Java callers plain static conversions on a Density. @file:JvmName gathers them in a
 * DensityDefaults class, and each @JvmName fixes the JVM name Java calls. Overloads that share a
 * name stay apart on the JVM only because their erased parameter types differ.
 */
@file:JvmName("DensityDefaults")
@file:Suppress("unused")

package app.core

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit

// Java-callable forms of Density's default members (Density.DefaultImpls: roundToPx--R2X_6o,
// toDp-u2uoSUM, ...), whose mangled JVM names Java source cannot name. Each only calls the
// library member on the given Density.

@JvmName("roundToPx")
fun roundToPxOfDensity(density: Density, value: TextUnit): Int = with(density) { value.roundToPx() }

/**
 * Dp is an inline class over a float and TextUnit packs into a long. On the JVM this overload is
 * roundToPx(Density, float) and the one above is roundToPx(Density, long).
 */
@JvmName("roundToPx")
fun roundToPxOfDensity(density: Density, value: Dp): Int = with(density) { value.roundToPx() }

@JvmName("toDp")
fun toDpOfDensity(density: Density, value: TextUnit): Dp = with(density) { value.toDp() }

@JvmName("toDp")
fun toDpOfDensity(density: Density, value: Float): Dp = with(density) { value.toDp() }

@JvmName("toDp")
fun toDpOfDensity(density: Density, value: Int): Dp = with(density) { value.toDp() }

@JvmName("toDpSize")
fun toDpSizeOfDensity(density: Density, value: androidx.compose.ui.geometry.Size): DpSize = with(density) { value.toDpSize() }

/**
 * Returns unrounded pixels. At density 2.5, 3.dp gives 7.5f here, while roundToPx rounds it to 8.
 */
@JvmName("toPx")
fun toPxOfDensity(density: Density, value: TextUnit): Float = with(density) { value.toPx() }

@JvmName("toPx")
fun toPxOfDensity(density: Density, value: Dp): Float = with(density) { value.toPx() }

@JvmName("toRect")
fun toRectOfDensity(density: Density, rect: DpRect): Rect = with(density) { rect.toRect() }

@JvmName("toSize")
fun toSizeOfDensity(density: Density, value: DpSize): androidx.compose.ui.geometry.Size = with(density) { value.toSize() }

/** Density.toSp-0xMU5do(float): Dp to sp. */
@JvmName("dpToSp")
fun dpToSpOfDensity(density: Density, value: Dp): TextUnit = with(density) { value.toSp() }

/**
 * Kept apart from dpToSp because a Dp parameter also erases to float, so a Dp overload named toSp
 * would clash with this one.
 */
@JvmName("toSp")
fun toSpOfDensity(density: Density, value: Float): TextUnit = with(density) { value.toSp() }

@JvmName("toSp")
fun toSpOfDensity(density: Density, value: Int): TextUnit = with(density) { value.toSp() }
