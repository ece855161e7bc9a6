/*
 * Turns an item-based key function into an index-based one by calling key on items[index]; an
 * out-of-range index throws.
 */
package com.talvaria.SethGMatka.presentation

internal class CrossingKeyLambda(
        private val key: Function1<Any, Any>,
        private val items: List<Any>
        ) : Function1<Int, Any> {
        override fun invoke(index: Int): Any = key.invoke(items.get(index))
      }
