package com.talvaria.SethGMatka.presentation

public object CrossingNoKey : Function1<@ParameterName(name = "it") Pair<Int, String>, Any?> {
    /**
     * Always returns null for any pair, so crossing items get no explicit key.
     */
    public override fun invoke(p1: Pair<Int, String>): Any? = null
}
