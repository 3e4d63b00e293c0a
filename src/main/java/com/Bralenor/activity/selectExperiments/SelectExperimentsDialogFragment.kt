/*
 * A dialog lets the user pick variants and enable experiments, using `ExperimentRowAdapter` rows
 * backed by `ExperimentManager`'s shared map. Skip and back only dismiss it, so edits stay in
 * memory and are not written. Submit persists the current choices, and Reset clears every stored
 * value. Both then show a message whose callback restarts the app in a new task and ends this
 * process.
 */
package com.Bralenor.activity.selectExperiments

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.SelectExperimentsBinding
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class SelectExperimentsDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: SelectExperimentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `setStyle` is called in `onCreate`, before the dialog exists, so the style applies to
        // it.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The inflater is cloned with a themed wrapper, so the layout inflates with
        // `NewMaterialAppTheme` whatever the host's theme is.
        binding = SelectExperimentsBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(activityInstance, R.style.NewMaterialAppTheme)
            ), container, false
        )
        setClickListener()
        inIt()
        return binding.root
    }

    override fun onDestroy() {
        MyApplication.getInstance().selectedAddressId = "Home Screen"
        super.onDestroy()
    }

    private fun inIt() {
        setupRecyclerView()
    }

    // Relaunches the app's launcher activity in a fresh task and ends the current process
    private fun restartApp() {
        val context = requireContext()
        val packageManager = context.packageManager
        val launchIntent = packageManager.getLaunchIntentForPackage(context.packageName)
        // `makeRestartActivityTask` clears the task and starts the launcher component as its new
        // root.
        context.startActivity(Intent.makeRestartActivityTask(launchIntent?.component))
        // Exiting right after the start discards in-memory state, including the edited experiment
        // map.
        Runtime.getRuntime().exit(0)
    }

    private fun setupRecyclerView() {
        binding.rvSelectExpr.apply {
            layoutManager = LinearLayoutManager(activityInstance)
            // The adapter is set only when `activityInstance` is non-null; otherwise the list has
            // no adapter.
            adapter = activityInstance?.let {
                ExperimentRowAdapter(it, binding.rvSelectExpr)
            }
        }
    }

    private fun setClickListener() {
        Util.setClickListeners(this, binding.buttonSkip, binding.buttonReset, binding.buttonSubmit)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Nothing is written here, and the rows' edits remain in `ExperimentManager`'s map for
            // the rest of the process.
            R.id.button_skip -> {
                dismiss()
            }

            R.id.button_Submit -> {
                // Preferences are written before the message is shown; the restart waits for the
                // dialog's callback.
                ExperimentManager.applyExperimentPrefs(false)
                Util.showErrorDialogWithCallback(
                    activityInstance,
                    resources.getString(R.string.experimental_features_popup_text),
                    resources.getString(R.string.saved_popup_text),
                ) {
                    restartApp()
                }
            }

            R.id.button_Reset -> {
                // Reset clears stored values regardless of what the rows currently show.
                ExperimentManager.applyExperimentPrefs(true)
                Util.showErrorDialogWithCallback(
                    activityInstance,
                    resources.getString(R.string.experimental_features_popup_text),
                    resources.getString(R.string.reset_popup_text),
                ) {
                    restartApp()
                }
            }
        }
    }

    /**
     * Back, physical or not, behaves like Skip.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        dismiss()
    }
}
