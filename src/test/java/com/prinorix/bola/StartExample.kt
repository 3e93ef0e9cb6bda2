/*
 * Walks the app's main path against Backend. The anchor list activity loads three stubbed streams
 * into its grid, and a click on the first tile starts AnchorLiveActivity, which then shows the
 * stubbed anchor name and online count. Answers are set before any activity starts, because
 * loading begins during setup. The intent carries game_id and seriesId extras for the list
 * fragment.
 */
package com.prinorix.bola

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinorix.bola.module_matches.R
import com.prinorix.bola.module_matches.view.activity.AnchorLiveActivity
import com.prinorix.bola.module_matches.view.activity.MatchAnchorActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Not a test: the README's start example. */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun run() {
        val backend = Backend()
        // Builds three stream objects with groupIds 1 to 3. The list's toString joins them into a
        // JSON array, e.g. [{"groupId":1,"title":"Ana live"}, ...].
        val streams = listOf("Ana", "Bo", "Cy").mapIndexed { i, name -> """{"groupId":${i + 1},"title":"$name live"}""" }
        backend.answer("/live/videos", "$streams")
        backend.answer("/anchor/list", """{"listData":[{"streamer":{"userId":6,"name":"Ana"}}]}""")
        backend.answer("/online/number", """{"count":128}""")
        val intent = Intent().putExtra("game_id", 101).putExtra("seriesId", 3L)
        val list = Robolectric.buildActivity(MatchAnchorActivity::class.java, intent).setup().get()
        val grid = list.findViewById<RecyclerView>(R.id.anchor_rv)
        awaitUntil { grid.childCount == streams.size }
        (0 until grid.childCount).forEach { println("tile: " + (grid.getChildAt(it) as TextView).text) }
        grid.getChildAt(0).performClick()
        // The click's started intent is replayed into a new activity, because Robolectric records
        // the intent but does not launch it.
        val room = Robolectric.buildActivity(AnchorLiveActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val (name, online) = listOf(R.id.anchor_name, R.id.online_number).map { room.findViewById<TextView>(it) }
        awaitUntil { name.text.isNotEmpty() && online.text.isNotEmpty() }
        println("room: ${name.text}, ${online.text}")
        backend.close()
    }
}
