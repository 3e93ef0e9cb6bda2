/*
 * getOrPut on a ConcurrentHashMap uses putIfAbsent, so threads racing on a new key share one
 * Event. post uses postValue, so it works from any thread.
 */
package com.prinorix.bola.module_base.livedata

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/** App-wide events: one LiveData per key, made on first use. */
object TLiveData {
    private val events = ConcurrentHashMap<String, Event>()

    operator fun get(key: String): Event = events.getOrPut(key) { Event() }

    class Event : MutableLiveData<Any>() {
        fun post(value: Any) = postValue(value)
    }
}
