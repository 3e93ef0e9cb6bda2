/*
 * Shows one anchor room, opened through its ARouter path or a plain intent. It reads groupId (0
 * when absent), binds the view model's streamer name and online count to two TextViews, then
 * requests both for that group. Both observers follow the activity's lifecycle.
 */
package com.prinorix.bola.module_matches.view.activity

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.prinorix.bola.module_matches.R
import com.prinorix.bola.module_matches.vm.AnchorLiveViewModel

@Route(path = "/matches/anchor/live")
class AnchorLiveActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_live)
        val groupId = intent.getLongExtra("groupId", 0L)
        val viewModel = ViewModelProvider(this).get(AnchorLiveViewModel::class.java)
        viewModel.streamer.observe(this) { findViewById<TextView>(R.id.anchor_name).text = it.name }
        viewModel.onlineUserNumber.observe(this) {
            // The count is formatted into the online_number string resource.
            findViewById<TextView>(R.id.online_number).text = getString(R.string.online_number, it)
        }
        viewModel.getData(groupId)
        viewModel.getLiveStudioOnlineUserNumber(groupId)
    }
}
