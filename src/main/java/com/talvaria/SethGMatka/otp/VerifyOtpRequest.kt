/*
 * Code check request, where Gson sends fcmToken under the fcm_token key, and a reply carrying an
 * optional token.
 */
package com.talvaria.SethGMatka.otp

import com.google.gson.annotations.SerializedName

data class VerifyOtpRequest(
    val phone: String,
    val otp: String,
    @SerializedName("fcm_token")
    val fcmToken: String?
)

data class VerifyOtpResponse(
    val success: Boolean,
    val message: String?,
    val token: String?
)
