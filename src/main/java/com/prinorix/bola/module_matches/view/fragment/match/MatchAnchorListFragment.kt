/*
 * Shows the live streams for one match in a two-column grid and opens a stream's live page when
 * one is tapped. initViews looks up the views, loadData passes match identifiers from the fragment
 * arguments to the view model and asks it to fetch, and every list published on anchorData is
 * merged into the shared items list. The view model's isRefresh flag decides whether that merge
 * replaces or appends.
 */
package com.prinorix.bola.module_matches.view.fragment.match

import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.data.model.live.WebLive
import app.shared.core.tools.display.DimenUtil
import app.shared.core.tools.listener.OnItemClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.prinorix.bola.lib_tools.recycler.SpaceItemDecoration
import com.prinorix.bola.module_base.view.adapter.ball.HomeLiveVideoAdapter
import com.prinorix.bola.module_base.view.fragment.ViewModelFragment
import com.prinorix.bola.module_matches.R
import com.prinorix.bola.module_matches.vm.match.basketball.BasketballAnchorViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * <pre>
 *     desc  : 比赛直播列表
 * </pre>
 */
class MatchAnchorListFragment : ViewModelFragment<BasketballAnchorViewModel>(), OnItemClickListener<WebLive> {

    private var recyclerView: RecyclerView? = null
    /**
     * The adapter wraps this same list, so it is changed in place and followed by
     * notifyDataSetChanged instead of being reassigned.
     */
    private val items: ArrayList<WebLive> = ArrayList()
    private var adapter: MultiTypeAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_match_anchor_list

    override fun initViews(savedInstanceState: Bundle?) {
        errorLayout = contentView()?.findViewById<LinearLayout>(R.id.error_layout)
        recyclerView = contentView()?.findViewById<RecyclerView>(R.id.anchor_rv)
    }

    override fun loadData() {
        // The 102 default applies only when there is no arguments bundle at all; a bundle without
        // the key makes getInt return 0.
        val gameId = arguments?.getInt("game_id") ?: 102
        val seriesId = arguments?.getLong("seriesId") ?: 0L
        val seriesStatus = arguments?.getInt("seriesStatus") ?: 0
        viewModel()?.init(gameId, seriesId, seriesStatus)
        viewModel()?.fetch()
    }

    override fun initRecyclerView() {
        // The item adapter gets this fragment as its click listener, so a tap on an item reaches
        // onItemClick.
        adapter = MultiTypeAdapter(items)

        // 5 dp of spacing is converted to pixels for the current screen density.
        recyclerView?.addItemDecoration(SpaceItemDecoration(DimenUtil.dip2px(hostContext(), 5f)))
        recyclerView?.layoutManager = GridLayoutManager(hostContext(), 2)

        //网络直播
        adapter?.register(WebLive::class.java, HomeLiveVideoAdapter(this))
        recyclerView?.adapter = adapter
    }

    override fun observeData() {
        viewModel()?.let {
            it.anchorData?.observe(this, Observer { list ->
                adapters(list)
            })
        }
    }

    private fun adapters(list: List<WebLive>?) {
        // A null list is ignored and the grid stays unchanged.
        list?.let {
            // a refresh replaces the list instead of appending to it
            if (viewModel()?.isRefresh == true) {
                items.clear()
            }
            items.addAll(it)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onItemClick(position: Int, data: WebLive) {
        // A stream with no groupId is sent with groupId 0.
        ARouter.getInstance().build("/matches/anchor/live")
                .withLong("groupId", data.groupId ?: 0L)
                .navigation(hostContext())
    }
}
