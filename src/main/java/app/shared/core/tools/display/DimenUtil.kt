/*
 * Converts dp to pixels at the screen's density, rounded to nearest.
 */
package app.shared.core.tools.display

import android.content.Context

object DimenUtil {
    fun dip2px(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
