/*
 * Runs a UPI wallet top-up as a state machine exposed through the state flow. createPayment asks
 * the server for an order and publishes ReadyToPay with the gateway result. startPolling then
 * checks a status link until it reports success or paid, and confirms the payment with the server.
 * A confirmed payment publishes Success, and a run of polls that never confirms publishes Error.
 * setUserId should run before confirmation, since its parsed id is sent as user_id, and only one
 * polling job is kept at a time.
 */
package com.talvaria.SethGMatka.viewModel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvaria.SethGMatka.Api.RetrofitClient
import com.talvaria.SethGMatka.Model.CreatePaymentRequest
import com.talvaria.SethGMatka.Model.PaymentResult
import com.talvaria.SethGMatka.Model.PaymentSuccessRequest
import com.google.gson.JsonParser
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PaymentViewModel : ViewModel() {

    sealed class PaymentState {
        object Idle : PaymentState()
        object Loading : PaymentState()
        data class ReadyToPay(val result: PaymentResult) : PaymentState()
        data class Success(val message: String) : PaymentState()
        data class Error(val message: String) : PaymentState()
    }

    private val _state = MutableStateFlow<PaymentState>(PaymentState.Idle)
    val state: StateFlow<PaymentState> = _state

    /**
     * Holds the running poll so that a new start, a reset or a cancel can stop it.
     */
    private var pollingJob: Job? = null

    private var storedAmount:Int = 0

    /**
     * Stays 0 when no id was set or the id does not parse.
     */
    private var storedUserId: Int = 0

    /**
     * A null id or one with no digits left gives 0, for example "CX00000000" becomes "" after
     * trimming, and toIntOrNull returns null.
     */
    fun setUserId(customerId: String?) {
        storedUserId = customerId
            ?.replace("CX", "")           // "CX00000022" → "00000022"
            ?.trimStart('0')              // "00000022" → "22"
            ?.toIntOrNull() ?: 0

        Log.d("PAYMENT", "storedUserId = $storedUserId")
    }

    /**
     * A missing token is sent as an empty string. ReadyToPay needs both an HTTP success and a
     * non-null result, otherwise the server's message or a fallback text becomes an Error, as does
     * any thrown exception.
     */
    fun createPayment(token: String?, amount: Int) {
        storedAmount = amount
        Log.d("PAYMENT", "storedAmount = $storedAmount")
        Log.d("PAYMENT", "token present = ${!token.isNullOrEmpty()}")
        viewModelScope.launch {
            try {
                val response = RetrofitClient.instance.createPayment(
                    token = token ?: "",
                    request = CreatePaymentRequest(amount, "upi")
                )
                val result = response.body()?.gatewayResponse?.result
                if (response.isSuccessful && result != null) {
                    storedOrderId = result.orderId ?: ""
                    _state.value = PaymentState.ReadyToPay(result)
                    Log.d("PAYMENT", "storedOrderId = $storedOrderId")
                } else {
                    _state.value = PaymentState.Error(
                        response.body()?.message ?: "Failed to create payment"
                    )
                }
            } catch (e: Exception) {
                _state.value = PaymentState.Error(e.message ?: "Network error")
            }
        }
    }
    private var storedOrderId: String = ""
    /**
     * Cancels any earlier poll first, so two loops never confirm orders at the same time.
     */
    fun startPolling(checkLink: String, token: String, orderId: String, amount: Int) {
        pollingJob?.cancel()

        Log.d("POLLING", "▶ startPolling → orderId=$orderId amount=$amount")

        pollingJob = viewModelScope.launch {
            // The delay comes before each check, so the first check runs about 5 s after the start
            // and the twelfth about 60 s after.
            repeat(12) { attempt ->
                delay(5000)

                try {
                    val checkResponse = RetrofitClient.instance.checkPaymentStatus(checkLink)
                    val rawBody = checkResponse.body() ?: ""
                    Log.d("POLLING", "attempt=$attempt response=$rawBody")

                    // A JSON object body yields its status field. Any other body, such as a bare
                    // quoted string, fails asJsonObject and is used raw with quotes removed, so
                    // "\"paid\"" becomes paid.
                    val status = try {
                        val json = JsonParser.parseString(rawBody).asJsonObject
                        json.get("status")?.asString ?: ""
                    } catch (e: Exception) {
                        rawBody.trim().replace("\"", "")   // strip quotes if wrapped in string
                    }

                    Log.d("POLLING", "status=$status")

                    // Any other status just waits for the next attempt.
                    if (status.equals("success", ignoreCase = true) ||
                        status.equals("paid", ignoreCase = true)) {

                        Log.d("POLLING", "✅ SUCCESS → orderId=$orderId amount=$amount")

                        // Confirm the payment with the server
                        val response = RetrofitClient.instance.confirmPayment(
                            token = token,
                            request = PaymentSuccessRequest(
                                orderId = orderId,
                                amount = amount,
                                status = "success",
                                payment_method = "upi",
                                user_id = storedUserId
                            )
                        )
                        Log.d("POLLING", "confirmPayment code=${response.code()}")
                        Log.d("POLLING", "confirmPayment body=${response.body()}")
                        Log.e("POLLING", "confirmPayment error=${response.errorBody()?.string()}")

                        // return@launch ends the whole coroutine and stops the remaining attempts.
                        // A failed confirmation falls through, so the next attempt checks and
                        // confirms again.
                        if (response.isSuccessful && response.body()?.success == true) {
                            Log.d("POLLING", "✅ Wallet updated → ${response.body()?.balance}")
                            _state.value = PaymentState.Success("Payment successful!")
                            return@launch
                        }
                        Log.e("POLLING", "❌ confirmPayment failed — retrying next poll")
                    }

                } catch (e: Exception) {
                    Log.e("POLLING", "Check failed: ${e.message}")
                }

                // Reached by a last poll that ends unconfirmed, whether its check answered or threw.
                if (attempt == 11) {
                    // attempt counts from 0, so 11 is the twelfth and last poll.
                    _state.value = PaymentState.Error("Payment not confirmed. Contact support.")
                }
            }
        }
    }


    /**
     * Keeps the cancelled job reference, which cancelPolling clears. Cancelling an already
     * cancelled job has no effect.
     */
    fun resetState() {
        pollingJob?.cancel()
        _state.value = PaymentState.Idle
    }

    fun cancelPolling() {
        pollingJob?.cancel()
        pollingJob = null
        resetState()
    }
}
