/*
 * Holds a play reply: status, message, balance as text, and a list of PlayData that may be null.
 */
package com.talvaria.SethGMatka.Model

data class PlayResponse(
    val status: Boolean,
    val message: String,
    val plays: List<PlayData>?,
    val balance: String
)
