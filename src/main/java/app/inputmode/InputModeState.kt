/*
 * Holds the current InputMode in Compose state, so composables reading inputMode recompose when
 * setInputMode replaces it.
 */
package app.inputmode

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class InputModeState(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: (InputMode) -> Boolean,

) : InputModeSource {
    private val state: MutableState<InputMode> = mutableStateOf(initialInputMode)

    override val inputMode: InputMode get() = state.value

    fun setInputMode(mode: InputMode) = mode.run { state.value = this }
}
