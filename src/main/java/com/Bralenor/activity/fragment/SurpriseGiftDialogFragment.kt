/*
 * Shows a full-screen dialog that plays a gift animation and closes itself. onCreateDialog builds
 * a dimmed, title-less, full-screen window with a slide-up animation. onCreateView supplies the
 * content through view binding, and onViewCreated wires a thanks button to dismiss and starts a
 * timed sequence: a short delay, the animation, then an automatic dismiss.
 */
package com.Bralenor.activity.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.Bralenor.databinding.SurpriseGiftDialogBinding
import com.bralenor.srilanka.R

import kotlinx.coroutines.delay

class SurpriseGiftDialogFragment : DialogFragment() {
    private lateinit var binding: SurpriseGiftDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val constraintLayout = context?.let { ConstraintLayout(it) }
        constraintLayout?.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // context!! throws if the fragment is not attached when the dialog is created.
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // This holds only an empty layout; the binding root from onCreateView becomes the visible
        // content.
        constraintLayout?.let { dialog.setContentView(it) }
        dialog.setCancelable(true)

        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)
            setWindowAnimations(R.style.DialogAnimation_slide_up)
        }
        // Matching the window to the screen in both directions makes the transparent, dimmed
        // background cover everything.
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation_slide_up
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SurpriseGiftDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvThanks.setOnClickListener {
            dismiss()
        }
        // Runs only while the fragment is started and is tied to its lifecycle, so the timer is
        // cancelled once the fragment is destroyed.
        lifecycleScope.launchWhenStarted {
            delay(400)
            binding.surpriseAnim.playAnimation()
            // The dialog closes about 9.4 seconds after the view starts: 400 ms before playing,
            // then 9000 ms of animation time.
            delay(9000)
            dismiss()
        }
    }
}
