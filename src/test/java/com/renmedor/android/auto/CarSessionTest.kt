/*
 * Drives the car app from start to finish against a reflector process. The test stores two
 * profiles, builds the car app service and brings a session to RESUMED through the testing
 * library's SessionController, then reads the templates the app hands to TestAppManager and fires
 * their click delegates. shown runs the main looper through until the latest template of a screen
 * contains a text. click looks up a delegate by title in that same latest template, so each click
 * relies on a template already recorded. Reflector log lines confirm that each tap reached the
 * server, not only the screen.
 */
package com.renmedor.android.auto

import android.content.Intent
import androidx.car.app.OnDoneCallback
import androidx.car.app.Screen
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.OnClickDelegate
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.serialization.Bundleable
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestAppManager
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import com.renmedor.android.RenmeDorApplication
import com.renmedor.android.auto.screen.AutoProfileScreen
import com.renmedor.android.auto.screen.AutoSettingsScreen
import com.renmedor.android.auto.screen.AutoTGScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The car host's part, as androidx.car.app:app-testing plays it: the service makes the session as for Android Auto,
 * the session its first screen, and each template the app hands the host is printed and clicked through.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RenmeDorApplication::class)
class CarSessionTest {
    /**
     * The cast holds only because the Config annotation runs the test under RenmeDorApplication,
     * whose profileRepository is seeded below.
     */
    private val app = RuntimeEnvironment.getApplication() as RenmeDorApplication
    /**
     * One car context for the whole test: the session, the screen manager and the app manager all
     * come from it, so the screens and templates the app produces are recorded here.
     */
    private val car = TestCarContext.createCarContext(app)
    /**
     * Its top is the screen last pushed, which is how the test follows navigation from the radio
     * screen into settings and back.
     */
    private val screens = car.getCarService(TestScreenManager::class.java)

    @Test
    fun connectsTransmitsAgainAfterReceivingSelectsATalkgroupAndSwitchesProfile() = StandInReflector().use { reflector ->
        val profiles = app.profileRepository
        // Seeded before the service and session exist, with Home selected, so Connect joins as
        // N0CALL on TG 91, as the later log checks expect.
        reflector.storeHomeAndClub(profiles)
        val service = Robolectric.buildService(RenmeDorCarAppService::class.java).create().get()
        // The host's call is made directly with the deprecated no-argument form, hence the
        // suppression.
        @Suppress("DEPRECATION") val session = service.onCreateSession()
        // The host starts the car context, then the session, which makes its first screen (onCreateScreen).
        car.lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        SessionController(session, car, Intent()).moveToState(Lifecycle.State.RESUMED)
        // The session's first screen; every radio tap below goes through it.
        val radio = screens.top

        shown(radio, "Disconnected")
        click(radio, "Connect")
        shown(radio, "PUSH TO TALK")
        // The reflector log proves the connect reached the server and selected the profile's
        // talkgroup, not only that the button changed.
        reflector.awaitLog("N0CALL selects TG 91")
        click(radio, "PUSH TO TALK")
        shown(radio, "STOP TX")
        reflector.awaitLog("talker start N0CALL on TG 91")
        click(radio, "STOP TX")
        shown(radio, "PUSH TO TALK")
        // another node talks, then stops: RX ends on the car's path, and PUSH TO TALK transmits again
        reflector.anotherNodeTalks(25)
        shown(radio, "RX: N0CALL-2")
        // The leading bar ties the match to describe's row separator, so it matches a row titled
        // Monitoring whose text is N0CALL.
        shown(radio, "| Monitoring: N0CALL")
        click(radio, "PUSH TO TALK")
        reflector.awaitLog("talker start N0CALL on TG 91")
        // shown is chained into click so the click uses the template that shows STOP TX rather
        // than an older one.
        click(shown(radio, "STOP TX"), "STOP TX")

        // strip1 is the action strip's second action, named by index in clickables.
        click(radio, "strip1")
        val settings = screens.top as AutoSettingsScreen
        click(shown(settings, "Talkgroups"), "Talkgroups")
        val talkgroups = screens.top as AutoTGScreen
        click(shown(talkgroups, "TG 262"), "TG 262")
        reflector.awaitLog("N0CALL selects TG 262")
        // Choosing a talkgroup returns to the settings screen instead of leaving the talkgroup
        // list on top.
        assertEquals(settings, screens.top)

        click(settings, "Profiles")
        val choice = screens.top as AutoProfileScreen
        click(shown(choice, "Club"), "Club")
        // Switching to Club reconnects as N0CALL-2, which selects TG 91 from its profile.
        reflector.awaitLog("N0CALL-2 selects TG 91")
        assertEquals(2, runBlocking { profiles.selectedProfileFlow.first()?.id })
        assertEquals(settings, screens.top)
        // Disconnects before the reflector process is destroyed by use.
        runBlocking { service.autoStateManager.disconnect() }
    }

