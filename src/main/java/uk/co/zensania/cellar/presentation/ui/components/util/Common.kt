/*
 * Shared Compose dialogs and list scrollbars. Each dialog shows a card of message text, takes a
 * choice or typed input, and hands the result back only through its callbacks. Except for
 * QuestionMessage, which also hides itself, a dialog stays up until the caller stops composing it.
 * The radio and product-list dialogs put their options in a LazyColumn, and
 * simpleVerticalScrollbar draws a thumb over it from the same LazyListState. The small text
 * helpers and label lambdas fix button captions and font sizes so buttons look alike across
 * dialogs.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.components.FizzListRow
import uk.co.zensania.cellar.presentation.ui.theme.greenButton
import uk.co.zensania.cellar.presentation.ui.theme.purple700
import uk.co.zensania.cellar.presentation.ui.theme.redButton
import uk.co.zensania.cellar.presentation.ui.viewmodels.StockViewModel

/**
 * One-button alert on a card tinted with inColour. Tapping outside or pressing back calls
 * onDismiss, and the OK button calls onPositiveClick. Neither callback changes any state here, so
 * each one must stop composing this function for the alert to close.
 */
@Composable
fun ErrorMessage(
    message: String,
    inColour: Color,
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit
) {
    // dismissOnClickOutside is true, so a stray tap outside the card is routed to onDismiss rather
    // than being ignored.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnClickOutside = true
        )
    ) {
        // The container colour comes from the caller, so the same layout can serve different alert
        // styles; the 8dp elevation draws the card's shadow.
        Card(
            modifier = Modifier
                .padding(8.dp),
            shape = RoundedCornerShape(12.dp), // Rounded corners
            colors = CardDefaults.cardColors(containerColor = inColour),

            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = message,
                    modifier = Modifier
                        .padding(8.dp),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The row is arranged to the End, so this spacer only adds a small gap before
                    // the OK button, which sits at the right edge.
                    Spacer(Modifier.width(4.dp))
                    // OK button
                    TextButton(
                        onClick = { onPositiveClick() },
                        content = {
                            Text(
                                text = stringResource(R.string.ok),
                                fontSize = 22.sp,
                                fontWeight = FontWeight.ExtraBold
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Yes/no prompt whose two answers are clickable coloured texts rather than buttons: red for
 * negative, green for positive. Unlike ErrorMessage, it hides itself after an answer by flipping
 * local state. A dismiss only calls onDismiss and leaves the dialog showing.
 */
@Composable
fun QuestionMessage(
    message: String,
    inColour: Color,
    positiveText: String,
    negativeText: String,
    onDismiss: () -> Unit,
    onNegativeClick: () -> Unit,
    onPositiveClick: () -> Unit,
) {
    // Visibility lives in this composable's own remembered state, so it starts true each time
    // QuestionMessage enters the composition. Once either answer sets it false, it stays hidden
    // until the composable leaves and re-enters the composition.
    val showDialog = remember { mutableStateOf(true) }
    // When the flag is false, no Dialog is emitted at all, so the card and its click handlers
    // disappear together.
    if (showDialog.value) {
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(
                dismissOnClickOutside = true
            )
        ) {
            // RoundedCornerShape, elevation = simulate shadow
            Card(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(12.dp), // Rounded corners
                colors = CardDefaults.cardColors(containerColor = inColour),

                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                Column(
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // TODO Could include icon to left of message
                    Row( // Message part
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = message,
                            modifier = Modifier
                                .padding(8.dp),
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // A 24dp gap separates the message from the answers, larger than the 8dp used
                    // in ErrorMessage.
                    Spacer(Modifier.height(24.dp))
                    // Each answer runs its callback first and then toggles showDialog. Because the
                    // flag is true whenever the texts are visible, the toggle always hides the
                    // dialog. The callback still runs even if the caller removes this composable
                    // in response.
                    Row( // Button part
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Negative button
                        Text(
                            text = negativeText,
                            modifier = Modifier
                                .clickable { onNegativeClick(); showDialog.value = !showDialog.value },
                            color = redButton,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                        // Keeps the negative and positive answers apart so they are hard to hit by
                        // mistake; both stay right-aligned.
                        Spacer(Modifier.width(24.dp))
                        // Positive button
                        Text(
                            text = positiveText,
                            modifier = Modifier
                                .clickable { onPositiveClick(); showDialog.value = !showDialog.value },
                            color = greenButton,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    }
                }
            }
        }
    }
}

/**
 * Single-choice picker. inOption selects the preselected entry and must be a valid index into
 * inRadioOptions, or the first composition throws. The positive button returns the chosen option's
 * text, not its index, and the negative button reports no value.
 */
@Composable
fun RadioButtonDialog(
    inRadioOptions: Array<String>,
    inMessage: String,
    inOption: Int,
    @StringRes positiveText: Int,
    @StringRes negativeText: Int,
    onDismiss: () -> Unit,
    onNegativeClick: () -> Unit,
    onPositiveClick: (String) -> Unit
) {
    // The remember has no key, so the initial choice is read only once. If the caller later passes
    // a different inOption or array, the selection does not reset to match.
    val (selected, setSelected) =
        remember { mutableStateOf(inRadioOptions[inOption]) }

    // Outside taps do not close this dialog, so the user must pick a button or press back, which
    // calls onDismiss.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnClickOutside = false
        )
    ) {
        // Created outside the LazyColumn so the same state can drive both the list and the
        // scrollbar modifier applied to it.
        val listState = rememberLazyListState()
        // RoundedCornerShape, elevation = simulate shadow
        Card(
            shape = RoundedCornerShape(24.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Column(
                modifier = Modifier
                    .padding(4.dp)
            ) {
                val maxHeight = (LocalConfiguration.current.screenHeightDp - 150).dp
                // Message
                Text(
                    text = inMessage,
                    modifier = Modifier
                        .padding(4.dp),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(8.dp))
                // With more than five options, the buttons are placed above the list so they stay
                // on screen without scrolling. With five or fewer, they are added as the last list
                // item instead, below the options (see the matching check further down).
                if (inRadioOptions.size > 5) {
                    // Buttons
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Negative button
                        TextButton(
                            onClick = { onNegativeClick(); },
                            content = {
                                NegativeText(textId = negativeText)
                            }
                        )
                        Spacer(Modifier.width(8.dp))
                        // Positive button
                        TextButton(
                            onClick = { onPositiveClick(selected); },
                            content = {
                                PositiveText(textId = positiveText)
                            }
                        )
                    }
                }
                // The scrollbar draws only when the list has more items than are visible. Short
                // lists therefore show no thumb.
                LazyColumn(
                    modifier = Modifier
                        .simpleVerticalScrollbar(listState),
                    state = listState,
                ) {
                    // Radio button options
                    itemsIndexed(
                        items = inRadioOptions,
                        itemContent = { _, text ->
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .height(48.dp)
                                    .selectable(
                                        selected = (text == selected),
                                        onClick = {
                                            setSelected(text)
                                        }
                                    )
                                    .padding(horizontal = 8.dp),
                                verticalAlignment = CenterVertically,
                            ) {
                                // Both the whole row, through selectable, and the radio button
                                // itself set the selection. A tap anywhere on the 48dp row
                                // therefore picks that option. Selection is matched by text, so
                                // two options with equal strings would show as selected together.
                                RadioButton(
                                    selected = (text == selected),
                                    onClick = {
                                        setSelected(text)
                                    }
                                )
                                Text(
                                    text = text,
                                    fontSize = 22.sp,
                                )
                            }
                        }
                    )
                    // Mirror of the earlier size check: exactly one of the two button rows is ever
                    // shown. For example, 5 options puts the buttons after the list, while 6 puts
                    // them above it.
                    if (inRadioOptions.size <= 5) {
                        // Buttons
                        item {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Negative button
                                TextButton(
                                    onClick = { onNegativeClick(); },
                                    content = {
                                        NegativeText(textId = negativeText)
                                    }
                                )
                                Spacer(Modifier.width(8.dp))
                                // Positive button
                                TextButton(
                                    onClick = { onPositiveClick(selected); },
                                    content = {
                                        PositiveText(textId = positiveText)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Prompts for free text. The input starts empty each time the dialog enters the composition.
 * inKeyboard and inSingleLine are passed straight to the field. The current text, unchecked and
 * possibly empty, goes to onPositiveClick.
 */
@Composable
fun TextDialog(
    inMessage: String,
    inSingleLine: Boolean,
    inKeyboard: KeyboardType,
    inLabel: String,
    posButtonText: String,
    negButtonText: String,
    onDismiss: () -> Unit,
    onNegativeClick: () -> Unit,
    onPositiveClick: (String) -> Unit
) {
    // Held outside the Dialog so the typed text survives recompositions of the dialog content
    // while this composable stays in the composition.
    val input = remember { mutableStateOf("") }

    // Outside taps are ignored so typed text is not lost by accident; back still calls onDismiss.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnClickOutside = false
        )
    ) {
        // RoundedCornerShape, elevation = simulate shadow
        Card(
            shape = RoundedCornerShape(12.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            Column(
                modifier = Modifier
                    .padding(4.dp)
            ) {
                // Message
                Text(
                    text = inMessage,
                    modifier = Modifier
                        .padding(4.dp),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The field takes 80 percent of the row width. The keyboard's Done action
                    // calls onPositiveClick with the same value the positive button sends, so
                    // pressing Done acts like pressing the positive button.
                    OutlinedTextField(
                        value = input.value,
                        onValueChange = { input.value = it },
                        modifier = Modifier
                            .fillMaxWidth(0.8f),
                        textStyle = TextStyle(
                            fontSize = 22.sp
                        ),
                        label = {
                            Text(
                                text = inLabel,
                                fontSize = 22.sp
                            )
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = inKeyboard,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            onPositiveClick(input.value)
                        }),
                        singleLine = inSingleLine
                    )
                }
                // Buttons
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Negative button
                    TextButton(
                        onClick = { onNegativeClick(); },
                        content = {
                            Text(
                                text = negButtonText,
                                fontSize = 22.sp
                            )
                        }
                    )
                    // Small gap between the two right-aligned buttons; the negative button comes
                    // first so the positive one sits at the far right.
                    Spacer(Modifier.width(4.dp))
                    // Positive button
                    TextButton(
                        onClick = { onPositiveClick(input.value); },
                        content = {
                            Text(
                                text = posButtonText,
                                fontSize = 22.sp
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Searchable product picker. The product data comes from viewModel.prodList, and the names are
 * filtered by the text typed into SearchView. Each name is shown through FizzListRow, which also
 * receives onPositiveClick. The OK button only closes the dialog through onDismiss.
 */
@Composable
fun FizzListDialog(
    tapId: Int,
    viewModel: StockViewModel,
    onDismiss: () -> Unit,
    onPositiveClick: (String) -> Unit
) {
    // Shared with SearchView, which edits it. Reading its text inside the LazyColumn makes each
    // keystroke rebuild the visible list.
    val state = remember  { mutableStateOf(TextFieldValue("")) }
    val searchActive = remember { mutableStateOf(false) }
    // Read once per composition of this function, and the same snapshot is passed to both the
    // full-list and search helpers below.
    val dataList = viewModel.prodList.value

    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnClickOutside = false
        )
    ) {
        // RoundedCornerShape, elevation = simulate shadow
        Card(
            shape = RoundedCornerShape(12.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            Column(
                modifier = Modifier
                    .padding(4.dp)
            ) {
                // Message
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.schedule_message),
                        fontSize = 18.sp
                    )
                }
                // Buttons
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // OK button
                    TextButton(
                        onClick = onDismiss,
                        content = {
                            Text(
                                text = stringResource(R.string.ok),
                                fontSize = 22.sp,
                                fontWeight = FontWeight.ExtraBold
                            )
                        }
                    )
                }
                // The state is remembered at this level so the LazyColumn and its scrollbar share
                // it across recompositions.
                val listState = rememberLazyListState()
                // Search component
                SearchView(state)
                LazyColumn(modifier = Modifier
                    .fillMaxWidth()
                    .simpleVerticalScrollbar(listState),
                    state = listState,
                ) {
                    // Product items
                    // An empty query shows the full list
                    val searchedText = state.value.text
                    // The filter is recomputed from the query text on every recomposition of the
                    // list content, and nothing is cached. Clearing the query returns to the full
                    // name list.
                    val list = if(searchedText.isEmpty()) {
                        viewModel.getProdListNames(dataList)
                    } else {
                        viewModel.getSearchProdListNames(dataList,searchedText)
                    }
                    // Rows are keyed only by position. When the filtered list changes, rows are
                    // rebuilt in order rather than matched to their previous items.
                    itemsIndexed(
                        items = list,
                        itemContent = { _, item ->
                            FizzListRow(item, onPositiveClick)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Caption for the positive button in RadioButtonDialog, taken from a string resource. It is set at
 * 24sp, slightly larger than the 22sp negative caption, so the confirming choice stands out.
 */
@Composable
fun PositiveText(@StringRes textId: Int) {
    Text(
        text = stringResource(id = textId),
        fontSize = 24.sp
    )
}

/**
 * Caption for the negative button, from a string resource, at 22sp so it reads as the lesser
 * choice next to PositiveText.
 */
@Composable
fun NegativeText(@StringRes textId: Int) {
    Text(
        text = stringResource(id = textId),
        fontSize = 22.sp
    )
}

/**
 * Draws a vertical scrollbar thumb along the right edge of a lazy list driven by state, width
 * wide, in purple700. The thumb's position and length come from item counts rather than pixel
 * offsets, so it moves in whole-item steps.
 */
fun Modifier.simpleVerticalScrollbar(
    state: LazyListState,
    width: Dp = 4.dp,
): Modifier = composed {
    // The inner composed block holds the animated alpha, so the animation state is remembered per
    // element this modifier is applied to.
    val modifier = composed {
        // While scrolling, the thumb fades to full opacity over 150ms. When scrolling stops, it
        // fades back over 500ms to 0.3 rather than 0, so it stays faintly visible while idle.
        val targetAlpha = if (state.isScrollInProgress) 1f else 0.3f
        val duration = if (state.isScrollInProgress) 150 else 500
        val alpha by animateFloatAsState(
            targetValue = targetAlpha,
            animationSpec = tween(durationMillis = duration),
            label = "FloatAnimation",
        )
        drawWithContent {
            drawContent()
            // Null when no item is laid out, for example with an empty list. The check below then
            // skips drawing.
            val firstVisibleElementIndex = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index
            // The thumb is drawn only when some items are off screen. This also guarantees
            // totalItemsCount is at least 1, so the division below cannot be by zero.
            if ((state.isScrollInProgress || alpha > 0.0f)
                && state.layoutInfo.totalItemsCount > state.layoutInfo.visibleItemsInfo.size
                && firstVisibleElementIndex != null) {
                // Each item gets an equal share of the list's height. For example, a height of
                // 600px with 20 items gives 30px per item; with item 5 first and 6 items visible,
                // the thumb starts at 150px and is 180px tall.
                val elementHeight = this.size.height / state.layoutInfo.totalItemsCount
                val scrollbarOffsetY = firstVisibleElementIndex * elementHeight
                val scrollbarHeight = state.layoutInfo.visibleItemsInfo.size * elementHeight

                drawRect(
                    color = purple700,
                    topLeft = Offset(this.size.width - width.toPx(), scrollbarOffsetY),
                    size = Size(width.toPx(), scrollbarHeight),
                    alpha = alpha
                )
            }

        }
    }

    modifier
}

/**
 * Horizontal version of simpleVerticalScrollbar for a lazy row. It draws a height-tall thumb along
 * the bottom edge, using the same alpha animation and item-count geometry.
 */
fun Modifier.simpleHorizontalScrollbar(
    state: LazyListState,
    height: Dp = 4.dp,
): Modifier = composed{
    val modifier = composed {
        val targetAlpha = if(state.isScrollInProgress) 1f else 0.3f
        val duration = if (state.isScrollInProgress) 150 else 500

        val alpha by animateFloatAsState(
            targetValue = targetAlpha,
            animationSpec = tween(durationMillis = duration),
            label = "FloatAnimation",
        )
        drawWithContent {
            drawContent()
            val firstVisibleElementIndex = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index

            // Same guards as the vertical bar: some items must be off screen and a first visible
            // item must exist. Together they keep totalItems at 1 or more.
            if ((state.isScrollInProgress || alpha > 0.0f)
                && state.layoutInfo.totalItemsCount > state.layoutInfo.visibleItemsInfo.size
                && firstVisibleElementIndex != null
            ) {
                val totalItems = state.layoutInfo.totalItemsCount
                // Equal width per item. For example, a width of 1000px with 10 items gives 100px
                // each; with item 3 first and 4 items visible, the thumb spans from 300px to
                // 700px.
                val elementWidth = this.size.width / totalItems
                val scrollbarOffsetX = firstVisibleElementIndex * elementWidth
                val scrollbarWidth = state.layoutInfo.visibleItemsInfo.size * elementWidth

                drawRect(
                    color = purple700,
                    topLeft = Offset(scrollbarOffsetX, this.size.height - height.toPx()),
                    size = Size(scrollbarWidth, height.toPx()),
                    alpha = alpha
                )
            }
        }
    }

    modifier
}

/**
 * Ready-made content for a button's RowScope slot, such as TextButton's content, showing the OK
 * string at 22sp.
 */
val okButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.ok),
        fontSize = 22.sp
    )
}

/**
 * Same as okButtonLabel but shows the exit_button string, so exit buttons share the OK button's
 * font size.
 */
val exitButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.exit_button),
        fontSize = 22.sp
    )
}
