/*
 * Passes an Events wrapper's content to the callback only the first time it is delivered, skipping
 * repeats.
 */
package com.fast.room.database.EventHandler

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Events<T>> {

    override fun onChanged(event: Events<T>) {
        event.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
