/*
 * Holds id, cin, name and phone, plus a token that may be null.
 */
package com.talvaria.SethGMatka.Model

data class SignupData(
    val id: Int,
    val cin: String,
    val name: String,
    val phone: String,
    val token: String?
)
