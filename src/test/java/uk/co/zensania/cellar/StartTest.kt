package uk.co.zensania.cellar

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Test
    fun choosingThePubOpensItsHome() {
        choosePub("DOVE")
        shown("Cellar", substring = true)
    }
}
