package com.talvaria.SethGMatka.presentation

/**
 * Always returns null, whatever the pair, so items get no explicit key.
 */
public object CopyPasteNoKey : Function1<@ParameterName(name = "it") Pair<Int, String>, Any?> {
    public override fun invoke(p1: Pair<Int, String>): Any? = null
}
