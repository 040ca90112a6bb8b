package com.renmedor.android.ui

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ApplicationProvider
import com.renmedor.android.RenmeDorApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The program's start as Android runs it: RenmeDorApplication from the manifest builds the object
 * graph, MainActivity shows its gates and then the Radio screen. With -Dstart.png=FILE it also saves
 * the screen as a PNG; it always prints the texts on screen (the README's start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun startShowsRadioScreenWithBottomBarAndBackSendsTaskToBack() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is RenmeDorApplication)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The compose rule runs the splash's delay and the screen's animations on its own clock.
        compose.waitUntil(20_000) { listOf("Radio", "Settings").all { compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() } }
        val texts = screenTexts(activity.window.decorView)
        println("Screen texts: $texts")
        System.getProperty("start.png")?.let { path ->
            File(path).outputStream().use { activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen saved to $path")
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("Radio", "Settings")))

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(shadowOf(activity).isTaskMovedToBack())
    }

    private fun screenTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { collect(it) }
}
