/*
 * Recolours a drawable in place according to its concrete type, and toggles a Material Chip's
 * outline colour while keeping a list of selected chip texts in step with the chip state.
 */
package com.Bralenor.utils.extension

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import androidx.core.content.ContextCompat
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import com.google.android.material.chip.Chip

fun Drawable.setDrawableColor(colorInt: Int) {
    // Only GradientDrawable, ShapeDrawable and ColorDrawable are handled, and any other drawable
    // is left unchanged.
    when (this) {
        is GradientDrawable -> {
            this.setColor(colorInt)
        }

        is ShapeDrawable -> {
            this.paint.color = colorInt
        }

        is ColorDrawable -> {
            this.color = colorInt
        }
    }
}


fun Chip.updateChipSelection(isChecked: Boolean, context: Context, selectedQues: ArrayList<String>) {
    // Vibrates on every call, whether the chip is checked or unchecked.
    Util.vibrateDevice()
    if (isChecked) {
        chipStrokeColor = ContextCompat.getColorStateList(context, R.color.dominos_blue)
        selectedQues.add(text.toString())
    } else {
        chipStrokeColor = ContextCompat.getColorStateList(context, R.color.space_grey_outlines)
        // The list holds chip text, so remove drops only the first entry equal to this text, and
        // add can store duplicates.
        selectedQues.remove(text.toString())
    }
}
