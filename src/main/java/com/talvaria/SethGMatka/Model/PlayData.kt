/*
 * A placed play with its number, an integer amount, and an optional type and time, plus its
 * history response.
 */
package com.talvaria.SethGMatka.Model

data class PlayData(
    val id: Int,
    val game_name: String?,
    val number: String,
    val amount: Int,
    val play_type: String?,
    val created_at: String?
)

data class BetHistoryResponse(
    val success: Boolean,
    val data: List<PlayData>?
)
