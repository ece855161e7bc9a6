/*
 * Loads the user's profile once per fetchProfile call and exposes it and any failure as two
 * separate StateFlows. There is no loading state: profile stays null until the first good reply.
 */
package com.talvaria.SethGMatka.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvaria.SethGMatka.Api.RetrofitClient
import com.talvaria.SethGMatka.Model.ProfileData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ProfileViewModel : ViewModel() {

    /**
     * A later failed fetch sets error but keeps the profile already loaded.
     */
    private val _profile = MutableStateFlow<ProfileData?>(null)
    val profile: StateFlow<ProfileData?> = _profile

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    fun fetchProfile(bearerToken: String) {
        viewModelScope.launch {
            try {
                val body = RetrofitClient.instance.getProfile(bearerToken).body()
                // A successful reply with no data counts as a failure.
                if (body?.success == true && body.data != null) {
                    _profile.value = body.data
                    // Cleared on success so that an old failure message does not outlive a good
                    // load.
                    _error.value = null
                } else {
                    _error.value = "Failed to load profile"
                }
            } catch (e: Exception) {
                _error.value = e.message ?: "Network error"
            }
        }
    }
}
