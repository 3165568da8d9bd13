/*
 * Sets a MutableLiveData's value through setValue, so it must run on the main thread, and returns
 * the same instance for chaining.
 */
@file:JvmName("RemoteConfigKt")

package com.belrivio.firebase

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.default_(initialValue: T): MutableLiveData<T> {
    this.value = initialValue
    return this
}
