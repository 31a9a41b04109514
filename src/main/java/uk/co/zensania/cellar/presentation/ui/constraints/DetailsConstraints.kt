package uk.co.zensania.cellar.presentation.ui.constraints

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSet
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.utils.appContext

/**
 * Places the layout ids of the barrel buttons: one row in landscape, two rows otherwise.
 */
fun barrelDetailsConstraints(screenLayout: String): ConstraintSet =
    if (screenLayout == appContext.getString(R.string.screen_layout_landscape)) {
        rows(listOf(listOf("racked", "spiled", "tapped", "wentOn", "sellBy", "onNext", "off", "unRack", "pos")))
    } else {
        rows(listOf(listOf("racked", "spiled", "tapped", "wentOn"), listOf("sellBy", "onNext", "off", "unRack", "pos")))
    }

/**
 * Places the layout ids of the keg buttons, in one row whatever the screen layout.
 */
fun kegDetailsConstraints(screenLayout: String): ConstraintSet =
    rows(listOf(listOf("wentOn", "sellBy", "off")))

/** Each inner list is a row of ids from left to right; each row sits below the one before. */
private fun rows(ids: List<List<String>>): ConstraintSet = ConstraintSet {
    val refs = ids.map { row -> row.map { createRefFor(it) } }
    refs.forEachIndexed { rowIndex, row ->
        row.forEachIndexed { index, ref ->
            constrain(ref) {
                if (index == 0) start.linkTo(parent.start, 4.dp) else start.linkTo(row[index - 1].end, 4.dp)
                if (rowIndex == 0) top.linkTo(parent.top, 4.dp) else top.linkTo(refs[rowIndex - 1][0].bottom, 4.dp)
            }
        }
    }
}
