package com.talvaria.SethGMatka

/**
 * Internal data structure for a single coin particle
 */
internal data class Coin(
    var x: Float,
    var y: Float,
    var vx: Float,
    var vy: Float,
    val gravity: Float,
    val radius: Float,
    var flip: Float,
    val flipSpeed: Float,
    var opacity: Float = 1f,
    val bornMs: Long = System.currentTimeMillis()
)
