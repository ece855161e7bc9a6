/*
 * Registration form that gathers a name, a ten-digit mobile number and a password entered twice,
 * passes all four to register, and reacts to authState. Success shows a toast and goes to login,
 * and Error puts the message under the fields. The reset screens receive AuthViewModel as a
 * parameter, but this one gets it from viewModel(), tied to the nearest ViewModelStoreOwner.
 */
package com.talvaria.SethGMatka.screens

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.talvaria.SethGMatka.auth.AuthButton
import com.talvaria.SethGMatka.auth.AuthError
import com.talvaria.SethGMatka.auth.AuthPage
import com.talvaria.SethGMatka.auth.AuthTextField
import com.talvaria.SethGMatka.auth.ConfirmPasswordVisibilityButton
import com.talvaria.SethGMatka.auth.PasswordVisibilityButton
import com.talvaria.SethGMatka.viewModel.AuthViewModel


@Composable
fun SignupScreen(navController: NavController) {
    val authVm: AuthViewModel = viewModel()
    val authState by authVm.authState.collectAsState()
    val context = LocalContext.current

    val name = remember { mutableStateOf("") }
    val mobile = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmPasswordVisible = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf("") }

    // Runs again on each state change, and resetState after handling stops a Success or Error from
    // being acted on a second time.
    LaunchedEffect(authState) {
        when (val s = authState) {
            is AuthViewModel.AuthState.Success -> {
                Toast.makeText(context, "Registration successful, please log in", Toast.LENGTH_SHORT).show()
                // popUpTo register with inclusive removes this form from the back stack. If login
                // lies beneath it, login is then on top, and launchSingleTop reuses it instead of
                // stacking a second copy.
                navController.navigate("login") {
                    popUpTo("register") { inclusive = true }
                    launchSingleTop = true
                }
                authVm.resetState()
            }
            is AuthViewModel.AuthState.Error -> {
                error.value = s.message
                authVm.resetState()
            }
            else -> {}
        }
    }

    AuthPage("CREATE ACCOUNT") {
        AuthTextField(name, "Name")
        AuthTextField(mobile, "Mobile Number", maxDigits = 10)
        // Each password field has its own visibility state, so toggling one does not unmask the
        // other.
        AuthTextField(password, "Password", visible = passwordVisible,
            trailingIcon = { PasswordVisibilityButton(passwordVisible)() })
        AuthTextField(confirmPassword, "Confirm Password", visible = confirmPasswordVisible,
            trailingIcon = { ConfirmPasswordVisibilityButton(confirmPasswordVisible)() })
        AuthError(error.value)
        // Disabled while Loading, and clears the old error so only this attempt's result shows.
        AuthButton("Register", enabled = authState !is AuthViewModel.AuthState.Loading) {
            error.value = ""
            authVm.register(name.value, mobile.value, password.value, confirmPassword.value)
        }
        Spacer(Modifier.height(20.dp))
        // popBackStack returns to whichever entry opened this screen rather than navigating to
        // login by route.
        Text(
            "Already have an account? Login",
            color = Color.White,
            modifier = Modifier.clickable { navController.popBackStack() }
        )
    }
}
