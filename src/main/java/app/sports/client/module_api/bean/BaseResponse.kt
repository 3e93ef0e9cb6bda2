/*
 * Server envelope: a status code, an optional message and an optional payload of type T.
 */
package app.sports.client.module_api.bean

class BaseResponse<T>(val code: Int, val message: String?, val data: T?)
