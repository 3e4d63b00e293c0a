/*
 * Keeps soft-update nudge state in shared preferences across app sessions, driven by the cached
 * remote config. onAppSessionStarted runs first in each session. It stamps a new session id,
 * detects an installed update from the saved previous version, and lifts the flush block once its
 * configured hours pass. The nudge checks read and write counters, a comma-joined list of session
 * ids and a once-per-session flag. setFlushState blocks nudges and records when, so the next
 * session start can time the reset.
 */
package com.Bralenor.inappupdate.util

import com.Bralenor.MyApplication
import com.Bralenor.inappupdate.event.InAppUpdateEvents
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.Bralenor.utils.VersionComparator
import java.util.concurrent.TimeUnit

class InAppUpdateUtil {

    companion object {
        /**
         * Must run before any nudge check in a session, since those checks key on the session id
         * and the flag written here; the screen name only goes to the install-success event.
         */
        fun onAppSessionStarted(screen: String) {
            val preferences = DominosPreferences.getInstance()
            preferences.putBoolean(
                "is_update_nudge_displayed_this_session",
                false
            )
            // The current time in millis serves as the session id, which shouldShowInstallNudge
            // appends to its session list.
            preferences.putString(
                "app_session",
                System.currentTimeMillis().toString()
            )

            val previousVersion = getPreviousVersion()
            val currentVersion = getCurrentVersionName()
            // An empty saved version means nothing is reported. When the running version compares
            // newer than the saved one, the update counts as installed: the event fires and the
            // counters reset, and clearing the saved version stops it firing again next session.
            if (previousVersion?.isNotEmpty() == true && VersionComparator().compare(
                    currentVersion,
                    previousVersion
                ) > 0
            ) {
                InAppUpdateEvents.getInstance().sendInstallSuccess(screen)
                preferences.putInt("soft_update_nudge_displayed_count", 0)
                clearInstallNudgeSessions()
                preferences.putString("soft_update_previous_version_number", "")
            }
            val updateConfig = Util.getCachedConfigResponse(MyApplication.getInstance())

            // Elvis binds before the comparison, so a missing config or flush hours count as 0 and
            // skip the expiry check.
            if (isFlushed() && updateConfig?.softUpdate?.flushAfterHours ?: 0 > 0) {
                // A zero stamp means setFlushState never ran, so nothing resets. Example: with
                // flushAfterHours 24 and a stamp at T, the reset happens at the first session
                // start at or after T + 86,400,000 ms; setFlushState(false) then restamps the
                // time.
                val blockTimeStamp =
                    preferences.getLong("soft_block_time_stamp", 0)
                // Reset the soft update state once the flush period has elapsed
                if (blockTimeStamp > 0 && System.currentTimeMillis() >= blockTimeStamp + TimeUnit.HOURS.toMillis(
                        updateConfig.softUpdate.flushAfterHours.toLong()
                    )
                ) {
                    preferences.putBoolean(
                        "is_update_nudge_displayed_this_session",
                        false
                    )
                    preferences.putInt(
                        "soft_update_nudge_displayed_count",
                        0
                    )
                    preferences.putString(
                        "soft_update_install_nudge_session_list",
                        ""
                    )
                    preferences.putString("soft_update_previous_version_number", "")
                    setFlushState(false)
                }
            }
        }

        /**
         * Counts the distinct sessions in which the install nudge was allowed, recording the
         * current one the first time it is seen; repeat calls in that session return true.
         * Example: with a limit of 3 and list "a,b,c", new session d finds three entries, sets the
         * flush block and returns false.
         */
        fun shouldShowInstallNudge(): Boolean {
            val updateConfig = Util.getCachedConfigResponse(MyApplication.getInstance())
            if (updateConfig?.isSoftUpdateEnabled() == true) {
                val installNudgeVisibleCountPerSession =
                    updateConfig.getInstallNudgeVisibleCountPerSession()
                val preferences = DominosPreferences.getInstance()
                val appSession =
                    preferences.getString("app_session", "")
                val installSessionList = preferences.getString(
                    "soft_update_install_nudge_session_list",
                    ""
                )
                var isVisible: Boolean
                // An empty list skips the limit, so the first session is always allowed while the
                // feature is enabled, even with a limit of 0.
                if (installSessionList.isNullOrEmpty()) {
                    preferences.putString(
                        "soft_update_install_nudge_session_list",
                        appSession!!
                    )
                    isVisible = true
                } else {
                    // Case-insensitive substring test on the whole joined string, not an exact
                    // match against split entries.
                    if (!installSessionList?.contains(
                            appSession.toString(),
                            true
                        )!!
                    ) {
                        val installedSessions = installSessionList.split(",")
                        if (installedSessions.size >= installNudgeVisibleCountPerSession) {
                            setFlushState(true)
                            return false
                        }
                        val sessions = "$installSessionList,$appSession"
                        preferences.putString(
                            "soft_update_install_nudge_session_list",
                            sessions
                        )
                        isVisible = true
                    } else {
                        isVisible = true
                    }
                }
                return isVisible
            }
            return false
        }

        /**
         * True until markUpdateNudgeDisplayed sets the flag; onAppSessionStarted clears it again,
         * so the update nudge shows at most once per session.
         */
        fun canShowUpdateNudge(): Boolean {
            val preferences = DominosPreferences.getInstance()
            return !preferences.getBoolean(
                "is_update_nudge_displayed_this_session",
                false
            )
        }

        fun isFlushed(): Boolean {
            val preferences = DominosPreferences.getInstance()
            return preferences.getBoolean("soft_update_flush", false)
        }

        /**
         * Must be called before the update takes effect, so that a later onAppSessionStarted can
         * see the newer running version.
         */
        fun savePreviousVersion() {
            val currentVersion = Util.getAppVersionName(MyApplication.getInstance())
            val preferences = DominosPreferences.getInstance()
            preferences.putString(
                "soft_update_previous_version_number",
                currentVersion!!
            )
        }

        fun getCurrentVersionName(): String {
            return Util.getAppVersionName(MyApplication.getInstance())
        }

        fun getPreviousVersion(): String? {
            val preferences = DominosPreferences.getInstance()
            return preferences.getString("soft_update_previous_version_number", "")
        }

        /**
         * True only when soft update is enabled and the running version compares at or below the
         * configured target. A present but disabled block resets all nudge state and the flush
         * block; a missing block leaves state untouched.
         */
        fun checkVersionAndNudge(): Boolean {
            val updateConfig = Util.getCachedConfigResponse(MyApplication.getInstance())
            if (updateConfig?.hasSoftUpdate() == true) {
                if (updateConfig.isSoftUpdateEnabled()) {
                    val currentVersionName = getCurrentVersionName()
                    return currentVersionName.isVersionAtMost(updateConfig.getUpdateVersion())
                } else {
                    val preferences = DominosPreferences.getInstance()
                    preferences.putBoolean(
                        "is_update_nudge_displayed_this_session",
                        false
                    )
                    preferences.putInt("soft_update_nudge_displayed_count", 0)
                    preferences.putString(
                        "soft_update_install_nudge_session_list",
                        ""
                    )
                    preferences.putString("soft_update_previous_version_number", "")
                    setFlushState(false)
                }
            }
            return false
        }

        fun getNudgeDisplayedCount(): Int {
            val preferences = DominosPreferences.getInstance()
            return preferences.getInt("soft_update_nudge_displayed_count", 0)
        }

        /**
         * Callers must invoke this after showing a nudge; shouldShowUpdateNudge only reads the
         * count.
         */
        fun incrementNudgeDisplayedCount() {
            val preferences = DominosPreferences.getInstance()
            val count = preferences.getInt("soft_update_nudge_displayed_count", 0)
            preferences.putInt("soft_update_nudge_displayed_count", count + 1)
        }

        /**
         * Allowed while the lifetime display count is below the limit: with a limit of 2, counts 0
         * and 1 pass and 2 fails. A disabled config sets the flush block, restamping its time on
         * every call.
         */
        fun shouldShowUpdateNudge(): Boolean {
            val updateConfig = Util.getCachedConfigResponse(MyApplication.getInstance())
            return if (updateConfig?.isSoftUpdateEnabled() == true) {
                val updateNudgeVisibleCount = updateConfig.getUpdateNudgeVisibleCount()
                getNudgeDisplayedCount() < updateNudgeVisibleCount
            } else {
                setFlushState(true)
                false
            }
        }


        fun clearInstallNudgeSessions() {
            DominosPreferences.getInstance()
                .putString("soft_update_install_nudge_session_list", "")
        }

        /**
         * Both writes happen for either value, so the stamp marks the last state change, which the
         * flush period in onAppSessionStarted is measured from.
         */
        fun setFlushState(flushed: Boolean) {
            DominosPreferences.getInstance()
                .putBoolean("soft_update_flush", flushed)
            DominosPreferences.getInstance()
                .putLong("soft_block_time_stamp", System.currentTimeMillis())
        }

        fun markUpdateNudgeDisplayed() {
            DominosPreferences.getInstance().putBoolean(
                "is_update_nudge_displayed_this_session",
                true
            )
        }

    }

}
