/*
 * Winning record and its response, whose flag is named status and whose list is non-null.
 */
package com.talvaria.SethGMatka.Model

data class WinningHistoryItem(
    val id: Int,
    val game_name: String?,
    val number: String?,
    val win_amount: Double,
    val created_at: String?
)

data class WinningHistoryResponse(
    val status: Boolean,
    val data: List<WinningHistoryItem>
)
