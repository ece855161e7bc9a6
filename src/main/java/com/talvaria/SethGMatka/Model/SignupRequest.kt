/*
 * Carries name, mobile, password with its confirmation, and fcm_token.
 */
package com.talvaria.SethGMatka.Model

data class SignupRequest(
    val name: String,
    val mobile: String,
    val password: String,
    val password_confirmation: String,
    val fcm_token: String
)
