/*
 * Wrapper for list payloads; listData may be null.
 */
package h.f.a.e.b.h

class ListData<T>(val listData: List<T>?)
