/*
 * Holds a user's name, password and customer_id, plus a phone and wallet_amount that may each be
 * null.
 */
package com.talvaria.SethGMatka.Model

data class ProfileData(
    val name: String,
    val password: String,
    val phone: String?,
    val customer_id: String,
    val wallet_amount: Double?
)
