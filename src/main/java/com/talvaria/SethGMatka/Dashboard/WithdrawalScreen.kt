/*
 * Lets the user request a withdrawal. It shows the wallet balance, an amount field and bank
 * fields, and posts a withdraw request on tap. Profile and saved bank details are fetched once on
 * entry. When the bank state becomes Loaded, its fields are copied into three remembered states
 * that WithdrawalMoneyScreenContent receives as State objects. After each submit the outcome text
 * appears below the button and the profile is fetched again to refresh the balance.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.talvaria.SethGMatka.Api.RetrofitClient
import com.talvaria.SethGMatka.Model.TokenManager
import com.talvaria.SethGMatka.Model.WithdrawRequest
import com.talvaria.SethGMatka.viewModel.BankDetailsViewModel
import com.talvaria.SethGMatka.viewModel.ProfileViewModel
import kotlinx.coroutines.launch

@Composable
fun WithdrawalScreen(navController: NavController) {
    // Read on every recomposition; the effects and the click handler use whatever value they
    // captured.
    val token = TokenManager.bearerToken(LocalContext.current)
    val profileViewModel: ProfileViewModel = viewModel()
    val bankVm: BankDetailsViewModel = viewModel()
    val profile by profileViewModel.profile.collectAsState()
    // Kept as a State object rather than a delegate, so the object itself can go to
    // WithdrawalMoneyScreenContent while its value keys the effect below.
    val savedBankState = bankVm.savedBankState.collectAsState()
    // The bank fields stay as MutableState objects so the child can read and write them, and the
    // submit reads their values at tap time.
    val bankName = remember { mutableStateOf("") }
    val accountNumber = remember { mutableStateOf("") }
    val ifscCode = remember { mutableStateOf("") }
    var amount by remember { mutableStateOf("") }
    var message by remember { mutableStateOf("") }
    // This scope is tied to the composition, so leaving the screen cancels a request still in
    // flight.
    val scope = rememberCoroutineScope()

    LaunchedEffect(Unit) {
        profileViewModel.fetchProfile(token)
        bankVm.fetchBankDetails(token)
    }
    // Reruns on every new bank state, but only Loaded overwrites the fields, so a later Loaded
    // replaces anything typed by hand.
    LaunchedEffect(savedBankState.value) {
        val details = (savedBankState.value as? BankDetailsViewModel.SavedBankState.Loaded)?.details ?: return@LaunchedEffect
        bankName.value = details.bank_name
        accountNumber.value = details.account_number
        ifscCode.value = details.ifsc_code
    }

    BackScaffold(navController, "Withdraw") {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Text("Wallet balance: ₹${profile?.wallet_amount ?: 0.0}", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            // Non-digits are dropped as typed, so "1,500.50" becomes "150050"; only whole numbers
            // can be entered.
            WithdrawTextField(amount, "Amount", { amount = it.filter(Char::isDigit) })
            Spacer(Modifier.height(12.dp))
            Card(colors = CardDefaults.cardColors(containerColor = Color.White)) {
                WithdrawalMoneyScreenContent(
                    savedBankStateDelegate = savedBankState,
                    bankNameDelegate = bankName,
                    accountNumberDelegate = accountNumber,
                    ifscCodeDelegate = ifscCode
                )
            }
            Spacer(Modifier.height(16.dp))
            Button(
                onClick = {
                    scope.launch {
                        message = try {
                            // An empty amount fails toIntOrNull and is sent as 0, and so does one
                            // too big for Int, such as "99999999999".
                            val request = WithdrawRequest(amount.toIntOrNull() ?: 0, bankName.value, accountNumber.value, ifscCode.value)
                            // The server's message is shown whether or not the request succeeded;
                            // only a missing body or message gives "Withdrawal failed".
                            RetrofitClient.instance.withdraw(token, request).body()?.message ?: "Withdrawal failed"
                        } catch (e: Exception) {
                            e.message ?: "Network error"
                        }
                        // Runs after both the success and the exception path, so the balance
                        // refreshes either way.
                        profileViewModel.fetchProfile(token)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1A1A1A), contentColor = Color(0xFFFFE500))
            ) { Text("Withdraw") }
            // message starts empty, so nothing is shown until the first submit finishes.
            if (message.isNotEmpty()) {
                Spacer(Modifier.height(12.dp))
                Text(message, color = Color(0xFF1A1A1A))
            }
        }
    }
}

/**
 * Single-line, full-width outlined field; any filtering is the caller's job inside onValueChange.
 */
@Composable
fun WithdrawTextField(value: String, label: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
}
