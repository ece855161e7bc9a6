/*
 * Request body for sending an OTP; Gson writes phone under the "phone" key.
 */
package com.talvaria.SethGMatka.otp

import com.google.gson.annotations.SerializedName

data class SendOtpRequest(
    @SerializedName("phone")
    val phone: String
)
