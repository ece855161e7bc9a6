/*
 * Handles key events for one OTP box; one handler is built per box with its index, the shared list
 * of values and the focus requesters. On a Backspace key-down in an already empty box, it blanks
 * the previous box, moves focus there and consumes the event.
 */
package com.talvaria.SethGMatka.auth

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/** On backspace in an empty OTP box, clears the previous box and moves focus there. */
internal class OtpBackspaceKeyHandler(
    private val otpValues: SnapshotStateList<String>,
    private val index: Int,
    private val focusRequesters: List<FocusRequester>,
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
                        return if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.Backspace &&
                            otpValues[index].isEmpty()
                        ) {
                            // In the first box there is no previous box, but the event is still
                            // consumed.
                            if (index > 0) {
                                otpValues[index - 1] = ""
                                focusRequesters[index - 1].requestFocus()
                            }
                            // Returning true stops the Backspace from propagating further; any
                            // other key, or a Backspace in a non-empty box, returns false so
                            // normal editing proceeds.
                            true
                        } else false
    }
}
