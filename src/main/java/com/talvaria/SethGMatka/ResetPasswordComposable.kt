/*
 * Binds the reset-password destination to the ResetPassword screen. The navigation controller and
 * auth view model are fixed constructor fields, so every invocation passes the screen the same two
 * references instead of reading anything from the back-stack entry.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.talvaria.SethGMatka.auth.ResetPassword
import com.talvaria.SethGMatka.viewModel.AuthViewModel

class ResetPasswordComposable(
    private val navController: NavHostController,
    private val authViewModel: AuthViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // For now, they are not directly used in the ResetPassword call.
        ResetPassword(navController = navController,
            authViewModel = authViewModel)
    }
}
