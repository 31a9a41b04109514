package uk.co.zensania.cellar

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import standin.StandInServer

/** Starts the stand-in servers and points the app at them before MainActivity starts. */
class StandInRule : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        server = StandInServer.launch().configureApp()
    }

    override fun after() = server.stop()
}

/** The app from its start, against the stand-ins. */
abstract class AppTest {
    val standIn = StandInRule()
    val compose = createAndroidComposeRule<MainActivity>()

    @get:org.junit.Rule
    val rules: TestRule = RuleChain.outerRule(standIn).around(compose)

    val store get() = standIn.server.store

    /** Waits until the text shows, then gives its node. */
    fun shown(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        waitFor { compose.onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodesWithText(text, substring = substring, useUnmergedTree = true)[0]
    }

    /** Waits for an enabled button with the text and taps the first. */
    fun tapEnabled(text: String) {
        val button = androidx.compose.ui.test.hasText(text) and androidx.compose.ui.test.isEnabled()
        waitFor { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(button)[0].performClick()
        compose.waitForIdle()
    }

    fun tap(text: String) {
        shown(text).performClick()
        compose.waitForIdle()
    }

    /** Picks the day of the month in the open date dialog, closes it with the button and waits for it to go. */
    fun pickDay(day: Int, button: String) {
        shown(" $day, ", substring = true).performClick()
        tap(button)
        waitFor { count("Select date") == 0 }
    }

    fun count(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().size

    fun barrel(id: Int) = store.barrels.first { it.barrelid == id }

    /** Opens a screen from the top bar's menu. */
    fun menu(item: String) {
        compose.onNodeWithContentDescription("Localized description").performClick()
        tap(item)
    }

    /** Chooses the pub on the start screen. */
    fun choosePub(pub: String) = tap(pub)

    fun dump() = println("SCREEN: " + compose.onAllNodes(androidx.compose.ui.test.isRoot().not(), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { n -> n.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }.orEmpty() }.joinToString(" | "))

    /** Lets the app and the servers work until condition holds; fails after ten seconds. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // A state written when a server answers is seen by Compose once it is applied.
            Snapshot.sendApplyNotifications()
            compose.waitForIdle()
            if (condition()) return
            if (System.currentTimeMillis() > end) {
                dump()
                println("REQUESTS: " + standIn.server.requests.takeLast(6))
                error("Not reached in time")
            }
            Thread.sleep(20)
        }
    }
}
