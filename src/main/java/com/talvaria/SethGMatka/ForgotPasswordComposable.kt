/*
 * Binds the forgot-password destination to the ForgotPassword screen. The controller and auth view
 * model are constructor fields, so every invocation, including each recomposition, passes the
 * screen those same two references.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.talvaria.SethGMatka.auth.ForgotPassword
import com.talvaria.SethGMatka.viewModel.AuthViewModel

class ForgotPasswordComposable(
    private val navController: NavHostController,
    private val authViewModel: AuthViewModel,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // For now, they are not directly used in the ForgotPassword call.
        ForgotPassword(navController = navController,
            authViewModel = authViewModel)
    }
}
