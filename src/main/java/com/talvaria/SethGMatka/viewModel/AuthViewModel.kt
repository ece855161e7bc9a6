/*
 * Drives the sign-in, registration and password-reset screens through one StateFlow of AuthState.
 * Each action sets Loading right away, then launches a coroutine in viewModelScope that replaces
 * it with OtpSent, Success or Error. OTP login goes through OtpRepository's Result values, while
 * registration and the three reset steps call RetrofitClient directly. The reset steps share
 * resetMobile and resetOtp, so on one instance forgotPassword must run before verifyResetOtp, and
 * that before resetPassword. resetState returns the flow to Idle once a screen has handled a
 * state.
 */
package com.talvaria.SethGMatka.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.talvaria.SethGMatka.Api.RetrofitClient
import com.talvaria.SethGMatka.Model.MessageResponse
import com.talvaria.SethGMatka.Model.PasswordResetRequest
import com.talvaria.SethGMatka.Model.SignupRequest
import com.talvaria.SethGMatka.Model.TokenManager
import com.talvaria.SethGMatka.otp.OtpRepository
import com.talvaria.SethGMatka.otp.formatMobile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Response

class AuthViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Idle holds only at start and after resetState. Loading is set synchronously before every
     * request, so a collector sees it before any reply arrives.
     */
    sealed class AuthState {
        object Idle : AuthState()
        object Loading : AuthState()
        data class OtpSent(val message: String) : AuthState()
        object Success : AuthState()
        data class Error(val message: String) : AuthState()
    }

    private val repository = OtpRepository()

    private val _authState = MutableStateFlow<AuthState>(AuthState.Idle)
    /**
     * The same flow as _authState, typed read-only so that only this class can change the state.
     */
    val authState: StateFlow<AuthState> = _authState

    // The number and code of a password reset, kept between its three screens.
    var resetMobile = ""
        /**
         * Screens can read the number, but only forgotPassword writes it, already passed through
         * formatMobile.
         */
        private set
    /**
     * Stored trimmed by verifyResetOtp and sent again by resetPassword alongside the new password.
     */
    private var resetOtp = ""

    fun sendOtp(mobile: String) {
        _authState.value = AuthState.Loading
        viewModelScope.launch {
            // Every entry point passes the number through formatMobile, so each request carries it
            // in the same form.
            repository.sendOtp(formatMobile(mobile))
                .onSuccess { _authState.value = AuthState.OtpSent(it.message ?: "OTP sent") }
                .onFailure { _authState.value = AuthState.Error(it.message ?: "Failed to send OTP") }
        }
    }

    fun verifyOtp(mobile: String, otp: String) {
        _authState.value = AuthState.Loading
        viewModelScope.launch {
            repository.verifyOtp(formatMobile(mobile), otp, null)
                .onSuccess {
                    // A reply without a token saves an empty string, and the state still becomes
                    // Success.
                    TokenManager.saveToken(getApplication(), it.token ?: "")
                    _authState.value = AuthState.Success
                }
                .onFailure { _authState.value = AuthState.Error(it.message ?: "Invalid OTP") }
        }
    }

    fun register(name: String, mobile: String, password: String, confirmPassword: String) {
        // The check runs before Loading and before any request, so a mismatch never reaches the
        // server.
        if (password != confirmPassword) {
            _authState.value = AuthState.Error("Passwords do not match")
            return
        }
        _authState.value = AuthState.Loading
        viewModelScope.launch {
            try {
                val body = RetrofitClient.instance.register(
                    SignupRequest(name.trim(), formatMobile(mobile), password, confirmPassword, "")
                ).body()
                // Only success == true counts. A null body, as body() gives for a non-2xx reply,
                // falls to "Registration failed".
                _authState.value = if (body?.success == true) AuthState.Success
                else AuthState.Error(body?.errors ?: "Registration failed")
            } catch (e: Exception) {
                _authState.value = AuthState.Error(e.message ?: "Network error")
            }
        }
    }

    fun forgotPassword(mobile: String) {
        resetMobile = formatMobile(mobile)
        // The server's own message, or an empty string, becomes the OtpSent text.
        call({ AuthState.OtpSent(it) }) { RetrofitClient.instance.forgotPassword(PasswordResetRequest(resetMobile)) }
    }

    fun verifyResetOtp(otp: String) {
        // Kept on the instance because resetPassword must send the same code with the new
        // password.
        resetOtp = otp.trim()
        call({ AuthState.Success }) {
            RetrofitClient.instance.verifyResetOtp(PasswordResetRequest(resetMobile, resetOtp))
        }
    }

    fun resetPassword(password: String, confirmPassword: String) {
        // A blank password is refused with the same message as a mismatch, again without any
        // request.
        if (password.isBlank() || password != confirmPassword) {
            _authState.value = AuthState.Error("Passwords do not match")
            return
        }
        call({ AuthState.Success }) {
            RetrofitClient.instance.resetPassword(
                PasswordResetRequest(resetMobile, resetOtp, password, confirmPassword)
            )
        }
    }

    // Runs one password-reset request; a reply without success becomes an Error with its message.
    private fun call(onSuccess: (String) -> AuthState, request: suspend () -> Response<MessageResponse>) {
        _authState.value = AuthState.Loading
        viewModelScope.launch {
            // Assigning the whole try makes every thrown exception an Error, so Loading never
            // stays set once the coroutine finishes.
            _authState.value = try {
                val body = request().body()
                // Empty is passed when the server gives no message, and the Success mappers ignore
                // it anyway.
                if (body?.success == true) onSuccess(body.message ?: "")
                else AuthState.Error(body?.message ?: "Something went wrong")
            } catch (e: Exception) {
                AuthState.Error(e.message ?: "Network error")
            }
        }
    }

    fun resetState() {
        _authState.value = AuthState.Idle
    }
}
