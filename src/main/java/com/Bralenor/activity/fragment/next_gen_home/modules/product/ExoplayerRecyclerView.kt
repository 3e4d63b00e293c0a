/*
 * Plays a muted video inside one product row of a vertical list, with one ExoPlayer and one
 * StyledPlayerView shared by every row. Each time scrolling comes to rest, updatePlayingItem picks
 * a row, takes its container, thumbnail and media item, and prepares that item through the app's
 * video cache. When the player turns ready within four seconds of buffering, the view is put into
 * the row's container and the thumbnail fades out. Ending, detaching or failing brings the
 * thumbnail back and takes the view out again. Milestones and errors fire as named events, only
 * when NextGenMenuActivity's video map holds a list for the URL, and at most once per marker in
 * that list.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.product

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.modules.CategoryTitleViewHolder
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.bralenor.srilanka.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import java.util.Locale

/**
 * Needs a LinearLayoutManager, because every position lookup casts layoutManager to it.
 */
class ExoplayerRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    private var player: ExoPlayer? = null
    private var mediaItem: MediaItem? = null
    private lateinit var videoSurfaceView: StyledPlayerView
    private var videoContainer: FrameLayout? = null
    private var thumbnailView: ImageView? = null
    private var progressHandler: Handler? = null
    private var progressRunnable: Runnable? = null
    private var viewFadeAnimator: ViewPropertyAnimator? = null
    private var videoFadeAnimator: ViewPropertyAnimator? = null
    private var thumbnailFadeInAnimator: ObjectAnimator? = null
    private var thumbnailFadeOutAnimator: ObjectAnimator? = null
    private var currentItemView: View? = null
    /**
     * Set when the player starts buffering. At zero or a stale value, a later ready state falls
     * outside the 1..4000 ms window and is reported as a slow download.
     */
    private var requestTimeMillis: Long = 0
    /**
     * True only from showVideoOverThumbnail until the next fade-out, reset or removal.
     * fadeOutVideo and resetVideoView return at once while it is false.
     */
    private var isVideoShowing = false
    /**
     * Reset to zero for each new row and raised on each timely ready state. Variant 2 rows replay
     * from the start while it is below 2.
     */
    private var playCount = 0
    /**
     * -1 means no row is chosen. A row is set up only when the chosen position differs from this
     * value.
     */
    private var currentPlayPosition = -1
    private var screenHeight = 0
    private var screenWidth = 0
    private var isVariantOne = false
    private var isVariantTwo = false
    /**
     * These describe the row now playing, copied from its ProductViewHolder. They fill the event
     * fields, and videoUrl is also the key into the video map.
     */
    private var sectionName = ""
    private var productName = ""
    private var cardPosition = ""
    private var productId = ""
    private var videoUrl = ""
    /**
     * Private copy of the menu data that computeMenuPosition walks to find positions.
     */
    private val menuData = ArrayList<HomeInfoApiAdapterData>()
    private var menuItem: MenuItemModel? = null
    /**
     * Keeps the scroll and detach listeners to one each when recreatePlayer runs setupPlayer
     * again. Each new player still gets its own Player.Listener.
     */
    private var listenersAdded = false

    /**
     * The player exists from construction. After releasePlayer, only recreatePlayer builds
     * another; until then the player calls in updatePlayingItem do nothing.
     */
    init {
        setupPlayer(context)
    }

    /**
     * Copies the entries, so later changes to the caller's list are not seen until this is called
     * again.
     */
    fun setMenuData(menuData: ArrayList<HomeInfoApiAdapterData>) {
        this.menuData.clear()
        this.menuData.addAll(menuData)
    }

    /**
     * Builds a new player and a new view only after releasePlayer has set player to null. At any
     * other time it does nothing.
     */
    fun recreatePlayer() {
        if (player == null)
            setupPlayer(context)
    }

    /**
     * Frees the player, returns the row to its thumbnail and forgets the row, so a later detach of
     * it resets nothing. currentPlayPosition is kept, so the same row reloads only after
     * resetPlayingPosition.
     */
    fun releasePlayer() {
        player?.release()
        player = null
        resetVideoView()
        currentItemView = null
    }

    /**
     * Stores the screen size for getChildScrollOffset. It then builds a zoom-cropped view with no
     * controller, bound to a muted player that does not repeat.
     */
    private fun setupPlayer(context: Context) {
        val windowManager =
            this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val screenSize = Point()

        display.getSize(screenSize)
        screenWidth = screenSize.x
        screenHeight = screenSize.y

        videoSurfaceView = StyledPlayerView(context).apply {
            this.videoSurfaceView
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
        player = ExoPlayer.Builder(context).build()
        videoSurfaceView.useController = false
        videoSurfaceView.player = player
        player?.volume = 0f
        player?.repeatMode = Player.REPEAT_MODE_OFF

        // On rest, the current thumbnail is shown again before a row is chosen. When the list
        // cannot scroll further down, the last adapter item is chosen.
        if (!listenersAdded) addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE) {

                    if (thumbnailView != null) {
                        thumbnailView?.visibility = View.VISIBLE
                        thumbnailView?.alpha = 1f
                    }
                    when (!recyclerView.canScrollVertically(1)) {
                        true -> updatePlayingItem(true)
                        false -> updatePlayingItem(false)
                    }
                }
            }
        })

        // When the playing row is detached, the view is pulled out of it and its thumbnail
        // restored.
        if (!listenersAdded) addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                if (currentItemView != null && currentItemView == view)
                    resetVideoView()
            }

            override fun onChildViewAttachedToWindow(view: View) {
            }
        })
        listenersAdded = true

        player?.addListener(object : Player.Listener {
            // Sends at most one 'Video Errors' event per URL and brings the thumbnail back to full
            // opacity.
            override fun onPlayerErrorChanged(playbackException: PlaybackException?) {
                super.onPlayerErrorChanged(playbackException)
                triggerErrorEvent(playbackException?.message?.toString() ?: "Player Error")
                if (thumbnailView != null) {
                    thumbnailView?.visibility = View.VISIBLE
                    thumbnailView?.alpha = 1f
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // Example: buffering starts at t and ready comes at t+1500 ms. The wait of
                    // 1500 lies in 1..4000, so after 50 ms the view goes over the thumbnail. If
                    // ready comes at t+5000 ms, the else branch reports the delay and removes the
                    // view, leaving only the thumbnail.
                    Player.STATE_READY -> {
                        val requestWaitTime = System.currentTimeMillis() - requestTimeMillis
                        // Whole seconds by integer division, so 1999 ms gives 1.
                        val secondsFromFetchingVideo = (player?.currentPosition ?: 0) / 1000
                        val secondsBuffered = ((player?.totalBufferedDuration ?: 0) / 1000).toInt()
                        if (requestWaitTime in 1..4000) {
                            if (mediaItem != null && !isVideoShowing)
                                Handler(Looper.getMainLooper()).postDelayed({ showVideoOverThumbnail() }, 50)
                            playCount += 1
                            triggerVideoEvent("Video Initiated")
                            triggerProgressTracking()
                        } else {
                            val currentDownloadSpeed = DominosPreferences.getInstance()
                                .getDouble("app_download_spped_kbps", 0.0)
                            // A position past one second with buffered data counts as a buffering
                            // stall. Otherwise it is a failed download, quoting the stored speed
                            // in kbps, which is 0.0 if none was stored.
                            if (secondsFromFetchingVideo > 1 && secondsBuffered > 0)
                                triggerBufferError(context.resources.getString(R.string.video_buffer_error, secondsFromFetchingVideo.toString()))
                            else
                                triggerErrorEvent(context.resources.getString(R.string.video_not_download_error, currentDownloadSpeed.toString()))
                            if (thumbnailView != null) {
                                thumbnailView?.visibility = View.VISIBLE
                                thumbnailView?.alpha = 1f
                            }
                            removeVideoFromContainer(videoSurfaceView)
                            videoSurfaceView.visibility = View.INVISIBLE
                            videoSurfaceView.alpha = 0f
                        }
                    }
                    // A variant 2 row replays from zero while playCount is below 2; anything else
                    // fades back to the thumbnail. 'Video Completed' is sent whichever branch
                    // runs.
                    Player.STATE_ENDED -> {
                        if (mediaItem != null && isVariantTwo && playCount < 2) {
                            player?.seekTo(0)
                            player?.playWhenReady = true
                        } else fadeOutVideo()
                        triggerVideoEvent("Video Completed")
                    }
                    Player.STATE_BUFFERING -> {
                        // Marks when buffering began; the next ready state is timed from here.
                        requestTimeMillis = System.currentTimeMillis()

                        val secondsFromFetchingVideo = (player?.currentPosition ?: 0) / 1000
                        val secondsBuffered = ((player?.totalBufferedDuration ?: 0) / 1000).toInt()
                        // A stall more than one second into playback with data buffered is
                        // reported as a buffer error.
                        if (secondsFromFetchingVideo > 1 && secondsBuffered > 0) {
                            triggerBufferError(context.resources.getString(R.string.video_buffer_error, secondsFromFetchingVideo.toString()))
                            return
                        }
                    }
                    // Idle, for example before prepare or after a failure, shows the thumbnail
                    // again.
                    Player.STATE_IDLE -> {
                        if (thumbnailView != null) {
                            thumbnailView?.visibility = View.VISIBLE
                            thumbnailView?.alpha = 1f
                        }
                    }
                }
            }
        })
    }

    private fun triggerBufferError(buffError: String) {
        // Nothing is sent unless the menu's video map already holds a list for this videoUrl. The marker
        // added to that list keeps this error to one report per URL for as long as the list lives.
        val listIfPresent = NextGenMenuActivity.getVideoMap()[videoUrl]
        if (listIfPresent != null && !listIfPresent.contains("Video Buffer")) {
            sendErrorEvent(sectionName, productName, buffError)
            listIfPresent.add("Video Buffer")
            NextGenMenuActivity.getVideoMap()[videoUrl] = listIfPresent
        }
    }

    /**
     * Follows the same once-per-URL rule as triggerBufferError but with its own marker. So one
     * buffer error and one other error can each be sent for a URL.
     */
    private fun triggerErrorEvent(errorType: String) {
        val listIfPresent = NextGenMenuActivity.getVideoMap()[videoUrl]
        if (listIfPresent != null && !listIfPresent.contains("Video Errors")) {
            sendErrorEvent(sectionName, productName, errorType)
            listIfPresent.add("Video Errors")
            NextGenMenuActivity.getVideoMap()[videoUrl] = listIfPresent
        }
    }

    /**
     * The event name is also its marker, so each milestone fires at most once per URL.
     */
    private fun triggerVideoEvent(type: String) {
        val listIfPresent = NextGenMenuActivity.getVideoMap()[videoUrl]
        if (listIfPresent != null && !listIfPresent.contains(type)) {
            sendVideoEvent(type,sectionName,productName)
            listIfPresent.add(type)
            NextGenMenuActivity.getVideoMap()[videoUrl] = listIfPresent
        }
    }

    // Checks the playback position every second to report the begin and halfway events
    private fun triggerProgressTracking() {
        // Polling does not start while the duration is not yet positive.
        if ((player?.duration ?: 0) <= 0 || (player?.currentPosition
                ?: 0) < 0
        )
            return
        // Each call makes a new handler, and fadeOutVideo and resetVideoView cancel only the
        // latest one.
        progressHandler = Handler(Looper.getMainLooper())
        progressRunnable = object : Runnable {
            override fun run() {
                val currentPos = ((player?.currentPosition ?: 0) / 1000).toInt()
                val totalDuration = ((player?.duration ?: 0) / 1000).toInt()
                // Positions are whole seconds. For a 10 s video, the poll at second 2 sends Begin
                // and keeps polling, and the poll at second 5 sends Halfway and stops. A 4 s video
                // has halfway 2, so the first branch wins and Halfway never fires. If no poll
                // lands exactly on halfway, polling goes on.
                when (currentPos) {
                    2 -> {
                        triggerVideoEvent("Video Begin")
                        progressHandler?.postDelayed(this, 1000)
                    }
                    totalDuration / 2 -> triggerVideoEvent("Video Halfway")
                    else -> progressHandler?.postDelayed(this, 1000)
                }
            }
        }
        progressHandler?.postDelayed(progressRunnable!!, 1000)
    }

    // Category position and product position of the item in the menu, used for analytics
    private fun computeMenuPosition(menuItem: MenuItemModel?): Pair<String, String> {
        var categoryPosition = 0
        var overallItemPosition = 0
        if (menuItem == null)
            return (productId+"1") to (cardPosition+"1")
        // Counts category titles (view type 115) up to the one whose id equals the item's
        // category. From that title on, it counts product rows (view type 105) until the item's id
        // matches. The labelled return ends the whole walk. Example: the third product under the
        // second title gives ('2', '3'). Without a match, both counts keep growing to the end.
        run modules@{
            menuData.forEach { data ->
                data.moduleItems.forEachIndexed { index, it ->
                    val module = it as HomeViewModule
                    if (module.viewType == 115) {
                        categoryPosition++
                        val item = module.module as CategoryTitleData
                        if (item.categoryId == menuItem.categoryId) {
                            for (i in index until data.moduleItems.size) {
                                val menuCategory = data.moduleItems[i] as HomeViewModule
                                if (menuCategory.viewType == 105) {
                                    overallItemPosition++
                                    if (menuCategory.module is MenuItemModel && (menuCategory.module as MenuItemModel).id == menuItem.id)
                                        return@modules
                                }
                            }
                        }
                    }
                }
            }
        }
        return categoryPosition.toString() to overallItemPosition.toString()
    }

    /**
     * Example: the first visible item is 3 and the last is 7, so the candidates are 4 and 5, and
     * the one with the larger offset wins. If the last is 4, only 4 remains. The first visible
     * item itself is never a candidate. Ties go to the lower row.
     */
    private fun updatePlayingItem(isAtBottom: Boolean) {
        val currentPlayPosition = when {
            !isAtBottom -> {
                val firstVisibleItem =
                    (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val visibleFirst = firstVisibleItem + 1
                val lastPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val diff = lastPosition - visibleFirst
                val visibleLast = if (diff > 1) firstVisibleItem + 2 else lastPosition
                if (visibleFirst < 0 || visibleLast < 0)
                    return
                if (visibleFirst == visibleLast)
                     visibleFirst
                 else if (getChildScrollOffset(visibleFirst) <= getChildScrollOffset(visibleLast))
                     visibleLast
                 else
                     visibleFirst

            }
            else -> adapter?.itemCount?.minus(1) ?: 1
        }


        // The same position keeps its current playback untouched.
        if (currentPlayPosition != this.currentPlayPosition) {
            this@ExoplayerRecyclerView.currentPlayPosition = currentPlayPosition
            videoSurfaceView.visibility = View.INVISIBLE
            videoSurfaceView.alpha = 0f
            removeVideoFromContainer(videoSurfaceView)
            playCount = 0
            val firstVisiblePosition = (layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()
            // The child index is relative to the first visible position. A category title defers
            // to the row below it. currentPlayPosition is already updated, so a row that fails
            // here is not tried again until the position changes.
            val viewAtPlayPosition = getChildAt(currentPlayPosition - firstVisiblePosition) ?: return
            val child = if (viewAtPlayPosition.tag is CategoryTitleViewHolder) getChildAt(currentPlayPosition - firstVisiblePosition + 1) ?: return else viewAtPlayPosition
            if (child.tag !is ProductViewHolder) {
                removeVideoFromContainer(videoSurfaceView)
                return
            }
            val holder = (child.tag as ProductViewHolder)
            currentItemView = holder.itemView
            videoContainer = holder.binding.videoContainer
            thumbnailView = holder.binding.thumbnailView
            videoSurfaceView.player = player
            productId = holder.getProductId()
            cardPosition = (holder.bindingAdapterPosition+1).toString()
            sectionName = (holder.getMenuItem().moduleProps.title ?: holder.getMenuItem().categoryName) + " card"
            productName = holder.getMenuItem().name
            videoUrl = holder.getMenuItem().productVideoMediaPath ?: ""
            menuItem = holder.getMenuItem()
            isVariantOne = holder.getVariant() == 1
            isVariantTwo = holder.getVariant() == 2
            playCount = 0
            thumbnailView?.visibility = View.VISIBLE
            thumbnailView?.alpha = 1f
            // Reads go through the app's video cache. On a miss, the default data source for this
            // user agent supplies the data.
            val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.resources.getString(R.string.app_name)))
            val cacheDataSourceFactory =
                CacheDataSource.Factory().setCache(
                    MyApplication.getInstance()
                        .getVideoCache()
                ).setUpstreamDataSourceFactory(dataSourceFactory)
            mediaItem = holder.getVideoMediaItem()
            // Only a row with a media item starts playback. Seeking to zero with playWhenReady set
            // plays it from the start once it is ready.
            mediaItem?.let {
                val videos: ProgressiveMediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(it)
                player?.setMediaSource(videos)
                player?.prepare()
                player?.seekTo(0L)
                player?.playWhenReady = true
            }
        }
    }

    /**
     * Measures from the row's top in the window. A row at 600 on a 2000 px screen gives 2000-600 =
     * 1400, and a row above the top adds its negative top to screenWidth. A position with no child
     * gives 0.
     */
    private fun getChildScrollOffset(pos: Int): Int {
        val child =
            getChildAt(pos - (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
                ?: return 0
        val location = intArrayOf(0, 0)
        child.getLocationInWindow(location)
        val top = location[1]
        return if (top < 0) top + screenWidth else screenHeight - top
    }

    /**
     * Lets the next playVideo or scroll rest reload even the same row.
     */
    fun resetPlayingPosition() {
        currentPlayPosition = -1
    }

    /** Plays the row that should play now, as the list does each time its scroll comes to rest. */
    fun playVideo() {
        updatePlayingItem(!canScrollVertically(1))
    }

    /**
     * Crossfades for 800 ms, with the thumbnail going from 0 to 1 and the view from 1 to 0, then
     * removes the view. Progress polling stops at once, but the player is not paused here.
     */
    fun fadeOutVideo() {
        if (!isVideoShowing) return

        isVideoShowing = false
        thumbnailView?.let { thumbnail ->

            thumbnailFadeOutAnimator?.cancel()
            viewFadeAnimator?.cancel()

            thumbnail.visibility = View.VISIBLE
            thumbnail.alpha = 0f


            val thumbnailFadeInAnim = ObjectAnimator.ofFloat(thumbnail, "alpha", 0f, 1f).apply {
                interpolator = DecelerateInterpolator()
                duration = 800
            }
            thumbnailFadeInAnim.start()
            thumbnailFadeInAnimator = thumbnailFadeInAnim
            videoSurfaceView.visibility = View.VISIBLE
            videoSurfaceView.alpha = 1f
            videoFadeAnimator = videoSurfaceView.animate()
                .setDuration(800)
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        thumbnailView?.visibility = View.VISIBLE
                        thumbnailView?.alpha = 1f
                        removeVideoFromContainer(videoSurfaceView)
                        videoSurfaceView.visibility = View.INVISIBLE
                        videoSurfaceView.alpha = 0f
                    }
                })
        }

        // The first call drops that runnable; the second clears anything else queued on the
        // handler.
        progressRunnable?.let { progressHandler?.removeCallbacks(it) }
        progressHandler?.removeCallbacksAndMessages(null)

    }
    /**
     * Gives the same end state as fadeOutVideo with no animation, for a row that is being detached
     * or released. With no thumbnailView, the view is not removed.
     */
    fun resetVideoView() {
        if (!isVideoShowing) return

        isVideoShowing = false
        thumbnailView?.let { thumbnail ->

            thumbnail.visibility = View.VISIBLE
            thumbnail.alpha = 1f
            removeVideoFromContainer(videoSurfaceView)
            videoSurfaceView.visibility = View.INVISIBLE
            videoSurfaceView.alpha = 0f
        }
        progressRunnable?.let { progressHandler?.removeCallbacks(it) }
        progressHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * The view is removed from this container before being added, so it is never added twice. The
     * thumbnail stays fully opaque for 100 ms before fadeOutThumbnail runs.
     */
    private fun showVideoOverThumbnail() {
        thumbnailView?.let { thumbnail ->

            thumbnailFadeInAnimator?.cancel()
            videoFadeAnimator?.cancel()
            videoContainer?.removeView(videoSurfaceView)
            videoContainer!!.addView(videoSurfaceView)
            isVideoShowing = true

            thumbnail.visibility = View.VISIBLE
            thumbnail.alpha = 1f

            Handler(Looper.getMainLooper()).postDelayed({ fadeOutThumbnail() }, 100)
        }
    }

    /**
     * The thumbnail fades from 1 to 0 over 300 ms while the view becomes fully visible at once
     * beneath it.
     */
    private fun fadeOutThumbnail() {
        val thumbnailFadeOutAnim = ObjectAnimator.ofFloat(thumbnailView, "alpha", 1f, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 300
        }
        thumbnailFadeOutAnim.start()
        thumbnailFadeOutAnimator = thumbnailFadeOutAnim

        videoSurfaceView.requestFocus()
        videoSurfaceView.visibility = View.VISIBLE
        videoSurfaceView.alpha = 1f
    }

    /**
     * Clears isVideoShowing even when the view had no parent. The thumbnail is touched only when
     * something was actually removed.
     */
    private fun removeVideoFromContainer(videoView: StyledPlayerView) {
        isVideoShowing = false
        val parent = videoView.parent as ViewGroup?
        val index = parent?.indexOfChild(videoView)
        if (parent != null && index != null && index >= 0) {
            parent.removeViewAt(index)
            thumbnailView?.visibility = View.VISIBLE
            thumbnailView?.alpha = 1f
        }
    }


    /**
     * Any exception, including a failed cast in computeMenuPosition, is logged and dropped so
     * playback goes on. Names are lower-cased with Locale.ROOT.
     */
    private fun sendErrorEvent(sectionName: String, productName: String, errorType: String) {
        try {
            val position = computeMenuPosition(menuItem)
            JFlEvents.getInstance().generalEvents.apply {
                setUserAction("Video Errors")
                setSectionName(sectionName)
                setCategoryPosition(position.first)
                setProductPosition(position.second)
                setProductName(productName.lowercase(Locale.ROOT))
                setScreenName("nextgen menu screen")
                setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                setErrorType(errorType)
                fireEventByName("Video Errors")
            }
        } catch (e: Exception) {
            DominosLog.logError("ExoplayerRecyclerView", e.message)
        }
    }

    /**
     * Sets the same fields as sendErrorEvent except the error type. The milestone name serves as
     * both the user action and the event name.
     */
    private fun sendVideoEvent(type: String, sectionName: String, productName: String) {
        try {
            val position = computeMenuPosition(menuItem)
            JFlEvents.getInstance().generalEvents.apply {
                setUserAction(type)
                setSectionName(sectionName)
                setCategoryPosition(position.first)
                setProductPosition(position.second)
                setProductName(productName.lowercase(Locale.ROOT))
                setScreenName("nextgen menu screen")
                setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                fireEventByName(type)
            }
        } catch (e: Exception) {
            DominosLog.logError("ExoplayerRecyclerView", e.message)
        }
    }

}
