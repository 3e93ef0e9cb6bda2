// Stand-in for the ARouter library, which finds no routes under Robolectric: navigation starts the
// app's manifest activity whose @Route path matches, with the extras. Only the called members.
package com.alibaba.android.arouter.launcher

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * getInstance works here without ARouter.init, unlike ARouter, which throws until it is
 * initialized.
 */
class ARouter private constructor() {
    fun build(path: String) = Postcard(path)

    class Postcard(private val path: String) {
        private val extras = Bundle()

        fun withLong(key: String, value: Long) = apply { extras.putLong(key, value) }

        // The target is found by scanning manifest activities for a matching @Route, and nothing
        // happens when none matches. This returns nothing, where ARouter returns an object, and it
        // adds no new-task flag for a non-activity context, which ARouter does.
        fun navigation(context: Context) {
            val activities = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities ?: return
            val target = activities.map { Class.forName(it.name) }
                .firstOrNull { it.getAnnotation(Route::class.java)?.path == path } ?: return
            context.startActivity(Intent(context, target).putExtras(extras))
        }
    }

    companion object {
        private val instance = ARouter()

        fun getInstance() = instance
    }
}
