/*
 * Shows a blocking full-screen dialog holding a progress layout. getTheme supplies the full-screen
 * style, onCreateView inflates the layout binding, and onViewCreated then adjusts the dialog
 * window so that the status bar takes a translucent color.
 */
package com.Bralenor.nextGenCart.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.Bralenor.databinding.FullScreenProgressBinding
import com.bralenor.srilanka.R

class DialogFullScreenProgress : DialogFragment() {

    /**
     * Assigned only in onCreateView. Because it is lateinit, reading it before the view exists
     * throws.
     */
    lateinit var binding: FullScreenProgressBinding

    override fun getTheme(): Int = R.style.DialogThemeFullScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the DialogFragment adds the returned root view to its
        // window itself.
        binding = FullScreenProgressBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Let the window draw the system bar backgrounds
        dialog?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Set status bar color to translucent
        dialog?.window?.statusBarColor =
            androidx.core.content.ContextCompat.getColor(
                requireActivity(),
                R.color.next_gen_cart_translucent_bg
            )
    }

    companion object
}
