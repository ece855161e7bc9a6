/*
 * Content type selector passed for the copy-paste list in DelhiBazarScreen.
 */
package com.talvaria.SethGMatka.presentation

/**
 * Always returns null, whatever the pair, so items get no content type.
 */
object CopyPasteNoContentType : (Pair<Int, String>) -> Any? {
    override fun invoke(item: Pair<Int, String>): Any? = null
}
