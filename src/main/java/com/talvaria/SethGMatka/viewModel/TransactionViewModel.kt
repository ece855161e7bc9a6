/*
 * Loads the user's transactions from the server and exposes them to the UI as read-only
 * StateFlows, together with a loading flag and an error message. fetchTransactions receives the
 * raw token and adds the "Bearer " prefix before calling RetrofitClient. It sets the loading flag
 * and clears the error, then either replaces the list or sets an error. It clears the loading flag
 * in finally.
 */
package com.talvaria.SethGMatka.viewModel

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.talvaria.SethGMatka.Api.RetrofitClient
import com.talvaria.SethGMatka.Model.Transaction

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TransactionViewModel : ViewModel() {


    companion object {
        /**
         * Lets lifecycle helpers build this ViewModel with no constructor arguments.
         */
        val Factory = viewModelFactory {
            initializer {
                TransactionViewModel()
            }
        }
    }

    private val _transactions = MutableStateFlow<List<Transaction>>(emptyList())
    val transactions: StateFlow<List<Transaction>> = _transactions

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    /**
     * Each call launches its own coroutine in viewModelScope, which ends when the ViewModel is
     * cleared. Overlapping calls write the same flows, so the last one to finish decides the
     * values.
     */
    fun fetchTransactions(token: String) {
        viewModelScope.launch {
            _isLoading.value = true
            // Clearing the error first keeps a message from an earlier call from showing during
            // this load.
            _error.value = null
            try {
                val response = RetrofitClient.instance.getTransactions("Bearer $token")
                if (response.isSuccessful) {
                    Log.d("TransactionVM", "Body: ${response.body()}")
                    Log.d("TransactionVM", "Success: ${response.body()?.success}")
                    Log.d("TransactionVM", "Data: ${response.body()?.data}")
                    // Only an explicit true counts as success. A null body or a false flag sets
                    // the error and keeps the previous list.
                    if (response.body()?.success == true) {
                        // A successful reply with null data shows as an empty list.
                        _transactions.value = response.body()?.data ?: emptyList()
                    } else {
                        _error.value = "Failed to fetch transactions"
                    }
                } else {
                    Log.d("TransactionVM", "Error code: ${response.code()}")
                    Log.d("TransactionVM", "Error body: ${response.errorBody()?.string()}")
                    _error.value = "Failed to fetch transactions"
                }
            } catch (e: Exception) {
                Log.d("TransactionVM", "Exception: ${e.message}")
                // A null exception message falls back to the generic text.
                _error.value = e.message ?: "Something went wrong"
            } finally {
                // Runs after success, failure or cancellation, so the loading flag never stays
                // true.
                _isLoading.value = false
            }
        }
    }
}
