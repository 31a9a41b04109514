/*
 * Holds the current screen name as Compose state, starting empty, for composables that share this
 * view model to read and set.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor() : ViewModel() {
    var screenName: MutableState<String> = mutableStateOf("")


}
