package uk.co.zensania.cellar

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        return compose.onAllNodesWithText(text, substring = substring, useUnmergedTree = true)[0]
    }

    fun tap(text: String) {
        shown(text).performClick()
        compose.waitForIdle()
    }

    /** Chooses the pub on the start screen. */
    fun choosePub(pub: String) = tap(pub)

    fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) { condition() }
}
