/*
 * Draws the confirm-password toggle's eye icon from a boolean state that the toggle button flips.
 * Reading that state here makes the icon recompose whenever it changes.
 */
package com.talvaria.SethGMatka.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

// Eye icon shown inside the confirm-password field's toggle button.
internal class ConfirmPasswordVisibilityIcon(private val confirmPasswordVisible: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // True draws the open eye labelled "Hide password", naming what a tap does. False draws
        // the crossed eye and "Show password".
        Icon(
            if (confirmPasswordVisible.value) Icons.Default.Visibility else Icons.Default.VisibilityOff,
            if (confirmPasswordVisible.value) "Hide password" else "Show password",
            tint = Color.White
        )
    }
}
