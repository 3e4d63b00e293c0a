/*
 * Fills the application's shared video cache with the start of each URL passed in the input data.
 * doWork launches one child coroutine per URL inside coroutineScope, so it returns only once every
 * download has finished or failed. cacheData does the blocking write and logs failures instead of
 * throwing. The result is success in every case.
 */
package com.Bralenor.utils.caching

import android.content.Context
import android.net.Uri

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.Bralenor.MyApplication
import com.Bralenor.utils.DominosLog
import com.bralenor.srilanka.R
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.util.Util

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class PreCachingWork (appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = coroutineScope{

        // URLs come from the input key "array"; a null array launches nothing.
        val urls = inputData.getStringArray("array")
        val jobs = urls?.map { videoLink ->
            launch {
                // The request covers bytes from 0, length 512000 (500 * 1024), keyed by the URL
                // itself so later playback of that URL can find them.
                val uri = Uri.parse(videoLink)
                // only the first 500 KB of each video are cached
                val dataSpec = DataSpec.Builder().setUri(uri)
                    .setLength((500 * 1024).toLong())
                    .setKey(videoLink)
                    .setPosition(0L).build()

                val dataSourceFactory: DataSource.Factory =
                    DefaultDataSourceFactory(
                        applicationContext, Util.getUserAgent(
                            applicationContext, applicationContext.resources.getString(R.string.app_name)
                        )
                    )

                val cache = MyApplication.getInstance().videoCache

                cacheData(dataSpec, cache, dataSourceFactory.createDataSource()) { _, bytesCached, newBytesCached ->

                }
            }
        }
        jobs?.joinAll()

        Result.success()
    }


    private fun cacheData(dataSpec: DataSpec, cache: Cache, dataSource: DataSource, progressListener: CacheWriter.ProgressListener) {
        try {
            val cacheBuilder = CacheDataSource(cache, dataSource)
            val cachedDataSource = cacheBuilder.cacheKeyFactory
            // CacheWriter reads through the CacheDataSource, storing the fetched bytes; cache()
            // blocks until the range is written or an exception is thrown.
            val cacheWriter =
                CacheWriter(cacheBuilder, dataSpec, null, progressListener)
            cacheWriter.cache()
        } catch (e: Exception) {
            // Exceptions are logged and swallowed here, so one failing URL does not cancel its
            // sibling jobs.
            DominosLog.logError("PreCachingWork", e.message)
        }
    }
}
