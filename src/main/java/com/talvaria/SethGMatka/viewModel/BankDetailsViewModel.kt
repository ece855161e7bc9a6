/*
 * Loads and saves a user's bank details through RetrofitClient and reports each outcome on one
 * StateFlow of SavedBankState. Both calls set Loading first, and the result replaces it when the
 * coroutine ends. The token is passed straight through to the API. resetState returns the flow to
 * Idle.
 */
package com.talvaria.SethGMatka.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvaria.SethGMatka.Api.RetrofitClient
import com.talvaria.SethGMatka.Model.BankDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BankDetailsViewModel : ViewModel() {

    sealed class SavedBankState {
        object Idle : SavedBankState()
        object Loading : SavedBankState()
        /**
         * Loaded comes only from a fetch and Saved only from a save, so a collector can tell which
         * call finished.
         */
        data class Loaded(val details: BankDetails) : SavedBankState()
        data class Saved(val message: String) : SavedBankState()
        data class Error(val message: String) : SavedBankState()
    }

    private val _savedBankState = MutableStateFlow<SavedBankState>(SavedBankState.Idle)
    val savedBankState: StateFlow<SavedBankState> = _savedBankState

    fun fetchBankDetails(token: String) {
        _savedBankState.value = SavedBankState.Loading
        viewModelScope.launch {
            _savedBankState.value = try {
                // A null body or a body without data gives the "No saved bank details" Error
                // rather than an empty Loaded.
                val details = RetrofitClient.instance.getBankDetails(token).body()?.data
                if (details != null) SavedBankState.Loaded(details)
                else SavedBankState.Error("No saved bank details")
            } catch (e: Exception) {
                SavedBankState.Error(e.message ?: "Network error")
            }
        }
    }

    fun saveBankDetails(token: String, details: BankDetails) {
        _savedBankState.value = SavedBankState.Loading
        viewModelScope.launch {
            _savedBankState.value = try {
                val body = RetrofitClient.instance.saveBankDetails(token, details).body()
                // Only success == true counts as saved, and a missing message falls back to
                // "Saved".
                if (body?.success == true) SavedBankState.Saved(body.message ?: "Saved")
                else SavedBankState.Error(body?.message ?: "Failed to save bank details")
            } catch (e: Exception) {
                // Network and parsing exceptions both end as Error, with the exception's message
                // when it has one.
                SavedBankState.Error(e.message ?: "Network error")
            }
        }
    }

    fun resetState() {
        _savedBankState.value = SavedBankState.Idle
    }
}
