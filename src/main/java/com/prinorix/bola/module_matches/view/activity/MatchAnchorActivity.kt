/*
 * Hosts MatchAnchorListFragment full screen and passes the launching intent's extras through
 * unchanged.
 */
package com.prinorix.bola.module_matches.view.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.prinorix.bola.module_matches.view.fragment.match.MatchAnchorListFragment

/** The start: a match's anchor list, with the intent's extras as its arguments. */
class MatchAnchorActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, because the fragment manager restores the fragment itself and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, MatchAnchorListFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
