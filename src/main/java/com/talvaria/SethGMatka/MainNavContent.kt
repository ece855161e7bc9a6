package com.talvaria.SethGMatka

import android.content.Context
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.talvaria.SethGMatka.Dashboard.ProfileScreen
import com.talvaria.SethGMatka.viewModel.AuthViewModel
import com.talvaria.SethGMatka.viewModel.ProfileViewModel

@Composable
fun MainNavContent(
    navController: NavHostController,
    activity: MainActivity,
    authViewModel: AuthViewModel,
    profileViewModel: ProfileViewModel,
    bearerToken: String,
    context: Context,
    token: String
) {
    Box(Modifier.fillMaxSize()) {
        // All four transitions are None, so screens swap instantly both forward and on back
        // navigation.
        NavHost(
            navController = navController,
            startDestination = "splash",
            modifier = Modifier.fillMaxSize(),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None }
        ) {
            // Splash is the start destination and is the only route handed the activity.
            composable("splash") { splashRoute(navController, activity) }
            composable("login") { loginRoute(navController) }
            composable("register") { registerRoute(navController) }
            composable("forgotpassword") { forgotPasswordRoute(navController, authViewModel) }
            composable("verifypassword") { verifyPasswordRoute(navController, authViewModel) }
            composable("resetpassword") { resetPasswordRoute(navController, authViewModel) }
            composable("resetsuccess") { resetSuccessRoute(navController) }
            composable("home") { homeRoute(navController, profileViewModel) }
            composable("profile_screen") { ProfileScreen(navController, profileViewModel) }
            composable("add_money") { addMoneyRoute(navController) }
            composable("withdrawal") { withdrawalRoute(navController) }
            // Every placeholder here is a required path segment, so a value containing a slash
            // would not match this pattern. Link values need encoding before they are placed in
            // the route, and amount must parse as an Int or the route fails to match.
            composable(
                "qr_display/{bhimLink}/{checkLink}/{orderId}/{amount}",
                arguments = listOf(
                    navArgument("bhimLink") { type = NavType.StringType },
                    navArgument("checkLink") { type = NavType.StringType },
                    navArgument("orderId") { type = NavType.StringType },
                    navArgument("amount") { type = NavType.IntType }
                )
            ) { qrDisplayRoute(navController, profileViewModel,bearerToken) }
            composable("bank_details") { bankDetailsRoute(navController) }
            composable("winning_history") { winningHistoryRoute(navController) }
            composable("privacy_policy") { privacyPolicyRoute(navController) }
            composable("history") { historyRoute(context, navController) }
            composable("chart") { chartRoute(navController) }
            composable("result") { resultRoute(navController) }
            composable("withdraw_history") { withdrawHistoryRoute(navController) }
            // Only the transactions route receives token, while the QR route receives bearerToken.
            composable("transactions") { transactionsRoute(navController, token) }
            composable("how_to_play") { howToPlayRoute(navController) }
            composable("game_rate") { gameRateRoute(navController) }
            composable("contact_us") { contactUsRoute(navController) }
            composable("notification") { notificationRoute(navController) }
            // No arguments list is given, so gameId and gameName are read as strings, and both
            // segments must be present for this route to match.
            composable("delhi_bazar/{gameId}/{gameName}") { delhiBazarRoute(navController, profileViewModel) }
        }
    }
}
