/*
 * Starts a top-up. The profile is fetched so the payment view model gets the customer id, and the
 * typed amount goes to createPayment. A ReadyToPay state then sends the user to the QR screen with
 * the payment links in the route, and the state is reset.
 */
package com.talvaria.SethGMatka.Dashboard

import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.talvaria.SethGMatka.Model.TokenManager
import com.talvaria.SethGMatka.viewModel.PaymentViewModel
import com.talvaria.SethGMatka.viewModel.ProfileViewModel

@Composable
fun AddMoneyScreen(navController: NavController) {
    val token = TokenManager.bearerToken(LocalContext.current)
    val paymentViewModel: PaymentViewModel = viewModel()
    val profileViewModel: ProfileViewModel = viewModel()
    val profile by profileViewModel.profile.collectAsState()
    val state by paymentViewModel.state.collectAsState()
    var amount by remember { mutableStateOf("") }

    LaunchedEffect(Unit) { profileViewModel.fetchProfile(token) }
    // Runs again each time profile changes, so the user id is null until the profile arrives and
    // follows any later refresh.
    LaunchedEffect(profile) { paymentViewModel.setUserId(profile?.customer_id) }
    LaunchedEffect(state) {
        val ready = state as? PaymentViewModel.PaymentState.ReadyToPay ?: return@LaunchedEffect
        val r = ready.result
        // The links and order id are encoded so that a slash or '?' inside them can't split the
        // route; amount needs no encoding because it holds only digits.
        navController.navigate(
            "qr_display/${Uri.encode(r.bhimLink)}/${Uri.encode(r.checkLink)}/${Uri.encode(r.orderId)}/$amount"
        )
        // If the state stayed ReadyToPay, coming back to this screen would relaunch this effect
        // and navigate again.
        paymentViewModel.resetState()
    }

    BackScaffold(navController, "Add Money") {
        // Only digits are kept, so pasting "1,500" gives "1500". A number too big for an Int fails
        // toIntOrNull on click and is sent as 0, like a blank field.
        WithdrawTextField(amount, "Amount", { amount = it.filter(Char::isDigit) })
        Spacer(Modifier.height(16.dp))
        // A blank amount is sent as 0 and the server's refusal is shown.
        Button(
            onClick = { paymentViewModel.createPayment(token, amount.toIntOrNull() ?: 0) },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1A1A1A), contentColor = Color(0xFFFFE500))
        ) { Text("Add Money") }
        (state as? PaymentViewModel.PaymentState.Error)?.let {
            Spacer(Modifier.height(12.dp))
            Text(it.message, color = Color.Red)
        }
    }
}
