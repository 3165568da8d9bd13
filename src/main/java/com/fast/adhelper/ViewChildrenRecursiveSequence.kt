/*
 * Lazily yields every descendant of a view, not only its direct children, and yields nothing when
 * the view is not a ViewGroup. The iterator keeps a stack of child sequences. When next() returns
 * a ViewGroup that has children, it pushes that group's children. When the current sequence runs
 * out, hasNext() pops the most recently pushed one. All children of one group therefore come out
 * before any of their descendants.
 */
package com.fast.adhelper

import android.view.View
import android.view.ViewGroup

import java.util.NoSuchElementException

import kotlin.sequences.Sequence

internal class ViewChildrenRecursiveSequence(private val view: View) : Sequence<View> {
    override fun iterator() = if (view is ViewGroup) RecursiveViewIterator(view) else emptyList<View>().iterator()

    private class RecursiveViewIterator(view: View) : Iterator<View> {

        private val sequences = arrayListOf(view.childrenSequence())
        private var current: Iterator<View>

        override fun next(): View {
            if (!hasNext()) throw NoSuchElementException()
            val next = current.next()
            // Empty groups are never pushed. A popped sequence therefore has items unless the
            // group changed after it was pushed.
            if (next is ViewGroup && next.childCount > 0) {
                sequences += next.childrenSequence()
            }
            return next
        }

        override fun hasNext(): Boolean {
            if (!current.hasNext() && sequences.isNotEmpty())
                // Only one pop is done here. The iterator of a popped sequence captures that
                // group's child count at this moment.
                current = sequences.popLast().iterator()

            return current.hasNext()
        }

        private fun <T> MutableList<T>.popLast(): T {
            if (isEmpty()) throw NoSuchElementException()
            return removeAt(size - 1)
        }

        init {
            current = sequences.popLast().iterator()
        }
    }
}
