/*
 * Keeps listeners in a locked set, so adding the same function twice keeps a single copy.
 */
package com.elvarex.cloudstream3.utils

/** A list of listeners that [invoke] calls in turn. */
class Event<T> {
    private val observers = mutableSetOf<(T) -> Unit>()

    operator fun plusAssign(observer: (T) -> Unit) {
        synchronized(observers) { observers.add(observer) }
    }

    operator fun minusAssign(observer: (T) -> Unit) {
        synchronized(observers) { observers.remove(observer) }
    }

    operator fun invoke(value: T) {
        // Calls a copy outside the lock, so listeners may add or remove listeners during the call.
        synchronized(observers) { observers.toList() }.forEach { it(value) }
    }
}
