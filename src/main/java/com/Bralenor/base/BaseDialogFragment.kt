/*
 * Base for dialog fragments that keeps the attached context and builds a dialog that routes the
 * system back press to the abstract onBackPressed(true). It makes the dialog window's status bar
 * transparent on every start and offers a dismiss that skips finishing activities.
 */
package com.Bralenor.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.extension.StatusBarUtil

abstract class BaseDialogFragment : DialogFragment() {
    companion object {
        val TAG: String = BaseDialogFragment::class.java.simpleName
    }

    /**
     * Set in onAttach; reading contextInstance or creating the dialog before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    val contextInstance: Context
        get() = mContext

    val activityInstance: Activity?
        get() = activity

    /**
     * If building the custom dialog throws, the error is logged and the default DialogFragment
     * dialog is returned, which lacks the back-press routing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        try {
            return object : Dialog(mContext, theme) {
                override fun onBackPressed() {
                    // true marks a physical back press; the subclass's onBackPressed handles it.
                    this@BaseDialogFragment.onBackPressed(true)
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
            return super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.let { StatusBarUtil.makeStatusBarTransparent(it) }
        }
    }

    abstract fun onBackPressed(isPhysical: Boolean)

    /**
     * Dismisses only while a host activity exists and is not finishing; any exception from dismiss
     * is logged and swallowed.
     */
    fun safeDismiss() {
        try {
            activityInstance?.let {
                if (!activityInstance!!.isFinishing) {
                    dismiss()
                }
            }

        } catch (e: java.lang.Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

}
