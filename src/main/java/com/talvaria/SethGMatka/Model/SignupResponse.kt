/*
 * Pairs a success flag and errors text with a non-null SignupData.
 */
package com.talvaria.SethGMatka.Model

data class SignupResponse(
    val success: Boolean,
    val errors: String,
    val data: SignupData
)
