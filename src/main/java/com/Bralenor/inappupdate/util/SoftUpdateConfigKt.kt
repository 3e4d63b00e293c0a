/*
 * Null-safe readers over the cached config's soft-update block, falling back to null, 0 or an
 * empty string when the block or value is missing. Also holds predicates over Play Core install
 * and availability codes, and a mapping from update mode to update type.
 */
package com.Bralenor.inappupdate.util

import com.Bralenor.inappupdate.UpdateMode
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.utils.VersionComparator
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * False when the config or its block is null, whatever the other fields hold.
 */
fun BaseConfigResponse?.isSoftUpdateEnabled(): Boolean {
    return this?.softUpdate != null && this.softUpdate.enable
}

/**
 * An empty CTA string comes back as null, so callers handle one absent case.
 */
fun BaseConfigResponse?.getInstallNudgeCta(): String? {
    return if (this?.softUpdate != null && this.softUpdate.installNudgeCta?.isNotEmpty() == true) {
        this.softUpdate.installNudgeCta
    } else {
        null
    }
}

/**
 * Non-positive timestamps collapse to 0.
 */
fun BaseConfigResponse?.getInstallNudgeCloseTimeStamp(): Long {
    return if (this?.softUpdate != null && this.softUpdate.installNudgeCloseTimeStamp > 0) {
        this.softUpdate.installNudgeCloseTimeStamp
    } else {
        0
    }
}

fun BaseConfigResponse?.getInstallNudgeMessage(): String? {
    return if (this?.softUpdate != null && this.softUpdate.installNudgeMessage?.isNotEmpty() == true) {
        this.softUpdate.installNudgeMessage
    } else {
        null
    }
}

/**
 * Defaults to 0, which makes shouldShowUpdateNudge refuse every time.
 */
fun BaseConfigResponse?.getUpdateNudgeVisibleCount(): Int {
    return this?.softUpdate?.updateNudgeVisibleCount ?: 0
}

/**
 * Never null: a missing or empty target yields an empty string, which goes straight to the version
 * comparator.
 */
fun BaseConfigResponse?.getUpdateVersion(): String {
    return if (this?.softUpdate != null && this.softUpdate.updateVersion?.isNotEmpty() == true) {
        this.softUpdate.updateVersion
    } else {
        ""
    }
}

/**
 * True for a present block even when disabled; checkVersionAndNudge uses this to reset state.
 */
fun BaseConfigResponse?.hasSoftUpdate(): Boolean {
    return this?.softUpdate != null
}

fun BaseConfigResponse?.getInstallNudgeVisibleCountPerSession(): Int {
    return this?.softUpdate?.installNudgeVisibleCountPerSession ?: 0
}

fun Int.isCanceledStatus() = this == InstallStatus.CANCELED

fun Int.isDownloadedStatus() = this == InstallStatus.DOWNLOADED

fun Int.isDownloadingStatus() = this == InstallStatus.DOWNLOADING

fun Int.isFailedStatus() = this == InstallStatus.FAILED

fun Int.isUpdateAvailableStatus() = this == UpdateAvailability.UPDATE_AVAILABLE

fun UpdateMode.isFlexibleUpdate(): Boolean {
    return this == UpdateMode.FLEXIBLE
}

/**
 * Every mode other than FLEXIBLE maps to IMMEDIATE.
 */
fun UpdateMode.getUpdateTypeCode(): Int {
    return if (isFlexibleUpdate()) {
        AppUpdateType.FLEXIBLE
    } else {
        AppUpdateType.IMMEDIATE
    }
}

/**
 * True when the comparator orders this version equal to or before requiredVersion.
 */
fun String.isVersionAtMost(requiredVersion: String): Boolean {
    return VersionComparator().compare(this, requiredVersion) <= 0
}
