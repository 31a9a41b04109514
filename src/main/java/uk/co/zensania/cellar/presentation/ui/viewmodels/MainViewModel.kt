package uk.co.zensania.cellar.presentation.ui.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class MainViewModel @Inject constructor() : ViewModel() {
    /**
     * Starts empty until something assigns a name.
     */
    var screenName: MutableState<String> = mutableStateOf("")


}
