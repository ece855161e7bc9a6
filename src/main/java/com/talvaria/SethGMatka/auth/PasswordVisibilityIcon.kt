/*
 * Draws the password toggle's eye icon from the boolean state that its button flips, so the icon
 * recomposes on each change.
 */
package com.talvaria.SethGMatka.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

// Eye icon shown inside the password field's toggle button.
internal class PasswordVisibilityIcon(private val passwordVisible: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // True gives the open eye and "Hide password", the action a tap performs. False gives the
        // crossed eye and "Show password".
        Icon(
            if (passwordVisible.value) Icons.Default.Visibility else Icons.Default.VisibilityOff,
            if (passwordVisible.value) "Hide password" else "Show password",
            tint = Color.White
        )
    }
}
