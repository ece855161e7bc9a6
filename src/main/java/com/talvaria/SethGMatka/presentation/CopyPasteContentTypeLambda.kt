/*
 * Turns an item-based content-type function into an index-based one by calling contentType on
 * items[index]; an out-of-range index throws.
 */
package com.talvaria.SethGMatka.presentation

internal class CopyPasteContentTypeLambda(
        private val contentType: Function1<Any, Any>,
        private val items: List<Any>
        ) : Function1<Int, Any> {
        override fun invoke(index: Int): Any = contentType.invoke(items.get(index))
    }