    /**
     * TestAppManager keeps every screen and template pair handed to the host, in order; the
     * identity check keeps only this screen instance's templates.
     */
    private fun templates(screen: Screen) =
        car.getCarService(TestAppManager::class.java).templatesReturned.filter { it.first === screen }.map { it.second }

    /** Waits for the host to be handed a template of [screen] that shows [text], prints it and returns the screen. */
    private fun shown(screen: Screen, text: String): Screen {
        // Only the latest template counts, so an older one that held the text does not end the
        // wait.
        until("${screen.javaClass.simpleName} to show $text") { templates(screen).lastOrNull()?.let { text in describe(it) } == true }
        println("${screen.javaClass.simpleName}: ${describe(templates(screen).last())}")
        return screen
    }

    private fun click(screen: Screen, title: String) {
        val delegate = clickables(templates(screen).last())[title] ?: throw AssertionError("no $title on ${screen.javaClass.simpleName}")
        // A failed click becomes a test failure; success needs nothing.
        delegate.sendClick(object : OnDoneCallback {
            override fun onSuccess(response: Bundleable?) {}
            override fun onFailure(response: Bundleable) = throw AssertionError("click on $title failed")
        })
    }

    /**
     * Maps each clickable title to its delegate; for a pane the strip entries are added after the
     * pane actions and named strip0, strip1 and so on, so they cannot collide with action titles.
     */
    private fun clickables(t: Template): Map<String, OnClickDelegate?> = when (t) {
        is PaneTemplate -> t.pane.actions.associate { it.title.toString() to it.onClickDelegate } +
            t.actionStrip!!.actions.withIndex().associate { "strip${it.index}" to it.value.onClickDelegate }
        is ListTemplate -> t.singleList!!.items.associate { (it as Row).title.toString() to it.onClickDelegate }
        is GridTemplate -> t.singleList!!.items.associate { (it as GridItem).title.toString() to it.onClickDelegate }
        is MessageTemplate -> t.actions.associate { it.title.toString() to it.onClickDelegate }
        else -> emptyMap()
    }

    /**
     * A pane titled T with one row R whose text is X and one action A reads "T | R: X [A]", which
     * is the text shown matches against.
     */
    private fun describe(t: Template): String = when (t) {
        is PaneTemplate -> "${t.title} | " + t.pane.rows.joinToString(" | ") { row(it) } + t.pane.actions.joinToString("") { " [${it.title}]" }
        is ListTemplate -> "${t.title} | " + t.singleList!!.items.joinToString(" | ") { row(it as Row) }
        is GridTemplate -> "${t.title} | " + t.singleList!!.items.joinToString(" | ") { (it as GridItem).let { g -> "${g.title} ${g.text ?: ""}".trim() } }
        is MessageTemplate -> "${t.title} | ${t.message}" + t.actions.joinToString("") { " [${it.title}]" }
        else -> t.toString()
    }

    /**
     * A row with title R and texts X and Y reads "R: X: Y".
     */
    private fun row(r: Row) = (listOf(r.title) + r.texts).joinToString(": ")
}
