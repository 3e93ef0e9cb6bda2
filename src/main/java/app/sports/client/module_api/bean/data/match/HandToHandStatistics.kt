/*
 * Head-to-head tally: the win, draw and lose counts.
 */
package app.sports.client.module_api.bean.data.match

class HandToHandStatistics(val win: Int, val draw: Int, val lose: Int)
