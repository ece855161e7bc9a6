/*
 * Holds the content lambdas for the info screens as mutable internal properties, each starting as
 * the matching top-level lambda from InfoScreens.kt. The screens read these properties when they
 * compose, so assigning a new lambda changes what the next composition draws.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object InfoScreenParts {

    /**
     * Each lambda is built once, when this object initializes, and is then reused. Callers get the
     * same instance on every recomposition instead of a fresh one.
     */
    internal var howToPlaySteps: @Composable ColumnScope.() -> Unit = HowToPlaySteps

    internal var gameRatesList: @Composable ColumnScope.() -> Unit = GameRatesList

    /**
     * This one takes a Row scope, unlike the two Column-scoped lambdas above.
     */
    internal var callButtonContent: @Composable RowScope.() -> Unit = CallButtonContent
}
