package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$GamerateshowtoplaycontactscreensKt` {

    /**
     * Each lambda is built once, when this object initializes, and is then reused. Callers get the
     * same instance on every recomposition instead of a fresh one.
     */
    internal var lambda_1: Function3<ColumnScope, Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(
            -1793341276,
            false, GamerateshowtoplaycontactscreensLambda1
        ) as Function3<ColumnScope, Composer, Int, Unit>

    internal var lambda_2: Function3<ColumnScope, Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(-308357925, false, GamerateshowtoplaycontactscreensLambda2)
            as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * This one takes a Row scope, unlike the two Column-scoped lambdas above.
     */
    internal var lambda_3: Function3<RowScope, Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(
            -1708253918,
            false, GamerateshowtoplaycontactscreensLambda3
        ) as Function3<RowScope, Composer, Int, Unit>
}
