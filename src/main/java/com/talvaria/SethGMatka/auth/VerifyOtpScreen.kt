/*
 * Middle reset step: takes a six-digit code and sends it through verifyResetOtp. On Success it
 * opens resetpassword, and on Error it shows the message under the field. The phone number shown
 * comes from the view model's resetMobile rather than from a navigation argument.
 */
package com.talvaria.SethGMatka.auth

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.talvaria.SethGMatka.viewModel.AuthViewModel

@Composable
fun VerifyOtpScreen(navController: NavController, authViewModel: AuthViewModel) {
    val authState by authViewModel.authState.collectAsState()
    val otp = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }

    // Runs again on each state change. The resetState call afterwards keeps a handled result from
    // firing a second time.
    LaunchedEffect(authState) {
        when (val s = authState) {
            is AuthViewModel.AuthState.Success -> {
                navController.navigate("resetpassword")
                authViewModel.resetState()
            }
            is AuthViewModel.AuthState.Error -> {
                error.value = s.message
                authViewModel.resetState()
            }
            else -> {}
        }
    }

    AuthPage("VERIFY OTP") {
        Text("Enter the code sent to +91 ${authViewModel.resetMobile}", color = Color.White, fontSize = 14.sp)
        Spacer(Modifier.height(20.dp))
        // AuthTextField rejects non-digits and a seventh digit.
        AuthTextField(otp, "OTP Code", maxDigits = 6)
        AuthError(error.value)
        // Disabled while Loading so one code is not sent twice.
        AuthButton("Verify", enabled = authState !is AuthViewModel.AuthState.Loading) {
            error.value = ""
            authViewModel.verifyResetOtp(otp.value)
        }
    }
}
