/*
 * Carries one play's type, number, whole-number amount and palti flag.
 */
package com.talvaria.SethGMatka.Model

data class PlayRequest(
    val play_type: String,
    val number: String,
    val amount: Int,
    val palti: Boolean
)
