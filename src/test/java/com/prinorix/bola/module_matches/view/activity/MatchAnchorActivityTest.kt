/*
 * Robolectric tests of the match anchor grid screen. Each test queues fake Backend answers per
 * path before the activity is built, then polls with awaitUntil until the asynchronous load
 * reaches the views. It then checks the visible tiles, the error layout or the next started
 * activity, and the query string the backend recorded.
 */
package com.prinorix.bola.module_matches.view.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinorix.bola.Backend
import com.prinorix.bola.awaitUntil
import com.prinorix.bola.module_matches.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MatchAnchorActivityTest {
    private val backend = Backend()

    @After
    fun close() = backend.close()

    /**
     * Answers must be queued before setup(), because setup() runs onCreate, which starts the load.
     * Code 0 answers normally, and a non-zero code such as 500 makes the load fail.
     */
    private fun start(code: Int = 0): Pair<MatchAnchorActivity, RecyclerView> {
        val tiles = """[{"groupId":8,"title":"Ana live"},{"groupId":9,"title":"Bo live"},{"groupId":10,"title":"Cy live"}]"""
        backend.answer("/live/videos", tiles, code)
        // These extras reach the request as gameId=101&seriesId=3, as the test below asserts.
        val intent = Intent().putExtra("game_id", 101).putExtra("seriesId", 3L)
        val activity = Robolectric.buildActivity(MatchAnchorActivity::class.java, intent).setup().get()
        return activity to activity.findViewById(R.id.anchor_rv)
    }

    @Test
    fun showsTheMatchStreamsAsTilesInTwoColumns() {
        val grid = start().second
        awaitUntil { grid.childCount == 3 }
        val tiles = (0 until 3).map { grid.getChildAt(it) as TextView }
        assertEquals(listOf("Ana live", "Bo live", "Cy live"), tiles.map { it.text.toString() })
        // Tile 1 sits right of tile 0 and tile 2 below it, so rows wrap after two tiles, giving
        // two columns.
        assertTrue(tiles[1].left > tiles[0].left && tiles[2].top > tiles[0].top)
        assertEquals("type=-1&gameId=101&seriesId=3&pageNumber=1&pageSize=20&status=1", backend.sent("/live/videos"))
    }

    @Test
    fun failedLoadShowsTheErrorLayout() {
        val error = start(500).first.findViewById<View>(R.id.error_layout)
        awaitUntil { error.visibility == View.VISIBLE }
    }

    @Test
    fun tapOpensTheAnchorRoomWithItsAnchorAndOnlineCount() {
        backend.answer("/anchor/list", """{"listData":[{"streamer":{"userId":6,"name":"Ana"}}]}""")
        backend.answer("/online/number", """{"count":42}""")
        val (activity, grid) = start()
        awaitUntil { grid.childCount == 3 }
        // Child 1 is the "Bo live" tile with groupId 9, which the started intent must carry.
        grid.getChildAt(1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AnchorLiveActivity::class.java.name, intent.component?.className)
        assertEquals(9L, intent.getLongExtra("groupId", 0))
        // Robolectric records started activities without launching them, so the room is built from
        // the captured intent. Its name comes from /anchor/list and "42 online" from count 42.
        val room = Robolectric.buildActivity(AnchorLiveActivity::class.java, intent).setup().get()
        val name = room.findViewById<TextView>(R.id.anchor_name)
        val online = room.findViewById<TextView>(R.id.online_number)
        awaitUntil { name.text == "Ana" && online.text == "42 online" }
        assertEquals("groupId=9", backend.sent("/anchor/list"))
    }
}
