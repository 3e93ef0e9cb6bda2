/*
 * Binds WebLive items to rows of a MultiType list. Each row is the inflated item layout, whose
 * root must be a TextView that shows the title. A click reports the row's position and item to the
 * optional listener, and is ignored when there is none.
 */
package com.prinorix.bola.module_base.view.adapter.ball

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.data.model.live.WebLive
import app.shared.core.tools.listener.OnItemClickListener
import com.prinorix.bola.module_base.R
import me.drakeet.multitype.ItemViewBinder

class HomeLiveVideoAdapter(private val listener: OnItemClickListener<WebLive>?) :
    ItemViewBinder<WebLive, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_home_live_video, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: WebLive) {
        (holder.itemView as TextView).text = item.title
        // The position is read at click time, so it stays correct after items move.
        holder.itemView.setOnClickListener { listener?.onItemClick(getPosition(holder), item) }
    }
}
