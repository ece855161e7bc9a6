/*
 * Wraps the two OTP network calls so that callers get a Result instead of a raw response or a
 * thrown exception. Each method sends its request through the shared Retrofit client. A call
 * counts as successful only when the HTTP status succeeds and the body's success flag is true.
 * Otherwise it fails with the server's message, or with a fixed fallback text when the body is
 * missing. Any Exception thrown during the call also becomes a failure.
 */
package com.talvaria.SethGMatka.otp

import com.talvaria.SethGMatka.Api.RetrofitClient

/** Trims and strips a leading +91, or a leading 91 on numbers longer than 10 characters. */
fun formatMobile(mobile: String): String {
    val m = mobile.trim()
    if (m.startsWith("+91")) return m.substring(3)
    // For example, "919876543210" (12 characters) becomes "9876543210", while a 10-character
    // number that starts with 91 is kept unchanged.
    if (m.startsWith("91") && m.length > 10) return m.substring(2)
    return m
}

class OtpRepository {

    private val api = RetrofitClient.instance

    suspend fun sendOtp(mobile: String): Result<SendOtpResponse> {
        return try {
            val response = api.sendOtp(SendOtpRequest(phone = mobile))
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(response.body()!!)
            } else {
                val msg = response.body()?.message ?: "Failed to send OTP"
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun verifyOtp(mobile: String, otp: String, fcmToken: String?): Result<VerifyOtpResponse> {
        return try {
            val response = api.verifyOtp(
                VerifyOtpRequest(
                    phone    = mobile,
                    otp      = otp.trim(),
                    fcmToken = fcmToken
                )
            )
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(response.body()!!)
            } else {
                val msg = response.body()?.message ?: "Invalid OTP"
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
