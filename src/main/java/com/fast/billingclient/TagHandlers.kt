/*
 * Html tag handler that renders each lowercase li element as a bulleted line: an opening tag
 * appends a newline and a bullet, and a closing tag appends a newline.
 */
package com.fast.billingclient

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

class TagHandlers : Html.TagHandler {
    var parent: String? = null
    var first: Boolean = true
    var index: Int = 1
    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        if (tag.equals("li", ignoreCase = false)) {
            if (opening) {
                output?.append("\n")
                output?.append("\u2022 ")
            } else {
                output?.append("\n")
            }
        }

    }
}
