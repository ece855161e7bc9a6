/*
 * Confirmation screen at the end of the password reset flow, with a single button back to login.
 */
package com.talvaria.SethGMatka.auth

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController


@Composable
fun ResetSuccessScreen(navController: NavController) {
    AuthPage("PASSWORD RESET") {
        Text("Your password has been reset successfully.", color = Color.White, fontSize = 15.sp)
        Spacer(Modifier.height(28.dp))
        AuthButton("Back to Login", enabled = true) {
            // popUpTo(0) with inclusive empties the back stack first, so Back from login cannot
            // re-enter the reset screens.
            navController.navigate("login") { popUpTo(0) { inclusive = true } }
        }
    }
}
