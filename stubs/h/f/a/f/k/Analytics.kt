// Stand-in for the app's analytics service, which can't be had here: it only logs each tracked event.
package h.f.a.f.k

import android.util.Log

object Analytics {
    fun track(event: String) {
        Log.i("Analytics", event)
    }
}
