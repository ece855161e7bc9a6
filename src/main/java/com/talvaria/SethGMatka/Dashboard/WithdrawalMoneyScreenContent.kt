/*
 * Shows a bank details section whose body depends on the saved bank state: a spinner while it is
 * Loading, and three text fields otherwise. The saved state is only read here. The three mutable
 * states belong to the caller, and each field's change callback writes straight back to its own
 * state, so the caller always holds the current input. The Error branch adds a note above the same
 * three fields that the other branch shows. IFSC input is stored uppercased on every change.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talvaria.SethGMatka.viewModel.BankDetailsViewModel

// Card content of the withdrawal screen: the bank details form, prefilled from the saved bank state.
@Composable
internal fun ColumnScope.WithdrawalMoneyScreenContent(
    savedBankStateDelegate: State<BankDetailsViewModel.SavedBankState>,
    bankNameDelegate: MutableState<String>,
    accountNumberDelegate: MutableState<String>,
    ifscCodeDelegate: MutableState<String>
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            text = "Bank Details",
            color = Color(0xFF111111),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 12.dp)
        )
        // Reading value during composition subscribes this function to the saved state, so a move
        // out of Loading recomposes it and swaps the spinner for the form.
        when (savedBankStateDelegate.value) {
            is BankDetailsViewModel.SavedBankState.Loading -> {
                // The full-width Box with centered alignment keeps the 28 dp spinner in the middle
                // of the card, with 16 dp above and below.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        color = Color(0xFF111111),
                        strokeWidth = 2.dp
                    )
                }
            }
            is BankDetailsViewModel.SavedBankState.Error -> {
                // The note is only a hint; the fields below start from whatever values the
                // caller's states already hold.
                Text(
                    text = "No saved bank details found. Please enter manually.",
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(bottom = 10.dp)
                )
                // Each field displays the caller's current value, and its callback stores every
                // edit unchanged, with no trimming or validation here.
                WithdrawTextField(
                    bankNameDelegate.value,
                    "Bank Name",
                    { newVal: String ->
                        bankNameDelegate.value = newVal
                    }
                )
                Spacer(modifier = Modifier.height(10.dp))
                WithdrawTextField(
                    accountNumberDelegate.value,
                    "Account Number",
                    { newVal: String ->
                        accountNumberDelegate.value = newVal
                    }
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The callback uppercases before storing, so typing "abcd0" stores and displays
                // "ABCD0", and the caller never sees lowercase IFSC input.
                WithdrawTextField(
                    ifscCodeDelegate.value,
                    "IFSC Code",
                    { newVal: String ->
                        ifscCodeDelegate.value = newVal.uppercase()
                    }
                )
            }
            else -> {
                // This branch covers every state other than Loading and Error and shows the same
                // three fields without the note.
                WithdrawTextField(
                    bankNameDelegate.value,
                    "Bank Name",
                    { newVal: String ->
                        bankNameDelegate.value = newVal
                    }
                )
                Spacer(modifier = Modifier.height(10.dp))
                WithdrawTextField(
                    accountNumberDelegate.value,
                    "Account Number",
                    { newVal: String ->
                        accountNumberDelegate.value = newVal
                    }
                )
                Spacer(modifier = Modifier.height(10.dp))
                WithdrawTextField(
                    ifscCodeDelegate.value,
                    "IFSC Code",
                    { newVal: String ->
                        ifscCodeDelegate.value = newVal.uppercase()
                    }
                )
            }
        }
    }
}
