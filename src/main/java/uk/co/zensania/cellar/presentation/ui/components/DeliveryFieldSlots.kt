/*
 * Slot lambdas for a delivery entry row: a product hint and a quantity label for text fields, plus
 * three icons for lowering, raising and submitting the quantity. The icons share a 48dp size and
 * the primary tint, so they line up as one control group. Each takes its content description from
 * string resources, so screen readers announce the action. None of them handle clicks themselves.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.R

/**
 * Taking no receiver lets this be passed to any composable slot, such as a text field's
 * placeholder or label.
 */
internal val hintProductLabel: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.hint_product), fontSize = 18.sp)
}

internal val quantityLabel: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.quantity), fontSize = 14.sp)
}

internal val reduceQuantityIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.RemoveCircle,
        contentDescription = stringResource(id = R.string.cd_reduce_quantity),
        modifier = Modifier.size(48.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}

internal val increaseQuantityIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.AddCircle,
        contentDescription = stringResource(id = R.string.cd_increase_quantity),
        modifier = Modifier.size(48.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}

internal val submitQuantityIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Done,
        contentDescription = stringResource(id = R.string.cd_submit_quantity),
        modifier = Modifier.size(48.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}
