package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$GamerateshowtoplaycontactscreensKt` {

    /**
     * Each lambda is built once, when this object initializes, and is then reused. Callers get the
     * same instance on every recomposition instead of a fresh one.
     */
    internal var lambda_1: @Composable ColumnScope.() -> Unit = GamerateshowtoplaycontactscreensLambda1

    internal var lambda_2: @Composable ColumnScope.() -> Unit = GamerateshowtoplaycontactscreensLambda2

    /**
     * This one takes a Row scope, unlike the two Column-scoped lambdas above.
     */
    internal var lambda_3: @Composable RowScope.() -> Unit = GamerateshowtoplaycontactscreensLambda3
}
