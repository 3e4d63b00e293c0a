/*
 * Turns a row into a press-and-hold audio recorder with playback. A press checks the audio and
 * storage permissions and requests any that are missing, then records AAC audio into an MPEG-4
 * file in the external cache. Release or cancel stops and frees the recorder and arms a click
 * listener on the label. That label's text doubles as state: a click plays the file while the text
 * begins with "Play" and otherwise clears the stored path.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.view.MotionEvent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.RowDeliveryInstructionsButtonBinding
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.utils.AppLogger
import java.io.IOException

internal class AudioRecordingViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val binding: RowDeliveryInstructionsButtonBinding,
    private val onClick: (OrderTrackingClickActions) -> Unit,
) : RecyclerView.ViewHolder(binding.root)  {

    private val permissionRequestCode = 200

    private var  recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null
    /**
     * Path of the latest recording: startRecording sets it, startPlayback reads it and
     * resetRecording clears it.
     */
    private var audioPath: String = ""

    fun bind(data : Any?)
    {
        binding.text.text = "record audio"
        // Every action returns true, so the row keeps receiving events after the press and gets
        // the UP, or the CANCEL sent when the list takes the gesture, that stops recording.
        binding.root.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startRecording()
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    stopRecording()
                    true
                }
                else -> true
            }
        }

    }

    private fun checkPermissions(): Boolean {
        val permissions = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Keeps only ungranted permissions; if audio is granted but storage is not, only storage
        // is requested.
        val permissionsToRequest = permissions.filterNot {
            ContextCompat.checkSelfPermission(itemView.context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (permissionsToRequest.isNotEmpty()) {
            // The request is asynchronous, so this press records nothing; recording starts only on
            // a press made after both permissions are granted.
            ActivityCompat.requestPermissions(itemView.context as Activity, permissionsToRequest.toTypedArray(), permissionRequestCode)
            return false
        }
        return true
    }


    private fun startRecording() {

        if (!checkPermissions()) {
            return // Ensure permissions are granted before attempting to record
        }
        // Named by adapter position, so position 3 writes audio_record_3.mp4, and recording again
        // in the same row reuses that path.
        audioPath =
            "${itemView.context.externalCacheDir?.absolutePath}/audio_record_${absoluteAdapterPosition}.mp4"

        MediaRecorderSupport.ensureReady()
        recorder = MediaRecorderProvider.createRecorder(context).apply  {
            // Source, output format, encoder and file are set in this order before prepare, the
            // order MediaRecorder requires.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(audioPath)
            try {
                prepare()
                start()
                binding.text.text = "Recording..."
            } catch (e: IOException) {
                AppLogger.log(error = e)

            }
        }


    }

    private fun stopRecording() {
        recorder?.apply {
            // A stop right after start, or after a failed prepare, throws; it is only logged, and
            // the recorder is still released.
            try {
                stop()
            } catch (e: RuntimeException) {
                AppLogger.log(error = e)
            }
            release()
            binding.text.text = "Play / Delete" // Offer play or delete once recording stops
        }
        // Cleared so that a release after a press that was denied permission finds no recorder to
        // stop again.
        recorder = null
        // Set again on every stop. The text is read at click time, so "Play / Delete" or "Play"
        // starts playback, and any other text, such as "Pause", resets the recording.
        binding.text.setOnClickListener {
            if (binding.text.text.startsWith("Play")) {
                startPlayback()
            } else {
                resetRecording()
            }
        }
    }

    private fun startPlayback() {

        player = MediaPlayer().apply {
            try {
                // An IOException from setDataSource, prepare or start is logged, and the label
                // keeps its previous text.
                setDataSource(audioPath)
                prepare()
                start()
                binding.text.text = "Pause"  // Change button text to 'Pause'
            } catch (e: IOException) {
                AppLogger.log(error = e)
            }
            // When the clip ends the label returns to "Play", so the next click plays the same
            // file again.
            setOnCompletionListener {
                onPlaybackComplete(binding, this)
            }
        }
    }


    private fun onPlaybackComplete(
        binding: RowDeliveryInstructionsButtonBinding,
        player: MediaPlayer
    ) {
        binding.text.text = "Play"

    }

    private fun resetRecording() {
        audioPath = "" // Clear the current recording data
        binding.text.text = "Tap & Hold to Record" // Reset the button text to 'Tap & Hold to Record'
    }

}
