package com.talvaria.SethGMatka.auth

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Trailing button that toggles whether the confirmed password is shown in plain text.
internal class ConfirmPasswordVisibilityButton(private val confirmPasswordVisible: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // The lambda reads the current value at click time, so one remembered instance keeps
        // toggling without being rebuilt.
        val onClick: () -> Unit = remember {
            { confirmPasswordVisible.value = !confirmPasswordVisible.value }
        }
        IconButton(onClick = onClick) {
            ConfirmPasswordVisibilityIcon(confirmPasswordVisible)()
        }
    }
}
