/*
 * A compound view that lets the user pick one address label out of Home, Office or a custom Other
 * label, and edit the custom label inline. Clicks land in onClick. It calls updateTagSelection to
 * restyle all three tags and, for Home and Office, trackTagSelection to send analytics.
 * selectedType is the state that updateTagSelection writes and getSelectedTag reads. setTag and
 * selectTag restore a saved label. setScreenName should run before any click so that analytics
 * carry the screen.
 */
package com.Bralenor.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.Bralenor.GtmConstants
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.TagAddressLayoutBinding
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.bralenor.srilanka.R

/**
 * Custom layout for address tag selection: home, office or a custom tag.
 * Switches backgrounds and text colors of the tags programmatically.
 */
class AddressTagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding = TagAddressLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only updateTagSelection changes this, and getSelectedTag reads it to choose which view's
     * text to return.
     */
    private var selectedType: TagType = TagType.OTHER
    /**
     * Used as both the event category and dimension 3 in every analytics event, and stays empty
     * until setScreenName is called.
     */
    private var screenName: String = ""

    private enum class TagType { HOME, OFFICE, OTHER }

    init {
        // Sends clicks on the three tags and on the edit, cancel and tick controls to onClick,
        // then starts with Other selected.
        Util.setClickListeners(
            this,
            binding.tvHomeTag,
            binding.tvOfficeTag,
            binding.llOtherTag,
            binding.editLocationTag,
            binding.cancelBtn,
            binding.tickBtn
        )
        updateTagSelection(TagType.OTHER)
    }

    /**
     * Makes the given tag the only selected one by setting selected state, background and text
     * colour on all three, so no earlier selection survives. For Other the background goes on the
     * container llOtherTag but the colour goes on its text tvOtherTag.
     */
    private fun updateTagSelection(type: TagType) {
        selectedType = type
        
        binding.tvHomeTag.isSelected = type == TagType.HOME
        binding.tvOfficeTag.isSelected = type == TagType.OFFICE
        binding.llOtherTag.isSelected = type == TagType.OTHER
        
        // Apply background and colors
        binding.tvHomeTag.background = ContextCompat.getDrawable(context, 
            if (type == TagType.HOME) R.drawable.address_tag_selected else R.drawable.address_tag_unselected)
        binding.tvOfficeTag.background = ContextCompat.getDrawable(context, 
            if (type == TagType.OFFICE) R.drawable.address_tag_selected else R.drawable.address_tag_unselected)
        binding.llOtherTag.background = ContextCompat.getDrawable(context, 
            if (type == TagType.OTHER) R.drawable.address_tag_selected else R.drawable.address_tag_unselected)
            
        binding.tvHomeTag.setTextColor(ContextCompat.getColorStateList(context, 
            if (type == TagType.HOME) R.color.dominos_blue else R.color.silver))
        binding.tvOfficeTag.setTextColor(ContextCompat.getColorStateList(context, 
            if (type == TagType.OFFICE) R.color.dominos_blue else R.color.silver))
        binding.tvOtherTag.setTextColor(ContextCompat.getColorStateList(context, 
            if (type == TagType.OTHER) R.color.dominos_blue else R.color.silver))
    }

    /**
     * Sends the same select event down two analytics paths, EventBuilder and JFlEvents, with the
     * tag name as label and screenName as category and dimension.
     */
    private fun trackTagSelection(tag: String) {
        EventBuilder.createNamed(GtmConstants.EVENT_ADDRESS_TAG_CLICK)
            .withEventCategory(screenName)
            .withEventAction("select")
            .withEventLabel(tag)
            .withDimension3(screenName)
            .track()

        JFlEvents.getInstance().generalEvents
            .setEventCategory(screenName)
            .setEventAction("select")
            .setEventLabel(tag)
            .setDimension3(screenName)
            .fireEventByName(GtmConstants.EVENT_ADDRESS_TAG_CLICK)
    }

    /**
     * A null or empty value leaves the current Other label in place and only logs.
     */
    fun setOtherTag(other: String?) {
        if (StringUtils.isNotNullOrEmpty(other)) {
            binding.tvOtherTag.text = other
        } else {
            DominosLog.logError(TAG, "Other tag value is null")
        }
    }

    /**
     * Returns the text shown on the selected tag, not a fixed key. After setTag("work") it returns
     * the Office view's text, and for Other it returns whatever custom label is currently shown.
     */
    fun getSelectedTag(): String {
        return when (selectedType) {
            TagType.HOME -> binding.tvHomeTag.text.toString()
            TagType.OFFICE -> binding.tvOfficeTag.text.toString()
            TagType.OTHER -> binding.tvOtherTag.text.toString()
        }
    }

    /**
     * Any exception thrown while handling a click is caught and only logged.
     */
    override fun onClick(view: View) {
        try {
            when (view.id) {
                R.id.tv_home_tag -> {
                    updateTagSelection(TagType.HOME)
                    trackTagSelection("Home")
                }
                R.id.tv_office_tag -> {
                    updateTagSelection(TagType.OFFICE)
                    trackTagSelection("Office")
                }
                // Selecting Other sends no select event, unlike Home and Office.
                R.id.ll_other_tag -> {
                    updateTagSelection(TagType.OTHER)
                }
                // Opens the inline editor. It logs an edit event with the current label, selects
                // Other, prefills the field with that label, then shows and focuses it.
                R.id.edit_location_tag -> {
                    EventBuilder.createNamed("address_tag_edit")
                        .withEventCategory(screenName)
                        .withEventAction("Address Tag Edit")
                        .withEventLabel(binding.tvOtherTag.text.toString())
                        .withDimension3(screenName)
                        .track()

                    updateTagSelection(TagType.OTHER)
                    binding.otherField.setText(binding.tvOtherTag.text.toString())
                    ViewUtils.showView(binding.otherFiledLl)
                    binding.otherField.requestFocus()
                    // The cursor moves to the end only when the posted runnable runs, after
                    // setText and focus are processed, so typing continues after the prefilled
                    // label.
                    binding.otherField.post {
                        val s = binding.otherField.text
                        binding.otherField.setSelection(s!!.length)
                    }
                }
                // Cancel discards the typed text and hides the editor, and the Other label keeps
                // its old value.
                R.id.cancel_btn -> {
                    binding.otherField.setText("")
                    ViewUtils.hide(binding.otherFiledLl)
                }
                // Tick copies the typed text to the Other label only when it is non-empty. Either
                // way the field is cleared and the editor hidden.
                R.id.tick_btn -> {
                    if (StringUtils.isNotNullOrEmpty(binding.otherField.text.toString())) {
                        binding.tvOtherTag.text = binding.otherField.text.toString()
                    }
                    binding.otherField.setText("")
                    ViewUtils.hide(binding.otherFiledLl)
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun setScreenName(screen: String) {
        this.screenName = screen
    }

    /**
     * Maps a saved tag to a selection, ignoring case. "home" selects Home, "office" and "work"
     * both select Office, and anything else becomes the Other label and selects Other. For
     * example, "Gym" sets the label to Gym. Null or empty logs and selects Other with the label
     * unchanged.
     */
    fun setTag(tag: String?) {
        if (StringUtils.isNotNullOrEmpty(tag)) {
            when {
                tag.equals(
                    "home",
                    ignoreCase = true
                ) -> updateTagSelection(TagType.HOME)

                tag.equals(
                    "office",
                    ignoreCase = true
                ) -> updateTagSelection(TagType.OFFICE)

                tag.equals(
                    "work",
                    ignoreCase = true
                ) -> updateTagSelection(TagType.OFFICE)

                else -> {
                    binding.tvOtherTag.text = tag
                    updateTagSelection(TagType.OTHER)
                }
            }
        } else {
            DominosLog.logError(TAG, "Tag value is null")
            updateTagSelection(TagType.OTHER)
        }
    }

    /** Selects the tag a saved address carries, as setTag does. */
    fun selectTag(tag: String?) {
        setTag(tag)
    }

    companion object {
        private val TAG = AddressTagLayout::class.java.simpleName
    }
}
