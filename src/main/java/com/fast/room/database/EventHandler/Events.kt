package com.fast.room.database.EventHandler

/**
 * Holds one-shot content. The first getContentIfNotHandled call consumes it, and peekContent never
 * does.
 */
open class Events<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled)
            null
        else {
            hasBeenHandled = true
            content
        }

    /**
     * Returns the content even if it's already been handled.
     */
    fun peekContent(): T = content
}
