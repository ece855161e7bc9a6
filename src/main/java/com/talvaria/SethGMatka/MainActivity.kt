/*
 * Hosts the whole Compose UI. It creates the nav controller and the auth and profile view models
 * scoped to this activity. It hands them, together with the stored token, to MainNavContent.
 */
package com.talvaria.SethGMatka

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.talvaria.SethGMatka.Model.TokenManager
import com.talvaria.SethGMatka.viewModel.AuthViewModel
import com.talvaria.SethGMatka.viewModel.ProfileViewModel

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            val authViewModel: AuthViewModel = viewModel()
            val profileViewModel: ProfileViewModel = viewModel()
            // Read again on every navigation, so a token stored by a login reaches the routes
            // that are shown after it.
            val entry by navController.currentBackStackEntryAsState()
            // With no stored token, token is empty and the bearer string passed below is just
            // "Bearer ".
            val token = remember(entry) { TokenManager.getToken(this) ?: "" }
            // Both the raw token and its "Bearer" header form are passed, and this activity goes
            // in as both activity and context.
            MainNavContent(
                navController = navController,
                activity = this,
                authViewModel = authViewModel,
                profileViewModel = profileViewModel,
                bearerToken = "Bearer $token",
                context = this,
                token = token
            )
        }
    }
}
