package com.Bralenor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.Bralenor.Controllers.NewCatalogController
import com.Bralenor.MyApplication
import com.Bralenor.repository.MenuRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.singular.sdk.Singular

/**
 * Facade over the app's SharedPreferences file. Provides typed
 * `getString/putString/...` accessors plus a per-key encryption bridge for
 * a small set of "sensitive" keys, and runs the side effects of a
 * store change.
 *
 * ## Batched writes
 *
 * For callers that touch many keys in one go, wrap the writes in
 * [startBatch] / [flush]. While a batch is open every `put*` writes to
 * a single shared [editor] and applies are deferred until [flush].
 * Outside a batch, each `put*` opens its own editor, applies it
 * immediately, and closes it.
 */
class DominosPreferences private constructor(context: Context) {

    private val prefs = context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
    /** Open editor shared across `put*` calls inside a batch. Always null outside one. */
    private var editor: SharedPreferences.Editor? = null
    /** True while writes are wrapped in [startBatch] / [flush]. */
    private var batching = false

    companion object {

        @Volatile
        private var instance: DominosPreferences? = null

        @JvmStatic
        fun getShared()= getInstance()

        /**
         * The volatile field lets later calls skip the lock; the second null check inside the lock
         * stops two threads from each building an instance. It is built from
         * MyApplication.getInstance(), never from a caller's context.
         */
        @JvmStatic
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: DominosPreferences(MyApplication.getInstance()).also { instance = it }
        }

    }

    /** End an open batch (if any) and commit pending writes. Safe to call when no batch is active. */
    fun flush() = endBatch()

    private fun endBatch() {
        // Clear batching before dropping the editor, so the next put opens and applies its own
        // editor instead of joining a finished batch.
        batching = false
        editor?.apply()
        editor = null
    }

    /**
     * Outside a batch, commit this call's pending write immediately (apply + drop).
     * Inside a batch, leave the editor open so subsequent puts can merge in.
     */
    private fun commitPending() {
        // Inside a batch the editor stays open and every put is applied together at flush.
        if (!batching) {
            editor?.apply()
            editor = null
        }
    }

    /** Lazily opens the editor used by the next `put*` call (no-op inside a batch). */
    @SuppressLint("CommitPrefEdits")
    private fun ensureEditor() {
        // Inside a batch this reuses the editor from beginBatch, so startBatch should only be
        // called when no batch is open. A second call replaces the editor and its unapplied writes
        // are lost.
        if (!batching && editor == null) {
            editor = prefs.edit()
        }
    }

    /** Allow callers to write multiple preferences with a single editor application */
    @SuppressLint("CommitPrefEdits")
    private fun beginBatch() {
        batching = true
        editor = prefs.edit()
    }

    fun getDouble(key: String, defaultValue: Double): Double {
        return prefs.getString(key, defaultValue.toString())?.toDouble() ?: defaultValue
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return prefs.getLong(key, defaultValue)
    }

    fun getString(
        key: String, defaultValue: String?,
    ): String? {
        val value = prefs.getString(key, defaultValue)
        // Null or empty values are returned as they are and never reach decryption. A non-empty
        // default for a sensitive key is passed to decryption too.
        if (StringUtils.isEmpty(value)) {
            return value
        } // Nothing to decrypt

        // This key list must match the one in putString, or a value is written encrypted and read
        // back raw, or the reverse.
        return if (key == "pref_user_mobile" || key == "pref_user_mobile_address" ||
            key == "pref_email" || key == "pref_email_address" || key == "address" ||
            key == "pickup_user_address" || key == "temp_address"
        ) {
            EncryptionUtil.decryptValue(MyApplication.getInstance(), value, true, key)
        } else {
            value
        }
    }

    fun getBoolean(
        key: String,
        defaultValue: Boolean,
    ): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun contains(key: String): Boolean {
        return prefs.contains(key)
    }

    fun remove(vararg keys: String): DominosPreferences {
        ensureEditor()
        keys.forEach { editor?.remove(it) }
        commitPending()
        return this
    }

    fun putDouble(
        key: String,
        value: Double,
    ): DominosPreferences {
        ensureEditor()
        editor?.putString(key, value.toString())
        commitPending()
        return this
    }

    fun putInt(
        key: String, value: Int,
    ): DominosPreferences {
        ensureEditor()
        editor?.putInt(key, value)
        commitPending()
        return this
    }

    fun putLong(
        key: String,
        value: Long,
    ): DominosPreferences {
        ensureEditor()
        editor?.putLong(key, value)
        commitPending()
        return this
    }

    fun putString(key: String, immutableValue: String): DominosPreferences {
        ensureEditor()
        // The store-ID key is matched ignoring case. Every "DPI" is removed, e.g. "DPI123" becomes
        // "123".
        val finalValue = if (key.equals("pref_store_id", true) && immutableValue.contains("DPI")) {
            immutableValue.replace("DPI", "")
        } else {
            immutableValue
        }

        // Snapshot the old store ID before it's overwritten below
        val oldStoreId = prefs.getString("pref_store_id", "")

        // Store value with appropriate format (encrypted for sensitive data)
        when (key) {
            "pref_user_mobile", "pref_user_mobile_address", "pref_email", "pref_email_address",
            "address", "pickup_user_address", "temp_address",
            -> {
                val encryptedValue = finalValue.let { EncryptionUtil.encryptValue(MyApplication.getInstance(), it) }
                editor?.putString(key, encryptedValue)
            }

            else -> {
                editor?.putString(key, finalValue)
            }
        }

        // Apply the batch if this put was called outside an active batch
        commitPending()

        // Handle any special cases
        if (key.equals("pref_store_id", true)) {
            MyApplication.getInstance().personalizedData = null
            // Inside an open batch this write joins the same editor. Otherwise it is applied on
            // its own.
            getInstance().putBoolean("pref_is_home_load", true)
            if (UtilKt.isNxgEnabledForStore()) {
                // Menu data is fetched again only when the ID changes, ignoring case. The other
                // branch refreshes the menu on every store-ID write.
                if (!oldStoreId.equals(finalValue, true)) {
                    NewCatalogController.fetchMenuLoadData()
                }
            } else {
                MenuRepository(MyApplication.getInstance()).refreshMenu()
            }
            FirebaseCrashlytics.getInstance().log("selected-store ::$finalValue")
            Util.resetStoreData()
            Util.resetStoreCache()
            PrefUtil.remove2(MyApplication.getInstance(), "pref_cohort_id")
            MyApplication.getInstance().isUpdateAvailable = false
        }
        if (key.equals("user_id", true)) {
            // The key is matched ignoring case, and the unencrypted value is passed on every
            // write.
            Singular.setCustomUserId(finalValue)
        }
        return this
    }

    fun putBoolean(
        key: String,
        value: Boolean,
    ): DominosPreferences {
        ensureEditor()
        when (key) {
            "pref_is_delivery" -> {
                // True only when the stored flag differs from the new value. Writing the same
                // value leaves the application state alone. The read sees applied prefs, not
                // values pending in an open batch.
                if ((getBoolean(key, false) && !value) || (!getBoolean(key, false) && value)
                ) {
                    MyApplication.getInstance().isActivityVisible = false
                    MyApplication.getInstance().isLocationReady = false
                    MyApplication.getInstance().recentSearches.clear()
                }

            }
        }
        editor?.putBoolean(key, value)
        commitPending()
        return this
    }

    /** Start an editor batch; caller must invoke flush() when done. */
    fun startBatch(): DominosPreferences {
        beginBatch()
        return this
    }

    // The accessors under the other names the screens call them by.

    fun getStringFromSharedPreferences(key: String, defaultValue: String?): String? = getString(key, defaultValue)

    fun getBooleanFromSharedPreferences(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    fun get(key: String, defaultValue: String?): String? = getString(key, defaultValue)

    fun put(key: String, value: String): DominosPreferences = putString(key, value)

    fun setString(key: String, value: String): DominosPreferences = putString(key, value)
}
