/*
 * Shows a video ad row in the post-order tracking list. bind pulls the first ad module out of the
 * row data, fills the title, the optional subscribe button and the mute control, then builds a
 * looping ExoPlayer for the video URL. Playback starts muted, and a main-thread runnable checks
 * every five seconds and restarts the player if it has stopped. The owner drives the lifecycle
 * through onImpression, mute, pause, resume and release: pause and resume share the forcePaused
 * flag, and release tears down the player and audio focus.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.RowOrderTrackingVideoAdBinding
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.nextGenPostOrderTracking.data.Margins
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderAds
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.applyVideoBannerLayout
import com.Bralenor.nextGenPostOrderTracking.util.setHoldClickAlphaFeedback
import com.Bralenor.nextGenPostOrderTracking.util.setOnClickWithFeedback
import com.Bralenor.nextGenPostOrderTracking.util.VideoAdAudioManager
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/**
 * Implements ReleasableViewHolder so an owner can free the player and audio focus through release.
 */
class VideoAdViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val onClick: (OrderTrackingClickActions) -> Unit,
    private val binding: RowOrderTrackingVideoAdBinding,
) : RecyclerView.ViewHolder(binding.root), ReleasableViewHolder  {

    /**
     * Set by bind to the ad being shown so callers can tell which ad this row holds; it keeps its
     * previous value when bind gets data it cannot use.
     */
    var bannerItem: BannerWidgetItem? = null
        private set

    private var player: ExoPlayer? = null
    /**
     * True only between a pause that found a player and the next resume. resume does nothing
     * unless this flag is set, so a resume with no prior pause leaves playback untouched.
     */
    private var forcePaused = false
    /**
     * Starts true, so a new row's first video plays at volume 0. The flag is not reset by bind, so
     * a row that was unmuted keeps its sound for the next video.
     */
    private var muted = true

    /**
     * Bound to the main looper, so the keep-alive runnable runs on the same thread that builds the
     * player in bind.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val KEEP_PLAYING_INTERVAL = 5000L


    /**
     * Reposts itself every KEEP_PLAYING_INTERVAL ms until stopKeepAlive removes it. Whenever the
     * player is not playing, it sets playWhenReady, which would restart even a deliberate pause
     * within five seconds; this is why pause stops the loop.
     */
    private val keepPlayingRunnable = object : Runnable {
        override fun run() {
            try {
                player?.let {
                    // If the player has stopped playing, start it again
                    if (!it.isPlaying) {
                        it.playWhenReady = true
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError(exception = e)
            }
            // Reposted even after an exception, so one failed check does not end the loop.
            handler.postDelayed(this, KEEP_PLAYING_INTERVAL)
        }
    }

    private fun loadVideo(videoUrl: String) = with(binding) {
        try {
            // release previous player
            player?.release()

            player = ExoPlayer.Builder(context).build()
            videoView.player = player
            videoView.useController = false
            videoView.keepScreenOn = true


            val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
            player?.setMediaItem(mediaItem)
            // Loops the single item, so the ad never reaches an ended state.
            player?.repeatMode = Player.REPEAT_MODE_ONE
            player?.volume = if (muted) 0f else 1f
            player?.prepare()
            player?.playWhenReady = true

            // mute UI state
            muteIcon.setImageResource(if (muted) R.drawable.mute else R.drawable.unmute)
            // The listener reads the shared muted flag, so toggling here also affects what resume
            // and later loads apply.
            muteIcon.setOnClickListener { toggleMute(it) }

            // start keep alive loop
            startKeepAlive()

        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }

    /**
     * Flips the mute flag. Only unmuting asks VideoAdAudioManager for audio focus; muting just
     * sets the volume to 0 and does not give up focus.
     */
    private fun toggleMute(view: View) {
        muted = !muted
        if (!muted) {
            VideoAdAudioManager.requestAudioFocus(this)
        }
        updateMuteState()
    }

    private fun startKeepAlive() {
        handler.postDelayed(keepPlayingRunnable, KEEP_PLAYING_INTERVAL)
    }

    private fun stopKeepAlive() {
        handler.removeCallbacks(keepPlayingRunnable)
    }

    private fun updateMuteState() {
        player?.volume = if (muted) 0f else 1f
        binding.muteIcon.setImageResource(if (muted) R.drawable.mute else R.drawable.unmute)
    }

    /**
     * Accepts any row data but acts only on a NextGenPostOrderObject whose first module is a
     * PostOrderAds with data. In every other case the views keep whatever the previous bind left.
     * Exceptions are logged, not thrown.
     */
    fun bind(data: Any) = with(binding) {
        try {
            if (data is NextGenPostOrderObject && data.data.isNotEmpty()) {
                val module = data.data[0]
                if (module is PostOrderAds && module.data != null) {
                    val item = module.data!!
                    bannerItem = module.data
                    with(binding) { with(ViewUtils) {
                        showView(mcvAd)
                        tvTitle.setTextOrHtml(item.heading)
                        // A null props or flag counts as false, so the mute control is shown
                        // unless the ad is explicitly marked as having no sound.
                        setVisibleOrGone(clMute, !(item.props?.isNoSoundVideo ?: false))
                        val adSubHeading = item.props?.adSubHeading ?: ""
                        if (adSubHeading.isNotBlank()) {
                            showView(clSubscribe)
                            setStyledText(tvSubtitle, null, adSubHeading)
                            btn.typeface = Typeface.DEFAULT_BOLD
                            // Falls back to "Subscribe" when adBtnTitle is null or blank.
                            btn.text = if (item.props?.adBtnTitle.isNotBlankString()) item.props?.adBtnTitle else "Subscribe"
                            btn.setHoldClickAlphaFeedback()
                            btn.setOnClickWithFeedback {
                                if (adSubHeading.isNotBlank()) {
                                    onClick(OrderTrackingClickActions.AdBannerClick(absoluteAdapterPosition, item))
                                }
                            }
                        } else {
                            hide(clSubscribe)
                        }



                        // Builds a new player on every bind, replacing the one from the previous
                        // item.
                        loadVideo(item.props?.videoUrl ?: "")
                        val margins = Margins(
                            top = context.resources.getDimensionPixelSize(R.dimen.margin12), bottom = context.resources.getDimensionPixelSize(R.dimen.margin12),
                            left = context.resources.getDimensionPixelSize(R.dimen.margin12), right = context.resources.getDimensionPixelSize(R.dimen.margin12)
                        )
                        mcvAd.applyVideoBannerLayout(context, item.props, margins, context.resources.getDimension(R.dimen.margin8), binding.videoView)
                        // absoluteAdapterPosition is read when the click happens, so the action
                        // carries the row's current position rather than its position at bind.
                        mcvAd.setOnClickWithFeedback {
                            onClick(OrderTrackingClickActions.AdBannerClick(absoluteAdapterPosition, item))
                        }
                    }}
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }

    /**
     * Stops the keep-alive loop first so it cannot restart the player being torn down. Afterward
     * player is null, so pause and resume do nothing, and mute only updates the icon until the
     * next bind.
     */
    override fun release() {
        stopKeepAlive()
        binding.videoView.player = null
        player?.playWhenReady = false
        player?.pause()
        player?.release()
        binding.videoView.player = null
        binding.videoView.keepScreenOn = false
        player = null
        VideoAdAudioManager.clearFocus(this)
        AppLogger.logInfo("exo-view", "Video stopped and released")
    }

    /** Called when the video comes fully into view: this video takes the audio focus. */
    fun onImpression() {
        VideoAdAudioManager.requestAudioFocus(this)
    }

    /**
     * Forces the muted state without giving up audio focus; the next unmute through the icon asks
     * for focus again.
     */
    fun mute() {
        muted = true
        updateMuteState()
    }

    /**
     * Does nothing when there is no player, so forcePaused is never set on an unbound or released
     * row.
     */
    fun pause() {
        try {
            player?.let {
                forcePaused = true
                it.playWhenReady = false
                it.pause()
                stopKeepAlive()
                binding.videoView.keepScreenOn = false
                AppLogger.logInfo("exo-view", "Video paused (forced)")
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }

    fun resume() {
        try {
            player?.let {
                if (forcePaused) {
                    it.playWhenReady = true
                    forcePaused = false
                    binding.videoView.keepScreenOn = true
                    startKeepAlive()
                    // Reapplies the current mute flag to both the player volume and the icon.
                    updateMuteState()
                    AppLogger.logInfo("exo-view", "Video resumed")
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }
}
