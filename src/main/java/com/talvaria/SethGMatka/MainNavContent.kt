/*
 * Builds the app's single Compose navigation graph: one NavHost filling a full-screen Box maps
 * each route string to its screen and opens at "splash". The activity, view models, tokens and
 * context handed in by the caller are passed down to the screens that take them, so every screen
 * given authViewModel or profileViewModel gets the same object. Moving between routes is left to
 * the screens themselves through navController.
 */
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

import com.talvaria.SethGMatka.Dashboard.AddMoneyScreen
import com.talvaria.SethGMatka.Dashboard.ProfileScreen
import com.talvaria.SethGMatka.Dashboard.WithdrawalScreen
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
        // With all four transitions set to None, forward navigation and back pops switch screens
        // at once, with no animation.
        NavHost(
            navController = navController,
            startDestination = "splash",
            modifier = Modifier.fillMaxSize(),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None }
        ) {
            composable("splash") { SplashScreen(navController, activity) }
            // Each Route or Composable helper is called first with its dependencies, and the value
            // it returns is then invoked with this lambda's receiver (this) and the
            // NavBackStackEntry (it).
            composable("login") { LoginRoute(navController)(this, it) }
            composable("register") { SignupComposable(navController)(this, it) }
            // The forgot, verify and reset steps all receive the same authViewModel, so any state
            // it holds carries from one step to the next.
            composable("forgotpassword") { ForgotPasswordComposable(navController, authViewModel)(this, it) }
            composable("verifypassword") { VerifyOtpComposable(navController, authViewModel)(this, it) }
            composable("resetpassword") { ResetPasswordComposable(navController, authViewModel)(this, it) }
            composable("resetsuccess") { ResetSuccessComposable(navController)(this, it) }
            composable("home") { HomeComposable(navController, profileViewModel)(this, it) }
            composable("profile_screen") { ProfileScreen(navController, profileViewModel) }
            composable("add_money") { AddMoneyScreen(navController) }
            composable("withdrawal") { WithdrawalScreen(navController) }
            // Each placeholder fills one path segment, so a link containing "/" must be
            // URI-encoded by the caller or the route will not match. amount is parsed as an Int:
            // for example, "qr_display/x/y/ORD1/500" yields amount 500, while a non-numeric amount
            // segment does not parse.
            composable(
                "qr_display/{bhimLink}/{checkLink}/{orderId}/{amount}",
                arguments = listOf(
                    navArgument("bhimLink") { type = NavType.StringType },
                    navArgument("checkLink") { type = NavType.StringType },
                    navArgument("orderId") { type = NavType.StringType },
                    navArgument("amount") { type = NavType.IntType }
                )
            ) { QrDisplayRoute(navController, profileViewModel,bearerToken)(this, it) }
            composable("bank_details") { BankDetailsRoute(navController)(this, it) }
            composable("winning_history") { WinningHistoryRoute(navController)(this, it) }
            composable("privacy_policy") { PrivacyPolicyRoute(navController)(this, it) }
            // HistoryRoute uses the Context passed into MainNavContent.
            composable("history") { HistoryRoute(context, navController)(this, it) }
            composable("chart") { ChartRoute(navController)(this, it) }
            composable("result") { ResultRoute(navController)(this, it) }
            composable("withdraw_history") { WithdrawalHistoryRoute(navController)(this, it) }
            composable("transactions") { TransactionRoute(navController, token)(this, it) }
            composable("how_to_play") { HowToPlayComposable(navController)(this, it) }
            composable("game_rate") { GameRatesComposable(navController)(this, it) }
            composable("contact_us") { ContactUsComposable(navController)(this, it) }
            composable("notification") { NotificationComposable(navController)(this, it) }
            // gameId and gameName have no navArgument entries, so both are read as string
            // arguments by default.
            composable("delhi_bazar/{gameId}/{gameName}") { DelhiBazarComposable(navController, profileViewModel)(this, it) }
        }
    }
}
