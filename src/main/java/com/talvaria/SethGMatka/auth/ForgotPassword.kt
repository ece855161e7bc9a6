/*
 * First reset step: collects a ten-digit mobile number, asks AuthViewModel to send a code, and
 * watches authState to move on or show an error. The caller passes in the view model rather than
 * this screen creating it.
 */
package com.talvaria.SethGMatka.auth

import android.widget.Toast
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
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.talvaria.SethGMatka.viewModel.AuthViewModel

@Composable
fun ForgotPassword(navController: NavController, authViewModel: AuthViewModel) {
    val authState by authViewModel.authState.collectAsState()
    val context = LocalContext.current
    val mobile = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }

    // Keyed on authState, so the block runs again on every state change. OtpSent shows the server
    // message and opens verifypassword, and Error fills the error line.
    LaunchedEffect(authState) {
        when (val s = authState) {
            is AuthViewModel.AuthState.OtpSent -> {
                Toast.makeText(context, s.message, Toast.LENGTH_SHORT).show()
                navController.navigate("verifypassword")
                // Resetting after each handled state keeps a later return to this screen from
                // acting on the same state twice.
                authViewModel.resetState()
            }
            is AuthViewModel.AuthState.Error -> {
                error.value = s.message
                authViewModel.resetState()
            }
            else -> {}
        }
    }

    AuthPage("FORGOT PASSWORD") {
        Text("Enter your registered mobile number to get a reset code.", color = Color.White, fontSize = 14.sp)
        Spacer(Modifier.height(20.dp))
        AuthTextField(mobile, "Mobile Number", maxDigits = 10)
        AuthError(error.value)
        AuthButton("Send OTP", enabled = authState !is AuthViewModel.AuthState.Loading) {
            // Clearing the old error first means only the new request's outcome is shown.
            error.value = ""
            authViewModel.forgotPassword(mobile.value)
        }
    }
}
