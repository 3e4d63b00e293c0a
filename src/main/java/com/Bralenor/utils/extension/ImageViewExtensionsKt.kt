/*
 * Sets radio-button and arrow icons on image views.
 */
package com.Bralenor.utils.extension

import androidx.appcompat.widget.AppCompatImageView
import com.bralenor.srilanka.R

fun AppCompatImageView.setRadioImage(selected: Boolean) {
    setImageResource(
        if (selected)
            R.drawable.ic_radio_button_blue_new
        else
            R.drawable.ic_radio_green_unselected_nexgen
    )
}

fun AppCompatImageView.setUpArrowImage() {
    setImageResource(R.drawable.ic_up_arrow_nexgen)
    // Turns the up arrow a quarter turn clockwise, so it points right.
    rotation = 90f
}
