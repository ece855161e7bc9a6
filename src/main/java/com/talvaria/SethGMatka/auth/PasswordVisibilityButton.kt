package com.talvaria.SethGMatka.auth

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Trailing button that toggles whether the password is shown in plain text.
internal class PasswordVisibilityButton(private val passwordVisible: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // The lambda reads the current value at click time, so one remembered instance keeps
        // toggling both ways.
        val onClick: () -> Unit = remember {
            { passwordVisible.value = !passwordVisible.value }
        }
        IconButton(onClick = onClick) {
            PasswordVisibilityIcon(passwordVisible)()
        }
    }
}
