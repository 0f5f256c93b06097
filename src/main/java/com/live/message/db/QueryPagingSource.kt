/*
 * Serves any Room query to Paging in pages. It wraps the query's SQL in a COUNT query and a
 * LIMIT/OFFSET query that reuse its bound arguments, and turns each cursor into items with
 * convertRows. An observer on the given tables marks the source invalid, and Paging then builds a
 * fresh one starting at getRefreshKey's position.
 */
package com.live.message.db

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pages a Room query by LIMIT and OFFSET, in the way room-paging's LimitOffsetPagingSource does
 * (room-paging is not served for Room 2.6.1). The key is the position of a page's first row; the
 * source invalidates itself when one of the query's tables changes.
 */
class QueryPagingSource<T : Any>(
    private val db: RoomDatabase,
    private val sourceQuery: RoomSQLiteQuery,
    tables: Array<String>,
    private val convertRows: (Cursor) -> List<T>,
) : PagingSource<Int, T>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    init {
        db.invalidationTracker.addObserver(observer)
        // Removing the observer once the source is invalid keeps the tracker from holding a dead
        // source.
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = withContext(Dispatchers.IO) {
        val key = params.key ?: 0
        // Example: a prepend at key 30 with load size 20 reads rows 10 to 29; at key 5 it reads
        // rows 0 to 4, never going below zero.
        val limit = if (params is LoadParams.Prepend) minOf(key, params.loadSize) else params.loadSize
        val offset = if (params is LoadParams.Prepend) key - limit else key
        val count = query("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )") { if (it.moveToFirst()) it.getInt(0) else 0 }
        val rows = query("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset", convertRows)
        // A table change during the two queries invalidates the source; Invalid tells Paging to
        // drop these rows.
        if (invalid) return@withContext LoadResult.Invalid()
        // prevKey is this page's first row, since a prepend ends just before its key. Example:
        // count 45, offset 40 and 5 rows leave nextKey null.
        LoadResult.Page(
            data = rows,
            prevKey = if (offset <= 0 || rows.isEmpty()) null else offset,
            nextKey = if (offset + rows.size >= count || rows.isEmpty()) null else offset + rows.size,
        )
    }

    private fun <R> query(sql: String, read: (Cursor) -> R): R {
        // The wrapped query keeps the source's placeholders, so the source's bound arguments are
        // copied unchanged.
        val statement = RoomSQLiteQuery.acquire(sql, sourceQuery.argCount)
        statement.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(statement)
        try {
            return read(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        // Centres the reload on the anchor. Example: anchor 50 with initial load 60 gives key 20;
        // anchor 10 gives 0.
        return state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
    }
}
