// Stand-in for the XMediator ad mediation SDK (not served here): its logger, writing to Logcat.
package com.drabenex.xmediator.core.utils.logging

import android.util.Log

class Category(val name: String) {
    infix fun sub(child: String) = Category("$name.$child")

    companion object {
        val XMediator = Category("XMediator")
    }
}

object XMediatorLogger {
    fun debug(category: Category, message: () -> String) {
        Log.d(category.name, message())
    }

    fun info(category: Category, message: () -> String) {
        Log.i(category.name, message())
    }

    fun warning(category: Category, message: () -> String) {
        Log.w(category.name, message())
    }
}
