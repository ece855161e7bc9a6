/*
 * Content type selector passed for the crossing list in DelhiBazarScreen.
 */
package com.talvaria.SethGMatka.presentation

object CrossingNoContentType : (Pair<Int, String>) -> Any? {
    /**
     * Always returns null for any pair, so crossing items get no content type.
     */
    override fun invoke(item: Pair<Int, String>): Any? = null
}
