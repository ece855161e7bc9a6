/*
 * Final reset step: takes the new password twice, each with its own visibility toggle, and hands
 * both to resetPassword on the passed-in AuthViewModel. Success opens resetsuccess and Error fills
 * the line under the fields. Both states are then reset so they are not acted on again.
 */
package com.talvaria.SethGMatka.auth

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talvaria.SethGMatka.viewModel.AuthViewModel

@Composable
fun ResetPassword(navController: NavController, authViewModel: AuthViewModel) {
    // Kept as the State object instead of a delegated value so it can be passed whole to
    // ResetPasswordButtonContent.
    val stateAsState = authViewModel.authState.collectAsState()
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    // Separate visibility states mean toggling one field never unmasks the other.
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmPasswordVisible = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf("") }

    // Keyed on the current state value, so each new state triggers one pass.
    LaunchedEffect(stateAsState.value) {
        when (val s = stateAsState.value) {
            is AuthViewModel.AuthState.Success -> {
                navController.navigate("resetsuccess")
                authViewModel.resetState()
            }
            is AuthViewModel.AuthState.Error -> {
                error.value = s.message
                authViewModel.resetState()
            }
            else -> {}
        }
    }

    AuthPage("RESET PASSWORD") {
        AuthTextField(password, "New Password", visible = passwordVisible,
            trailingIcon = { PasswordVisibilityButton(passwordVisible)() })
        AuthTextField(confirmPassword, "Confirm Password", visible = confirmPasswordVisible,
            trailingIcon = { ConfirmPasswordVisibilityButton(confirmPasswordVisible)() })
        AuthError(error.value)
        // A transparent container and zero padding leave the button's look to
        // ResetPasswordButtonContent. The button stays disabled while the state is Loading.
        Button(
            onClick = {
                error.value = ""
                authViewModel.resetPassword(password.value, confirmPassword.value)
            },
            enabled = stateAsState.value !is AuthViewModel.AuthState.Loading,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(0.dp)
        ) {
            ResetPasswordButtonContent(stateAsState)(this)
        }
    }
}
