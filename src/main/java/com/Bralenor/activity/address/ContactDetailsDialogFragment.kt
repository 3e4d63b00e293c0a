/*
 * Shows a dialog where the user enters a name and mobile number, prefilled from stored
 * preferences, and passes the result to a DetailsCallback. setupViews wires two close paths and
 * one save path, and each path logs the same event to both analytics clients. Saving writes the
 * name and mobile back to preferences, calls userDetails and then dismisses. The saved flag links
 * the save path to onDestroy, so onDismiss fires only when the fragment is destroyed without a
 * save.
 */
package com.Bralenor.activity.address

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.Bralenor.activity.BaseActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.ContactDetailsDialogFragmentBinding
import com.Bralenor.models.UserDetail
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.addAfterTextChangedListenerInput
import com.Bralenor.utils.extension.addDigitsOnlyTextWatcher
import com.Bralenor.utils.extension.addPaddingFromInsets
import com.Bralenor.utils.extension.isExpectedLength
import com.bralenor.srilanka.R

class ContactDetailsDialogFragment : DialogFragment() {

    private lateinit var binding: ContactDetailsDialogFragmentBinding
    /**
     * Set only by the save button; onDestroy reads it to decide whether to report a plain
     * dismissal.
     */
    private var saved = false
    /**
     * True when no stored first name existed at setup; it stays true even if the user types a
     * name, and it is passed as the second argument of userDetails.
     */
    private var needsProfileUpdate = false
    /**
     * A plain field with no saved state, so a recreated fragment has no callback until setCallback
     * is called again; every call uses ?. and is skipped while it is null.
     */
    private var callback: DetailsCallback? = null

    companion object {
        val TAG: String = ContactDetailsDialogFragment::class.java.simpleName

        fun newInstance() = ContactDetailsDialogFragment()

    }

    fun setCallback(callback: DetailsCallback?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is already in place when the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ContactDetailDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cloning the inflater with a theme wrapper inflates the views with NewMaterialAppTheme
        // whatever theme the host activity uses.
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(activity, R.style.NewMaterialAppTheme)
        )
        binding = ContactDetailsDialogFragmentBinding.inflate(themedInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers every exit except save: the close button, the root tap and any other dismissal.
        if (!saved) {
            callback?.onDismiss()
        }
    }

    public override fun onResume() {
        // Sent on every resume, so returning to the dialog logs the screen again.
        BaseActivity.sendScreenViewEvent("Add_Contact_Details")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addPaddingFromInsets()
        
        val preferences = DominosPreferences.getInstance()
        // The popup flag is cleared as soon as the view exists, even if the user later closes
        // without saving.
        preferences.putBoolean("pref_show_guest_contact_details_popup", false)
        setupViews()
    }

    private fun setupViews() {
        binding.inputLayoutName.hint = getString(R.string.hint_name)
        // Tapping the root layout counts as an outside click: the dialog dismisses first, then the
        // event is tracked.
        binding.constraintRoot.setOnClickListener { 
            dismiss()
            EventBuilder.createNamed("Add_contact_details_events")
                .withEventCategory("Add_Contact_Details")
                .withEventAction("Closed")
                .withEventLabel("outside click")
                .withDimension3("Add_Contact_Details")
                .track()
            JFlEvents.factory.getInstance().generalEvents.setCategory("Add_Contact_Details").setAction("Closed").setLabel("outside click").setScreenName("Add_Contact_Details").send("Add_contact_details_events")
        }
        binding.closeButton.setOnClickListener { 
            dismiss()
            EventBuilder.createNamed("Add_contact_details_events")
                .withEventCategory("Add_Contact_Details")
                .withEventAction("Closed")
                .withEventLabel("X")
                .withDimension3("Add_Contact_Details")
                .track()
            JFlEvents.factory.getInstance().generalEvents.setCategory("Add_Contact_Details").setAction("Closed").setLabel("X").setScreenName("Add_Contact_Details").send("Add_contact_details_events")
       }
        binding.saveButton.setOnClickListener {
            // Set before dismiss so that onDestroy does not also report onDismiss.
            saved = true
           val userDetail = buildUserDetail()
            val preferences = DominosPreferences.getInstance()
            // The stored mobile is the value after stripLeadingZero, so the next prefill shows
            // that form.
            preferences.putString("pref_first_name", userDetail.firstName)
            preferences.putString("pref_user_mobile", userDetail.mobile)
            callback?.userDetails(userDetail, needsProfileUpdate)
            dismiss()
            EventBuilder.createNamed("Add_contact_details_events")
                .withEventCategory("Add_Contact_Details")
                .withEventAction("Save Contact Details")
                .withEventLabel("Clicked")
                .withDimension3("Add_Contact_Details")
                .track()
            JFlEvents.factory.getInstance().generalEvents.setCategory("Add_Contact_Details").setAction("Save Contact Details").setLabel("Clicked").setScreenName("Add_Contact_Details").send("Add_contact_details_events")           }
        // Both watchers recompute the same state, but only the number's length decides it; the
        // name is never checked.
        binding.etNumber.addDigitsOnlyTextWatcher { updateSaveButtonState() }
        binding.etName.addAfterTextChangedListenerInput {  updateSaveButtonState() }
        // A blank stored name leaves the field empty and marks the profile for a server update.
        if(!StringUtils.isBlankOrNull(DominosPreferences.getInstance().getString("pref_first_name", "")))
            binding.etName.setText(DominosPreferences.getInstance().getString("pref_first_name", ""))
        else
            needsProfileUpdate = true
        if(!StringUtils.isBlankOrNull(DominosPreferences.getInstance().getString("pref_user_mobile", "")))
            binding.etNumber.setText(DominosPreferences.getInstance().getString("pref_user_mobile", ""))
        // Posting defers the work until after layout, so the cursor moves to the end of any
        // prefilled number before focus is requested.
        binding.etNumber.post {
            if (!StringUtils.isBlankOrNull(binding.etNumber.text.toString()))
                binding.etNumber.setSelection(binding.etNumber.text.toString().length)
            binding.etNumber.requestFocus()
        }
    }
    private fun buildUserDetail(): UserDetail {
        val userDetail = UserDetail()
        userDetail.firstName = binding.etName.text.toString()
        // Last name and email cannot be edited here; they come from preferences and default to
        // empty strings.
        userDetail.lastName = DominosPreferences.getInstance().getString("pref_last_name", "")
        userDetail.email = DominosPreferences.getInstance().getString("pref_email", "")
        userDetail.mobile = Util.stripLeadingZero(binding.etNumber.text.toString())
        return userDetail
    }

    private fun updateSaveButtonState() {
        // Enablement depends only on isExpectedLength of the number text.
        binding.saveButton.isEnabled = binding.etNumber.text.toString().isExpectedLength()
    }
    /**
     * userDetails receives the entered details, and onDismiss reports that the dialog closed
     * without a save.
     */
    interface DetailsCallback {
        fun userDetails(userDetails: UserDetail, needToUpdateProfileServer: Boolean)
        fun onDismiss()
    }
}
