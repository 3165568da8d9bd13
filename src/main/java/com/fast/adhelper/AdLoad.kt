/*
 * Singleton holding one mutable, unsynchronized flag, isLoad, which starts false.
 */
package com.fast.adhelper

object AdLoad {
    var isLoad = false
}
