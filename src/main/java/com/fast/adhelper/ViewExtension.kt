/*
 * Extension entry points that wrap a view in the one-level or the whole-tree child sequence.
 */
package com.fast.adhelper

import android.view.View

import kotlin.ReplaceWith
import kotlin.sequences.Sequence

@Deprecated("Use the Android KTX version", ReplaceWith("children", "androidx.core.view.children"))
fun View.childrenSequence(): Sequence<View> = ViewChildrenSequence(this)

fun View.childrenRecursiveSequence(): Sequence<View> = ViewChildrenRecursiveSequence(this)
