package com.talvaria.SethGMatka.otp

import android.app.Application
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OtpViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = OtpRepository()

    sealed class UiState {
        object Idle            : UiState()
        object SendingOtp      : UiState()
        data class OtpSent(val maskedPhone: String) : UiState()
        object VerifyingOtp    : UiState()
        data class Success(val name: String) : UiState()
        data class Error(val message: String) : UiState()
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState: StateFlow<UiState> = _uiState

    // Auto-fill OTP from SMS Retriever
    private val _autoFilledOtp = MutableStateFlow<String?>(null)
    val autoFilledOtp: StateFlow<String?> = _autoFilledOtp

    /**
     * Non-null only between startSmsRetriever and stopSmsRetriever; stopSmsRetriever uses it to
     * know what to unregister.
     */
    private var smsBroadcastReceiver: SmsBroadcastReceiver? = null

    // 30-second resend countdown
    private val _resendTimer = MutableStateFlow(0)
    val resendTimer: StateFlow<Int> = _resendTimer
    private var timerJob: Job? = null

    // ── Start SMS Retriever ──────────────────────────────────
    // Call this right after OTP is sent
    fun startSmsRetriever() {
        // Drop any receiver left from an earlier send
        stopSmsRetriever()

        val app = getApplication<Application>()

        // Start the retriever client
        SmsRetriever.getClient(app).startSmsRetriever()

        // Register the broadcast receiver
        smsBroadcastReceiver = SmsBroadcastReceiver().also { receiver ->
            receiver.setOtpReceiveListener(object : SmsBroadcastReceiver.OtpReceiveListener {
                override fun onOtpReceived(otp: String) {
                    // OTP detected — fill it in automatically
                    _autoFilledOtp.value = otp
                }

                override fun onOtpTimeout() {
                    // Retriever timed out — user will fill OTP manually
                }
            })
        }

        // Exported, since Play services sends the broadcast; SEND_PERMISSION admits only it
        ContextCompat.registerReceiver(
            app,
            smsBroadcastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    private fun stopSmsRetriever() {
        smsBroadcastReceiver?.let {
            // unregisterReceiver throws if the receiver is not registered, so a repeated stop
            // stays harmless.
            runCatching { getApplication<Application>().unregisterReceiver(it) }
        }
        smsBroadcastReceiver = null
    }

    // ── Send OTP ─────────────────────────────────────────────
    fun sendOtp(mobile: String) {
        viewModelScope.launch {
            _uiState.value = UiState.SendingOtp
            repository.sendOtp(mobile)
                .onSuccess {
                    // Masks the number as passed in, with no prefix stripping, e.g. "9876543210"
                    // gives "+91 98765XXXXX".
                    _uiState.value = UiState.OtpSent("+91 ${mobile.take(5)}XXXXX")
                    startResendTimer()
                    startSmsRetriever()           // ✅ start listening for SMS
                }
                .onFailure {
                    _uiState.value = UiState.Error(it.message ?: "Failed to send OTP")
                }
        }
    }

    // ── Resend OTP ───────────────────────────────────────────
    fun resendOtp(mobile: String) {
        // Cleared before sending so a code from the earlier SMS is not filled into the new
        // attempt.
        _autoFilledOtp.value = null              // clear previous OTP
        sendOtp(mobile)
    }

    // ── Reset error state ────────────────────────────────────
    fun resetError() {
        if (_uiState.value is UiState.Error) {
            // Back to the OTP step only while a sent code is awaited (the receiver is then
            // registered); after a failed first send, back to the number step. The number is not
            // kept here, so the restored state shows a fully masked placeholder.
            _uiState.value = if (smsBroadcastReceiver != null) UiState.OtpSent("+91 XXXXXXXXXX") else UiState.Idle
        }
    }

    // ── Go back to step 1 ────────────────────────────────────
    fun goBackToStep1() {
        // The countdown is cancelled first so it cannot overwrite the 0 set below.
        timerJob?.cancel()
        stopSmsRetriever()                       // ✅ stop listening
        _autoFilledOtp.value = null
        _resendTimer.value   = 0
        _uiState.value       = UiState.Idle
    }

    // ── Consume the auto-filled OTP ──────────────────────────
    fun consumeAutoFilledOtp() {
        // StateFlow replays its latest value to new collectors, so clearing it stops the same code
        // being filled in again.
        _autoFilledOtp.value = null
    }

    // ── 30-second countdown timer ────────────────────────────
    private fun startResendTimer(seconds: Int = 30) {
        // Cancelling the earlier countdown stops two loops from writing to the same timer.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // Emits 30 down to 0 once per second, with no delay after 0, so 0 arrives after 30
            // seconds.
            for (i in seconds downTo 0) {
                _resendTimer.value = i
                if (i == 0) break
                delay(1000)
            }
        }
    }

    /**
     * The receiver is registered on the Application context, which outlives this ViewModel, so it
     * must be unregistered here.
     */
    override fun onCleared() {
        super.onCleared()
        stopSmsRetriever()
        timerJob?.cancel()
    }
}
