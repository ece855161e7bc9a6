/*
 * Lists wallet transactions from TransactionViewModel, using a token the caller supplies instead
 * of one read from TokenManager. The view model's three flows choose between a spinner, an error,
 * an empty message and the list.
 */
package com.talvaria.SethGMatka.Dashboard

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
import com.talvaria.SethGMatka.viewModel.TransactionViewModel

@Composable
fun TransactionScreen(navController: NavController, token: String) {
    // Built through TransactionViewModel.Factory and scoped to the current ViewModelStoreOwner, so
    // it outlives recomposition and keeps its last results.
    val viewModel: TransactionViewModel = viewModel(factory = TransactionViewModel.Factory)
    val transactions by viewModel.transactions.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()

    // Keyed on token: a new token restarts the fetch, the same one does not.
    LaunchedEffect(token) { viewModel.fetchTransactions(token) }

    BackScaffold(navController, "Transactions") {
        // Branch order matters: loading beats error, and an error hides any list already held.
        when {
            isLoading -> CircularProgressIndicator(color = Color(0xFF1A1A1A))
            error != null -> Text(error!!, color = Color.Red)
            transactions.isEmpty() -> Text("No transactions yet")
            else -> LazyColumn {
                // A null description falls back to the type for the title, and a null timestamp
                // shows as empty.
                items(transactions) {
                    WalletItemCard(
                        title = it.description ?: it.type,
                        subtitle = it.type,
                        amount = "₹${it.amount}",
                        date = it.created_at ?: ""
                    )
                }
            }
        }
    }
}
