package com.Bralenor.nextGenPostOrderTracking.util

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.annotation.RawRes
import com.Bralenor.utils.AppLogger

/**
 * Plays the short order-placed sound, from a URL or from a bundled raw resource. Each player
 * releases itself when playback ends or fails; a failure is only logged.
 */
object SoundUtil {

    private const val TAG = "SoundUtil"

    fun playSoundFromUrl(context: Context, url: String) {
        var player: MediaPlayer? = null
        try {
            player = MediaPlayerFactory.create()
            releaseWhenDone(player)
            player.setDataSource(context, Uri.parse(url))
            player.setOnPreparedListener { it.start() }
            player.prepareAsync()
        } catch (e: Exception) {
            player?.release()
            AppLogger.logError(TAG, exception = e)
        }
    }

    fun playSoundFromRaw(context: Context, @RawRes resId: Int) {
        try {
            val player = MediaPlayer.create(context, resId) ?: return
            releaseWhenDone(player)
            player.start()
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    private fun releaseWhenDone(player: MediaPlayer) {
        player.setOnCompletionListener { it.release() }
        player.setOnErrorListener { mp, _, _ ->
            mp.release()
            true
        }
    }
}
