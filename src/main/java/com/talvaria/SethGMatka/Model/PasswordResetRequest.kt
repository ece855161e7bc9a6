/*
 * Password reset request where only mobile is required and the rest default to null.
 */
package com.talvaria.SethGMatka.Model

data class PasswordResetRequest(
    val mobile: String,
    val otp: String? = null,
    val password: String? = null,
    val password_confirmation: String? = null
)
