/*
 * Yields the direct children of a view in index order, and nothing for a non-ViewGroup. The child
 * count is captured when the iterator is created, and each hasNext() compares it with the live
 * count.
 */
package com.fast.adhelper

import android.view.View
import android.view.ViewGroup

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

import kotlin.sequences.Sequence

internal class ViewChildrenSequence(private val view: View) : Sequence<View> {
    override fun iterator() = if (view is ViewGroup) ViewIterator(view) else emptyList<View>().iterator()

    private class ViewIterator(private val view: ViewGroup) : Iterator<View> {
        private var index: Int = 0
        // If children are added or removed after this point, the next hasNext() or next() throws
        // ConcurrentModificationException.
        private val count = view.childCount

        override fun next(): View {
            if (!hasNext()) throw NoSuchElementException()
            return view.getChildAt(index++)
        }

        override fun hasNext(): Boolean {
            checkCount()
            return index < count
        }

        private fun checkCount() {
            if (count != view.childCount) throw ConcurrentModificationException()
        }
    }
}
