/*
 * Shows the user's winnings. WinningHistoryViewModel fetches them once per token, and the screen
 * renders whichever of its three flows applies inside the shared back-arrow frame. Loading takes
 * precedence over an error, and an error over an empty list; each winning is drawn as a
 * WalletItemCard.
 */
package com.d_shield_parent.presentation.auth

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.talvaria.SethGMatka.Dashboard.WalletItemCard
import com.talvaria.SethGMatka.Dashboard.BackScaffold
import com.talvaria.SethGMatka.viewModel.WinningHistoryViewModel

@Composable
fun WinningHistoryScreen(navController: NavController, token: String?) {
    val viewModel: WinningHistoryViewModel = viewModel()
    val winnings by viewModel.winningList.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()

    // Keyed on token, so a new token fetches again; a null token is still fetched, passed on as an
    // empty string.
    LaunchedEffect(token) { viewModel.fetchWinningHistory(token ?: "") }

    BackScaffold(navController, "Winning History") {
        when {
            isLoading -> CircularProgressIndicator(color = Color(0xFF1A1A1A))
            // The !! is needed because a delegated state property can't be smart-cast, even though
            // the branch condition has already ruled out null.
            errorMessage != null -> Text(errorMessage!!, color = Color.Red)
            winnings.isEmpty() -> Text("No winnings yet")
            else -> LazyColumn {
                // A missing name, number or date shows as blank text, so a row never fails on a
                // null field.
                items(winnings) {
                    WalletItemCard(
                        title = it.game_name ?: "",
                        subtitle = "Number ${it.number ?: ""}",
                        amount = "₹${it.win_amount}",
                        date = it.created_at ?: ""
                    )
                }
            }
        }
    }
}
