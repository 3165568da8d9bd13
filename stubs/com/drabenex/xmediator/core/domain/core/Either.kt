// Stand-in for the XMediator ad mediation SDK (not served here): its result type.
package com.drabenex.xmediator.core.domain.core

sealed class Either<out E, out V> {
    data class Error<out E>(val error: E) : Either<E, Nothing>()
    data class Success<out V>(val value: V) : Either<Nothing, V>()
}

fun <E> E.error(): Either<E, Nothing> = Either.Error(this)

fun <V> V.success(): Either<Nothing, V> = Either.Success(this)
