/*
 * Restyles a Material Snackbar in place. The message and action text get in-app text appearances,
 * and the background is tinted charcoal grey.
 */
package com.Bralenor.utils.extension

import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bralenor.srilanka.R
import com.google.android.material.snackbar.Snackbar

fun Snackbar.applyStyle() {
    // Looks up the snackbar_text and snackbar_action views inside the Snackbar's own layout.
    val tv = view.findViewById<TextView>(R.id.snackbar_text)
    tv.setTextAppearance(context, R.style.SnackBarLabelInApp)
    val action = view.findViewById<Button>(R.id.snackbar_action)
    action.setTextAppearance(context, R.style.SnackBarActionInApp)
    setBackgroundTint(ContextCompat.getColor(context, R.color.charcoal_grey))
}
