/*
 * A team's id and name, as sent in teamInfo lists.
 */
package app.sports.client.module_api.bean.data.match

class TeamInfo(val teamId: Long, val teamName: String?)
