/*
 * Binds the OTP-verification destination to VerifyOtpScreen. The navigation controller and auth
 * view model are fixed constructor fields, so every invocation passes those same references
 * regardless of the back-stack entry it receives.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.talvaria.SethGMatka.auth.VerifyOtpScreen
import com.talvaria.SethGMatka.viewModel.AuthViewModel

class VerifyOtpComposable(
    private val navController: NavHostController,
    private val authViewModel: AuthViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // For now, they are not directly used in the VerifyOtp call.
        VerifyOtpScreen(navController = navController,
            authViewModel = authViewModel)
    }
}
