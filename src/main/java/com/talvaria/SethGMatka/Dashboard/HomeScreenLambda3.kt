package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

/**
 * Section heading item. It draws a row holding a 4x20.dp rounded accent bar, a 10.dp gap and the
 * "Live Games" title, then adds an 8.dp gap below the row.
 */
internal object HomeScreenLambda3 : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    `$this$item`: LazyItemScope,
    composer: Composer,
    changed: Int
) {
    ComposerKt.sourceInformation(composer, "C373@16066L821,391@16908L29:HomeScreen.kt#bnpzk0")
    if ((changed and 0x11) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
        return
    }
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            -1411874715,
            changed,
            -1,
            "com.talvaria.SethGMatka.Dashboard.ComposableSingletons\$HomeScreenKt.lambda-3.<anonymous> (HomeScreen.kt:373)"
        )
    }
    // Section header row: a small accent bar followed by the title
    val modifier = PaddingKt.`padding_VpY3zN4$default`(
        SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null),
        Dp.constructor_impl(16f), 0.0f, 2, null
    )
    // Centering vertically lines the 20.dp bar up with the middle of the 15.sp title.
    val centerVertically = Alignment.CenterVertically
    // Every sourceInformationMarkerStart here has a matching End further down, closed in reverse
    // order. Adding or dropping one unbalances the composer's groups.
    ComposerKt.sourceInformationMarkerStart(composer, 693286680,
        "CC(Row)P(2,1,3)98@4939L58,99@5002L130:Row.kt#2w3rfo")
    val policy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
    ComposerKt.sourceInformationMarkerStart(composer, -1323940314,
        "CC(Layout)P(!1,2)78@3182L23,81@3333L411:Layout.kt#80mrfh")
    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
    val currentCompositionLocalMap = composer.currentCompositionLocalMap
    val materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier)
    val constructor = ComposeUiNode.Constructor
    ComposerKt.sourceInformationMarkerStart(composer, -692256719,
        "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
    // Emitting a layout node needs an applier driving a node tree. Otherwise invalidApplier fails.
    if (composer.applier !is Applier<*>) {
        ComposablesKt.invalidApplier()
    }
    composer.startReusableNode()
    // The first composition creates the node. Later passes reuse the existing node and only update
    // its properties.
    if (composer.inserting) {
        composer.createNode(constructor)
    } else {
        composer.useNode()
    }
    val updater = Updater.constructor_impl(composer)
    Updater.set_impl_2(updater, policy, ComposeUiNode.SetMeasurePolicy)
    Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    // The key hash is written only on insert or when it differs from the remembered value, which
    // avoids touching the node on every recomposition.
    if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
        updater.updateRememberedValue(currentCompositeKeyHash)
        updater.apply(currentCompositeKeyHash, setCompositeKeyHash)
    }
    Updater.set_impl_2(updater, materializedModifier, ComposeUiNode.SetModifier)
    ComposerKt.sourceInformationMarkerStart(composer, -407918630, "C100@5047L9:Row.kt#2w3rfo")
    ComposerKt.sourceInformationMarkerStart(composer, -262054348,
        "C377@16278L225,382@16528L29,383@16582L283:HomeScreen.kt#bnpzk0")
    // The bar is clipped before its background is applied, so the fill takes the rounded 2.dp
    // corners.
    BoxKt.Box(
        BackgroundKt.`background_bw27NRU$default`(
            ClipKt.clip(
                SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(Modifier, Dp.constructor_impl(4f)), Dp.constructor_impl(20f)),
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(2f))
            ),
            HomeScreenKt.getTopBarBlack(), null, 2, null
        ),
        composer, 0
    )
    SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier, Dp.constructor_impl(10f)), composer, 6)
    TextKt.Text__4IGK_g(
        "Live Games", null, ColorKt.Color(4279505940L), TextUnitKt.getSp(15), null,
        FontWeight.Bold, null, TextUnitKt.getSp(0.8), null, null, 0L, 0, false, 0, 0, null, null,
        composer, 12782982, 0, 130898
    )
    ComposerKt.sourceInformationMarkerEnd(composer)
    ComposerKt.sourceInformationMarkerEnd(composer)
    // This closes the node started above. Both children must be emitted before it, or they would
    // land outside the Row.
    composer.endNode()
    ComposerKt.sourceInformationMarkerEnd(composer)
    ComposerKt.sourceInformationMarkerEnd(composer)
    ComposerKt.sourceInformationMarkerEnd(composer)
    // This spacer sits outside the Row, so it adds height below the heading, not width inside it.
    SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier, Dp.constructor_impl(8f)), composer, 6)

    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
}
}
