/*
 * Game with open and close times kept as strings, and a list response with an optional notice.
 */
package com.talvaria.SethGMatka.Model

data class Game(
    val id: Int,
    val game_name: String,
    val open_time: String,
    val close_time: String,
    val status: String
)

data class GameResponse(
    val success: Boolean,
    val notice: String?,
    val data: List<Game>?
)
