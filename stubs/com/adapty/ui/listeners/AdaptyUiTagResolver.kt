// Stand-in for the Adapty UI SDK (not served here): replaces custom tags in paywall texts.
package com.adapty.ui.listeners

fun interface AdaptyUiTagResolver {
    fun replacement(tag: String): String?
}
