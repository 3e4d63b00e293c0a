/*
 * Plays a sequence of muted video clips for each order-tracking stage in an ExoPlayer, with a
 * looping Lottie animation shown over the video until the clip has started and the animation has
 * run at least one full cycle. setVideoStage is the entry point. It stores the stage-to-URL map
 * and the order id, then initializeVideoPlayer builds a fresh player, loads the first clip and
 * attaches listeners. When a clip ends, the player listener advances either through the one-time
 * cover clips or through the current stage's clips, wrapping around. All state sits in this
 * singleton, so only one playback is tracked at a time. Cover playback is recorded per order in
 * preferences so that it runs once.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.Bralenor.databinding.VideoFallbackBinding
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.logCrashlytics
import com.airbnb.lottie.LottieDrawable
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

object PostOrderVideoUtil {
    val TAG: String = this::class.java.simpleName
    /**
     * Replaced by setupExoPlayer on each initialization and set to null by releasePlayer; every
     * use here is null-safe, so control calls made before setup or after release do nothing.
     */
    internal var exoPlayer: ExoPlayer? = null

    /**
     * Key into videoMap for the stage that plays after any cover clips; stays "1" until
     * setVideoStage assigns one.
     */
    private var currentStageKey: String = "1"
    /**
     * Index into the current stage's list; moveToNextVideoInStage wraps it to 0 past the end.
     */
    private var currentVideoIndex = 0
    /**
     * Position in milliseconds saved by pauseVideo, consumed and reset to 0 by either resumeVideo
     * or the next playVideo seek; a value above 0 is what isVideoPaused treats as paused.
     */
    private var currentPositionFlag: Long = 0
    /**
     * Stage key to ordered clip URLs as given to setVideoStage; the COVER_STAGE entry holds the
     * clips shown once per order before the stage clips.
     */
    private var videoMap: Map<String, ArrayList<String>>? = null

    // Tracking states
    internal var isVideoLoaded = false
    /**
     * Mirrors the player's onIsPlayingChanged callback; setVideoStage reads it through
     * isVideoPlaying to skip restarting a stage.
     */
    internal var isPlaying = false

    // Cover stage tracking
    private var isCoverStagePlaying = false
    /**
     * Position in the cover list, meaningful only while isCoverStagePlaying is true; that flag
     * decides which list STATE_ENDED advances.
     */
    private var coverStageVideoIndex = 0
    /**
     * Map key for the cover clips; shouldPlayCoverStageVideos requires a non-empty list under it.
     */
    const val COVER_STAGE = "cover"
    /**
     * A null or empty id disables the cover clips and skips recording them as played.
     */
    private var currentOrderId: String? = null

    /**
     * Stage key of the last successful setVideoStage call, compared with the next key to avoid
     * restarting a stage already playing.
     */
    private var lastStageKey: String? = null


    /**
     * Guards the state updates and initialization done in setVideoStage.
     */
    private val lock = Any()

    /**
     * Shows the view, swaps in a new player, loads either the first cover clip or the stage clip
     * at currentVideoIndex, and only then attaches listeners; playVideo defers the media setup to
     * the view's queue, so the listeners exist before prepare runs.
     */
    private fun initializeVideoPlayer(
        binding: VideoFallbackBinding,
        context: Context,
        fallBackTime: Long,


        ) {
        try {
            synchronized(Any()) {
                binding.root.showView()
                setupExoPlayer(binding, context)


                if (shouldPlayCoverStageVideos(context)) {
                    isCoverStagePlaying = true
                    coverStageVideoIndex = 0
                    playVideo(binding, COVER_STAGE, coverStageVideoIndex)
                } else {
                    playVideo(binding, currentStageKey, currentVideoIndex)
                }
                setListeners(binding, context, fallBackTime)
            }

        } catch (e: Exception) {
            AppLogger.logException(TAG, e = e)
        }
    }

    /**
     * Cover clips are due only when the cover list is non-empty, an order id is set, and that id
     * is absent from the stored list. Example: order "A1" with stored ["A1"] returns false.
     */
    private fun shouldPlayCoverStageVideos(context: Context): Boolean {
        if (videoMap?.get(COVER_STAGE)?.isNotEmpty() != true || currentOrderId.isNullOrEmpty()) {
            return false
        }

        val playedOrdersList = PrefUtil.getStringList(context, "stage_99_played_orders", arrayListOf())
        return !playedOrdersList.contains(currentOrderId)
    }

    /**
     * Appends the order id to the stored list so shouldPlayCoverStageVideos returns false for it
     * from then on; each call adds another entry without checking for one already present.
     */
    private fun markCoverStageAsPlayed(context: Context) {
        if (currentOrderId.isNullOrEmpty()) return

        val playedOrdersList = PrefUtil.getStringList(context, "stage_99_played_orders", arrayListOf())
        playedOrdersList.add(currentOrderId!!)
        PrefUtil.setStringList(context, "stage_99_played_orders", playedOrdersList)

        AppLogger.logWarning("video", "Cover Stage marked as played for order: $currentOrderId")
    }

    /**
     * Advances through the cover list; once the index reaches the list size, records the order as
     * played, clears the cover state and starts the current stage at its first clip. Example: two
     * cover clips, the clip at index 1 ends, index becomes 2, which equals the size, so the stage
     * begins.
     */
    internal fun moveToNextCoverStageVideo(binding: VideoFallbackBinding, context: Context) {
        try {
            coverStageVideoIndex++

            val coordinateVideos = videoMap?.get(COVER_STAGE)
            if (coordinateVideos != null && coverStageVideoIndex < coordinateVideos.size) {

                binding.lottieAnimationView.showView()
                val player = exoPlayer
                // With the player ready, ended or missing the next clip loads at once; while idle
                // or buffering the load is deferred 100 ms on the main looper.
                if (player == null || player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED) {
                    playVideo(binding, COVER_STAGE, coverStageVideoIndex)
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        playVideo(binding, COVER_STAGE, coverStageVideoIndex)
                    }, 100)
                }
            } else {
                markCoverStageAsPlayed(context)
                isCoverStagePlaying = false
                coverStageVideoIndex = 0
                currentVideoIndex = 0
                AppLogger.logWarning("video", "Cover stage videos completed, moving to stage: $currentStageKey")
                // The overlay returns to cover the switch from cover clips to stage clips.
                binding.lottieAnimationView.showView()
                Handler(Looper.getMainLooper()).postDelayed({
                    playVideo(binding, currentStageKey, currentVideoIndex)
                }, 100)
            }
        } catch (e: Exception) {
            AppLogger.logException(TAG, e = e)
        }
    }

    /**
     * Advances within the current stage and wraps after the last clip, so a stage loops its clips
     * until the stage changes. Example: three clips, index 2 ends, 3 ≥ 3 resets it to 0. If the
     * stage has no list the index keeps growing and playVideo does nothing.
     */
    internal fun moveToNextVideoInStage(binding: VideoFallbackBinding) {
        try {

            binding.lottieAnimationView.showView()
            currentVideoIndex++
            val stageVideos = videoMap?.get(currentStageKey)
            if (stageVideos != null && currentVideoIndex >= stageVideos.size) {
                currentVideoIndex = 0
            }
            val player = exoPlayer
            if (player == null || player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED) {
                playVideo(binding, currentStageKey, currentVideoIndex)
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    playVideo(binding, currentStageKey, currentVideoIndex)
                }, 100)
            }
        } catch (e: Exception) {
            AppLogger.logException(TAG, e = e)
        }
    }


    /**
     * Loads one clip: shows the looping overlay, then on the view's queue stops and clears the
     * player and prepares the new URL. An unknown key or out-of-range index does nothing. Playback
     * is not started here; onAnimationStart in setListeners sets playWhenReady.
     */
    private fun playVideo(binding: VideoFallbackBinding, stageKey: String, videoIndex: Int) {
        try {
            val stageVideos = videoMap?.get(stageKey)
            if (stageVideos != null && videoIndex < stageVideos.size) {
                val videoUrl = stageVideos[videoIndex]
                // Stays false until the player reports STATE_READY for this clip.
                isVideoLoaded = false

                val videoUri = Uri.parse(videoUrl)

                binding.root.showView()

                // Start Lottie animation
                binding.lottieAnimationView.showView()
                binding.lottieAnimationView.repeatCount = LottieDrawable.INFINITE
                binding.lottieAnimationView.playAnimation()
                binding.videoView.showView()
                AppLogger.logWarning("video", "animation started, video will play behind lottie for stage: $stageKey, index: $videoIndex")

                // If the animation cannot load, the overlay is hidden so the video stays visible.
                binding.lottieAnimationView.setFailureListener { _ ->
                    binding.lottieAnimationView.hide()
                }

                binding.videoView.post {
                    exoPlayer?.let {
                        it.stop()
                        it.clearMediaItems()
                    }

                    val mediaItem = MediaItem.fromUri(videoUri)
                    exoPlayer?.apply {
                        setMediaItem(mediaItem)
                        prepare()
                        // A position saved by pauseVideo is applied once to the freshly prepared
                        // clip and then cleared.
                        if (currentPositionFlag > 0L) {
                            seekTo(currentPositionFlag)
                            currentPositionFlag = 0L
                        }
                    }
                    AppLogger.logWarning("video", "video prepared for stage: $stageKey")
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(TAG, e = e)
        }
    }

    /**
     * Posts a one-shot timeout and attaches Lottie and player listeners that share two local flags
     * through their closures. The overlay hides when both the video has started and the animation
     * has repeated at least once; whichever event comes second triggers the hide.
     */
    private fun setListeners(
        binding: VideoFallbackBinding,
        context: Context,
        fallBackTime: Long,
    ) {
        try {
            val handler = Handler(Looper.getMainLooper())
            // Runs after fallBackTime ms (15000 by default); if no clip reached STATE_READY, asks
            // the activity to hide the video when the context is that activity, and hides the
            // root.
            val fallBackRunnable = Runnable {
                if (!isVideoLoaded) {
                    AppLogger.logException("video", "Video failed to load within timeout")
                    if (context is NextGenOrderTrackingActivity) {
                        context.setVideoVisibility(false)
                    }
                    binding.root.hide()
                }
            }
            handler.postDelayed(fallBackRunnable, fallBackTime)

            // Fresh per call and shared by both listeners, so each initialization waits for its
            // own first cycle and first playback.
            var hasCompletedOneCycle = false
            var hasVideoStartedPlaying = false

            // Drops listeners from earlier calls so their closures over older flags no longer
            // react.
            binding.lottieAnimationView.removeAllAnimatorListeners()
            binding.lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Only hide if we completed at least one cycle AND video is playing
                    if (hasCompletedOneCycle && hasVideoStartedPlaying) {
                        binding.lottieAnimationView.hide()
                        AppLogger.logWarning("video", "Lottie hidden on animation end")
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    AppLogger.logWarning("video", "Lottie started - starting video simultaneously")
                    // Playback start is tied to the animation start, so video and overlay begin
                    // together.
                    if (exoPlayer?.isPlaying == false) {
                        exoPlayer?.playWhenReady = true
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // First repetition means one full cycle is complete
                    hasCompletedOneCycle = true
                    AppLogger.logWarning("video", "Lottie completed one full cycle")

                    // If video has already started, hide lottie now
                    if (hasVideoStartedPlaying) {
                        binding.lottieAnimationView.hide()
                        AppLogger.logWarning("video", "Lottie hidden after completing minimum one cycle")
                    }
                }
            })

            // Attached to the player just built by setupExoPlayer, so each player carries the
            // listener from its own initialization.
            exoPlayer?.addListener(object : Player.Listener {

                override fun onIsPlayingChanged(playing: Boolean) {
                    isPlaying = playing
                    if (playing) {
                        AppLogger.logWarning("video", "Video started playing")
                        hasVideoStartedPlaying = true

                        // If a full cycle has happened, hide lottie immediately
                        if (hasCompletedOneCycle) {
                            binding.lottieAnimationView.hide()
                            AppLogger.logWarning("video", "Lottie hidden immediately (cycle already completed)")
                        } else {
                            AppLogger.logWarning("video", "Video ready but waiting for first Lottie cycle to complete")
                        }
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_BUFFERING -> AppLogger.logWarning("video", "Video buffering")
                        // Repeat mode is off, so every clip ends here and the next one is chosen
                        // from the cover list while isCoverStagePlaying, else from the stage list.
                        Player.STATE_ENDED -> {
                            AppLogger.logWarning("video", "Video playback ended")
                            if (isCoverStagePlaying)
                                moveToNextCoverStageVideo(binding, context)
                            else
                                moveToNextVideoInStage(binding)
                        }

                        // Removing the timeout on the first ready state means later clips run
                        // without any timeout.
                        Player.STATE_READY -> {
                            isVideoLoaded = true
                            handler.removeCallbacks(fallBackRunnable)
                            AppLogger.logWarning("video", "Video ready - lottie animation will control video start")
                        }

                        Player.STATE_IDLE -> AppLogger.logWarning("video", "Video idle")
                    }
                }

                // Any playback error hides the whole video view and cancels the timeout; nothing
                // is retried.
                override fun onPlayerError(error: PlaybackException) {
                    AppLogger.logInfo("video", "ExoPlayer error: ${error.message}")
                    if (context is NextGenOrderTrackingActivity) {
                        context.setVideoVisibility(false)
                    }
                    handler.removeCallbacks(fallBackRunnable)
                    binding.root.hide()
                }
            })
        } catch (e: Exception) {
            AppLogger.logException(TAG, e = e)
        }
    }

    /**
     * Returns true when the stage is already playing or starts, false for an empty map, a null
     * key, or a key missing from the map when no cover clips are due. While cover clips are due
     * the key is stored without checking the map. Example: same key as before with isPlaying true
     * returns true without touching the player.
     */
    fun VideoFallbackBinding.setVideoStage(
        newStageKey: String?,
        videoMap: Map<String, ArrayList<String>>?,
        context: Context,
        fallBackTime: Long = 15000L,
        animationUrl: String? = null,
        orderId: String? = null,

        ): Boolean {
        try {
            if (videoMap == null || videoMap.isEmpty()) return false

            // Prevent redundant re-init
            if (lastStageKey == newStageKey && isVideoPlaying()) {
                AppLogger.logWarning("video", "Skipping re-init: same stage already playing")
                return true
            }
            synchronized(lock) {
                PostOrderVideoUtil.videoMap = videoMap
                currentOrderId = orderId

                // Loads the overlay animation from a remote URL when one is given.
                animationUrl?.let {
                    lottieAnimationView.setAnimationFromUrl(it)
                    logCrashlytics( NextGenOrderTrackingActivity.TAG,"crash in video lottie ${it}")
                }

                if (newStageKey != null) {
                    if (shouldPlayCoverStageVideos(context)) {
                        currentStageKey = newStageKey
                        currentVideoIndex = 0
                        initializeVideoPlayer(this, context, fallBackTime)
                    } else if (videoMap.containsKey(newStageKey)) {
                        // Setting the same stage again keeps its index, so it resumes at that
                        // clip; a new stage starts at clip 0.
                        if (currentStageKey != newStageKey) {
                            currentVideoIndex = 0
                        }
                        currentStageKey = newStageKey
                        initializeVideoPlayer(this, context, fallBackTime)
                    } else {
                        return false
                    }
                    lastStageKey = currentStageKey
                    return true
                }
                return false
            }


        }
        catch (e: Exception){
            AppLogger.logWarning("video","in catch")
            return false
        }
    }

    /**
     * Reads the same stored list that markCoverStageAsPlayed writes and shouldPlayCoverStageVideos
     * checks.
     */
    fun hasCoverBeenPlayedForOrder(context: Context, trackingId: String?): Boolean {
        val playedOrdersList = PrefUtil.getStringList(context, "stage_99_played_orders", arrayListOf())
        return playedOrdersList.contains(trackingId)
    }

    /**
     * Paused means not playing with a saved position above 0; a pause at position 0 reports false.
     */
    fun isVideoPaused(): Boolean {
        AppLogger.logWarning("video", "in video played")
        return !isPlaying && currentPositionFlag > 0
    }

    /**
     * Position is saved only while actually playing, so a second pause keeps the first saved
     * value.
     */
    fun pauseVideo() {
        try {
            if (exoPlayer?.isPlaying == true) {
                currentPositionFlag = exoPlayer?.currentPosition ?: 0L
                exoPlayer?.pause()
            }
        } catch (e: Exception) {
            AppLogger.logException(TAG, e = e)
        }
    }

    fun isVideoPlaying(): Boolean {
        return isPlaying
    }

    /**
     * After release, the next setVideoStage builds a new player through setupExoPlayer; until then
     * the control methods do nothing.
     */
    fun releasePlayer() {
        try {
            exoPlayer?.release()
            exoPlayer = null
        } catch (e: Exception) {
            AppLogger.logException(TAG, e = e)
        }
    }

    /**
     * Acts only when a position was saved; seeks to it, clears it, then plays.
     */
    fun resumeVideo() {
        try {
            if (exoPlayer?.isPlaying == false && currentPositionFlag > 0) {
                exoPlayer?.seekTo(currentPositionFlag)
                currentPositionFlag = 0L
                exoPlayer?.play()
                AppLogger.logWarning("video", "in video resume")
            }
        } catch (e: Exception) {
            AppLogger.logException(TAG, e = e)
        }
    }

    /**
     * Stops overlay and player without releasing the player; resets pause and cover state but
     * keeps the map, stage key and clip index, so a later setVideoStage for the same stage resumes
     * at that clip.
     */
    fun VideoFallbackBinding.stopVideo() {
        try {
            // Stop and hide Lottie
            lottieAnimationView.pauseAnimation()
            lottieAnimationView.cancelAnimation()
            lottieAnimationView.hide()


            // Stop and clear ExoPlayer 
            exoPlayer?.apply {
                playWhenReady = false
                stop()
                clearMediaItems()
            }

            // Detach the player from the view
            videoView.player = null
            videoView.hide()
            root.hide()

            // Reset internal state
            currentPositionFlag = 0L
            isVideoLoaded = false
            isCoverStagePlaying = false
            coverStageVideoIndex = 0

        } catch (e: Exception) {
            AppLogger.logException(TAG, e = e)
        }
    }

    /**
     * Releases the previous player first, so listeners attached to it stop with it, then builds a
     * muted player whose repeat mode stays off so that STATE_ENDED drives clip advancing.
     */
    private fun setupExoPlayer(
        binding: VideoFallbackBinding,
        context: Context,
    ) {
        try {
            // Release previous instance and detach from PlayerView
            exoPlayer?.release()
            binding.videoView.player = null

            // Create new instance
            val player = ExoPlayer.Builder(context).build().apply {
                volume = 0f
                repeatMode = Player.REPEAT_MODE_OFF
            }

            exoPlayer = player
            binding.videoView.player = player

        } catch (e: Exception) {
            AppLogger.logException(TAG, e = e)
        }
    }

}
