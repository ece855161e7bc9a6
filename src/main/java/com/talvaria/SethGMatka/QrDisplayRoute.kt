/*
 * Turns a QR payment destination's route arguments into QRDisplayScreen input: invoke pulls three
 * string arguments and an integer amount from the back stack entry, while the NavHostController,
 * ProfileViewModel and bearer token come from construction and stay fixed for the route object's
 * lifetime.
 */
package com.talvaria.SethGMatka

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.talvaria.SethGMatka.Dashboard.QRDisplayScreen
import com.talvaria.SethGMatka.viewModel.ProfileViewModel

class QrDisplayRoute(
    private val navController: NavHostController,
    private val profileViewModel: ProfileViewModel,
    private val bearerToken: String
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val bhimLink = Uri.decode(backStackEntry.arguments?.getString("bhimLink") ?: "")
        val checkLink = Uri.decode(backStackEntry.arguments?.getString("checkLink") ?: "")
        val orderId = Uri.decode(backStackEntry.arguments?.getString("orderId") ?: "")
        // Bundle.getInt yields 0 for an absent key, and a null bundle also gives 0, so the screen
        // can receive an amount of 0.
        val amount = backStackEntry.arguments?.getInt("amount") ?: 0

        QRDisplayScreen(
            navController = navController,
            bhimLink = bhimLink,
            checkLink = checkLink,
            amount = amount,
            profileViewModel = profileViewModel,
            orderId = orderId,
            bearerToken = bearerToken // Pass the token here
        )
    }
}
