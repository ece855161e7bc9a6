/*
 * Loads the user's withdrawal requests once and lists them, using nullable remembered state to
 * tell loading from loaded. It calls the API directly rather than through a view model, so the
 * list is fetched again whenever the screen re-enters composition.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.talvaria.SethGMatka.Api.RetrofitClient
import com.talvaria.SethGMatka.Model.TokenManager
import com.talvaria.SethGMatka.Model.WithdrawalItem

@Composable
fun WithdrawalHistoryScreen(navController: NavController) {
    // Read from storage on each recomposition, but the effect below keeps the value from its first
    // launch.
    val token = TokenManager.bearerToken(LocalContext.current)
    var withdrawals by remember { mutableStateOf<List<WithdrawalItem>?>(null) }
    var error by remember { mutableStateOf<String?>(null) }

    LaunchedEffect(Unit) {
        try {
            val response = RetrofitClient.instance.getWithdrawHistory(token)
            // Only success == true fills the list, with null data counting as empty; a false flag
            // or a missing body sets the failure message instead.
            if (response.body()?.success == true) withdrawals = response.body()?.data ?: emptyList()
            else error = "Failed to load withdrawals"
        } catch (e: Exception) {
            error = e.message ?: "Network error"
        }
    }

    BackScaffold(navController, "Withdraw History") {
        // Copying into a local val lets the compiler smart-cast list after the null check, which
        // the delegated state property doesn't allow.
        val list = withdrawals
        // Error is checked before null, so a failed load shows its message instead of leaving the
        // spinner up.
        when {
            error != null -> Text(error!!, color = Color.Red)
            list == null -> CircularProgressIndicator(color = Color(0xFF1A1A1A))
            list.isEmpty() -> Text("No withdrawals yet")
            else -> LazyColumn {
                items(list) {
                    WalletItemCard(
                        title = it.bank_name ?: "",
                        subtitle = "${it.account_number ?: ""}  •  ${it.status}",
                        amount = "₹${it.amount}",
                        date = it.created_at ?: ""
                    )
                }
            }
        }
    }
}
