/*
 * Fetches the user's winning history with a bearer token and publishes the list, a loading flag
 * and an error message as StateFlows. One call to fetchWinningHistory sets loading and clears the
 * error. It then either replaces the list or stores a message for the failure case, and resets
 * loading at the end.
 */
package com.talvaria.SethGMatka.viewModel

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvaria.SethGMatka.Api.RetrofitClient
import com.talvaria.SethGMatka.Model.WinningHistoryItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WinningHistoryViewModel : ViewModel() {

    private val _winningList = MutableStateFlow<List<WinningHistoryItem>>(emptyList())
    val winningList: StateFlow<List<WinningHistoryItem>> = _winningList

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    fun fetchWinningHistory(token: String) {
        viewModelScope.launch {

            _isLoading.value = true
            _errorMessage.value = null

            try {
                val response = RetrofitClient.instance.getWinningHistory("Bearer $token")

                if (response.isSuccessful) {
                    // Reads the body once into a local so the status check below can smart-cast
                    // it.
                    val body = response.body()
                    Log.d("WinningHistory", "status=${body?.status}, size=${body?.data?.size}")
                    Log.d("WinningHistory", "data=${response.body()?.data}")

                    // The status must be exactly true; this also makes body non-null, so body.data
                    // needs no null check. Any other result keeps the old list.
                    if (body?.status == true) {
                        _winningList.value = body.data   // ✅ data directly list hai
                    } else {
                        _errorMessage.value = "No data found"
                    }
                } else {
                    // An HTTP failure shows only its status code, for example "Error: 401".
                    _errorMessage.value = "Error: ${response.code()}"
                }
            } catch (e: Exception) {
            // If localizedMessage is null, the text reads "Failed: null".
            _errorMessage.value = "Failed: ${e.localizedMessage}"
        } finally {
            // Always clears the loading flag, whichever branch ran.
            _isLoading.value = false
        }
    }
}
}
