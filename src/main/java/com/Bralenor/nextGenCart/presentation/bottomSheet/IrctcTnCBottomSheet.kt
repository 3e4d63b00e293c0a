/*
 * Shows a dialog that lists terms text stored in preferences. Once the view exists, onViewCreated
 * wires the close handlers, parses the JSON list saved under "paymentTnc" into irctcTncItems, then
 * hands it to the list adapter. Parsing must run before setupTncList, which draws nothing while
 * the list is null. The binding is only valid between onCreateView and onDestroyView.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.databinding.NextGenCartIrctcTncBottomsheetBinding
import com.Bralenor.nextGenCart.presentation.adapter.TncAdapter
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class IrctcTnCBottomSheet : DialogFragment() {

    private var binding: NextGenCartIrctcTncBottomsheetBinding? = null
    private var irctcTncItems: ArrayList<String>? = null
    /**
     * Non-null accessor for binding, which throws if used before onCreateView or after
     * onDestroyView clears it.
     */
    private val getBinding
        get() = binding!!

    companion object {
        private val TAG = IrctcTnCBottomSheet::class.java.simpleName

        fun getTag(): String {
            return TAG
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ContactDetailDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through a clone of the inflater wrapped in NewMaterialAppTheme, so the layout
        // takes that theme regardless of the host's theme.
        binding =
            NextGenCartIrctcTncBottomsheetBinding.inflate(
                inflater.cloneInContext(
                    ContextThemeWrapper(
                        activity,
                        R.style.NewMaterialAppTheme
                    )
                ), container, false
            )
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // itself lives on.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        getIrctcTnc()
        setupTncList()
    }

    private fun getIrctcTnc() {
        // A missing key leaves irctcTncItems unchanged, which is null on the first view, so no
        // list is shown.
        val json = DominosPreferences.getInstance().getString("paymentTnc", null)
        if (json != null) {
            // The anonymous TypeToken keeps the generic ArrayList<String> type, so Gson builds a
            // list of strings.
            irctcTncItems = UtilKt.gson.fromJson(json, object : TypeToken<ArrayList<String>>(){}.type)
        }
    }

    private fun setupTncList() {
        irctcTncItems?.let {
            getBinding.rvIrctcTnc.layoutManager = LinearLayoutManager(requireActivity())
            getBinding.rvIrctcTnc.adapter = TncAdapter(it)
        }
    }

    private fun bindClickListeners() {
        getBinding.ivToolbarClose.setOnClickListener { onDoneClicked(this, it) }
        // Both the close icon and the bottomSheet container dismiss the dialog, because each
        // handler only calls dismiss.
        getBinding.bottomSheet.setOnClickListener { onCancelClicked(this, it) }
    }



    private fun onDoneClicked(irctcTncBottomSheet: IrctcTnCBottomSheet, view: View) {
        irctcTncBottomSheet.dismiss()
    }

    private fun onCancelClicked(irctcTncBottomSheet: IrctcTnCBottomSheet, view: View) {
        irctcTncBottomSheet.dismiss()
    }

}
