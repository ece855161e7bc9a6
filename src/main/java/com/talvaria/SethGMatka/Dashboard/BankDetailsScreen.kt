/*
 * Lets the user view and edit a bank account. The saved details are fetched on entry and copied
 * into four local text fields, and Save sends those fields as a BankDetails. The view model's
 * state then shows a success or error line under the button.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import com.talvaria.SethGMatka.Model.BankDetails
import com.talvaria.SethGMatka.Model.TokenManager
import com.talvaria.SethGMatka.viewModel.BankDetailsViewModel

@Composable
fun BankDetailsScreen(navController: NavController) {
    val token = TokenManager.bearerToken(LocalContext.current)
    val bankVm: BankDetailsViewModel = viewModel()
    val state by bankVm.savedBankState.collectAsState()
    var accountHolder by remember { mutableStateOf("") }
    var bankName by remember { mutableStateOf("") }
    var accountNumber by remember { mutableStateOf("") }
    var ifscCode by remember { mutableStateOf("") }

    LaunchedEffect(Unit) { bankVm.fetchBankDetails(token) }
    // Keyed on state, so the fields are overwritten only when a Loaded value arrives. Saved and
    // Error leave the user's typing in place, but a fresh Loaded value would replace it.
    LaunchedEffect(state) {
        val details = (state as? BankDetailsViewModel.SavedBankState.Loaded)?.details ?: return@LaunchedEffect
        accountHolder = details.account_holder
        bankName = details.bank_name
        accountNumber = details.account_number
        ifscCode = details.ifsc_code
    }
    // The returned result is disposed when the screen leaves composition, which is when the
    // cleanup from ResetBankDetailsOnDispose runs for bankVm.
    DisposableEffect(Unit) { ResetBankDetailsOnDispose(bankVm) }

    BackScaffold(navController, "Bank Details") {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            WithdrawTextField(accountHolder, "Account Holder", { accountHolder = it })
            Spacer(Modifier.height(10.dp))
            WithdrawTextField(bankName, "Bank Name", { bankName = it })
            Spacer(Modifier.height(10.dp))
            WithdrawTextField(accountNumber, "Account Number", { accountNumber = it })
            Spacer(Modifier.height(10.dp))
            // Letters are uppercased as they are typed, so "abcd0001" shows and is saved as
            // "ABCD0001".
            WithdrawTextField(ifscCode, "IFSC Code", { ifscCode = it.uppercase() })
            Spacer(Modifier.height(16.dp))
            // The four fields are sent exactly as typed, untrimmed and unchecked; any validation
            // happens on the server.
            Button(
                onClick = { bankVm.saveBankDetails(token, BankDetails(accountHolder, bankName, accountNumber, ifscCode)) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1A1A1A), contentColor = Color(0xFFFFE500))
            ) { Text("Save") }
            Spacer(Modifier.height(12.dp))
            // Loading and Loaded render nothing here, so a message line appears only for Saved or
            // Error.
            when (val s = state) {
                is BankDetailsViewModel.SavedBankState.Saved -> Text(s.message, color = Color(0xFF002800))
                is BankDetailsViewModel.SavedBankState.Error -> Text(s.message, color = Color.Red)
                else -> {}
            }
        }
    }
}
