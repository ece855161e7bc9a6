package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

/**
 * Item content for the "RECENT BETS" header inside a lazy list. It does not read the item scope.
 */
internal object HistoryScreenLambda2 : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    `$this$item`: LazyItemScope,
    composer: Composer,
    changed: Int
) {
    ComposerKt.sourceInformation(composer, "C156@6011L419:HistoryScreen.kt#bnpzk0")
    // Skips only when the flags report no change and the composer permits skipping. Otherwise the
    // header is emitted again.
    if ((changed and 0x11) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
        return
    }
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            -975865313,
            changed,
            -1,
            "com.talvaria.SethGMatka.Dashboard.ComposableSingletons\$HistoryScreenKt.lambda-2.<anonymous> (HistoryScreen.kt:156)"
        )
    }
    val color = ColorKt.Color(4279900698L)
    val fontSize = TextUnitKt.getSp(13)
    val bold = FontWeight.Bold
    val letterSpacing = TextUnitKt.getSp(1)
    // Only the bottom padding is given (4.dp). Mask 7 marks the first three padding arguments as
    // defaulted, so start, top and end keep their default values.
    TextKt.Text__4IGK_g(
        "RECENT BETS",
        PaddingKt.`padding_qDBjuR0$default`(Modifier, 0.0f, 0.0f, 0.0f, Dp.constructor_impl(4f), 7, null),
        color, fontSize, null, bold, null, letterSpacing, null, null, 0L, 0, false, 0, 0, null,
        null, composer, 12783030, 0, 130896)

    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
}
}
