/*
 * Runs the device location flow for one activity: attachActivity stores the activity and lifecycle
 * owner, and startLocationFlow either asks for fine and coarse permission or goes straight to
 * requestLocationUpdates, which checks location settings before waiting for a fix. Every step
 * reports a LocationStatus through the shared locationLiveData returned by startLocationTracking.
 * The activity must forward its onRequestPermissionsResult and onActivityResult calls, which
 * resume the flow for codes 999 (permission prompt), 998 (settings dialog) and 997 (app settings
 * screen). The first fix is saved to preferences and posted, and then both the updates and the 10
 * second timeout are cancelled.
 */
package com.Bralenor.jfllocation

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.bralenor.srilanka.R
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import java.util.concurrent.TimeUnit

/**
 * JfL location logic will be managed through this class
 */
class JflLocationManagerImpl(
    private var handlePermanentlyDeniedCase: Boolean = true,
) : JflLocationManager {
    /**
     * Set only by attachActivity; both result callbacks return early while it is unset, because
     * reading an unset lateinit throws.
     */
    private lateinit var activity: Activity
    /**
     * Also set by attachActivity; stopObserving reads it, so calling stopObserving before
     * startLocationTracking throws UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private var fusedClient: FusedLocationProviderClient? = null
    /**
     * Wall-clock millis at which requestLocationUpdates last began; each result's
     * locationFetchTime is measured from this value.
     */
    var lastFetchTime = 0L
        private set

    /**
     * Single channel for every status this class emits; startLocationTracking returns this same
     * instance on every call.
     */
    private val locationLiveData: SingleLiveEvent<JflLocationData> = SingleLiveEvent()
    /**
     * Main-thread handler whose only posted task is the 10 second no-fix timeout, so clearing all
     * of its callbacks cancels that timeout.
     */
    private val handler = Handler(Looper.getMainLooper())

    val permissionLiveData = SingleLiveEvent<Boolean>()

    override fun stopObserving() {
        // Removes observers only; any running location updates and any pending timeout keep going.
        locationLiveData.removeObservers(lifecycleOwner)
    }

    /**
     * Start fetching location .
     */
    override fun startLocationTracking(
        activity: AppCompatActivity,
        lifecycleOwner: LifecycleOwner,
    ): LiveData<JflLocationData> {
        // The activity must be stored first, because startLocationFlow uses it for the permission
        // check and the request.
        attachActivity(activity, lifecycleOwner)
        startLocationFlow()
        return locationLiveData
    }

    /**
     * Invoke from activity onRequestPermissionsResult()
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Results that arrive before startLocationTracking are ignored, because every branch below
        // needs the activity.
        if (!::activity.isInitialized) return

        // 999 is the location permission request
        if (requestCode == 999) {
            // Branches are tried in order: only the first result, the fine location entry, decides
            // a grant, and the stored deny flag is read only after a denial.
            when {
                // Location granted — proceed
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    UtilKt.markSortingApplied()
                    locationLiveData.postValue(
                        JflLocationData(
                            LocationStatus.LOCATION_USER_PERMISSION_GRANTED,
                            null,
                            0,
                        ),
                    )
                    // Clearing the flag means a later denial is handled as a first denial again.
                    PrefUtil.setBoolean(activity, "is_location_permission_deny", false)
                    // Permission alone is not enough; this next checks the device location
                    // settings before subscribing.
                    requestLocationUpdates()
                }
                // Permanent denial — go to settings
                PrefUtil.getBoolean(
                    activity,
                    "is_location_permission_deny",
                    false,
                ) -> {
                    // After setHandlePermanentlyDenied(false), the status is posted instead and
                    // the caller decides what to show.
                    if (handlePermanentlyDeniedCase) {
                        showSettingsDialog()
                    } else {
                        locationLiveData.postValue(
                            JflLocationData(
                                LocationStatus.LOCATION_PERMISSION_PERMANENTLY_DENIED,
                                null,
                                0,
                            ),
                        )
                    }
                }

                // First denial — mark as denied
                else -> {
                    // After a denial, both rationale checks returning false means the system will
                    // not show the prompt again, so the flag is stored; it is read only on the
                    // next result, so this call still posts an ordinary denial.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        )
                    ) {
                        PrefUtil.setBoolean(activity, "is_location_permission_deny", true)
                    }
                    UtilKt.markSortingApplied()
                    locationLiveData.postValue(
                        JflLocationData(
                            LocationStatus.LOCATION_USER_DENIED_LOCATION_PERMISSION,
                            null,
                            0,
                        ),
                    )
                }
            }
        }
    }

    override fun setHandlePermanentlyDenied(handlePermanentlyDeniedCase: Boolean) {
        // Read on each later permanent denial, so it can be changed between requests.
        this.handlePermanentlyDeniedCase = handlePermanentlyDeniedCase
    }

    /**
     * Invoke from activity onActivityResult()
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Same guard as the permission callback: results that arrive before attachActivity are
        // dropped.
        if (!::activity.isInitialized) return

        // Only the two codes this class starts itself are handled; any other request code is
        // ignored.
        when (requestCode) {
            // resultCode is ignored; the permission is checked again because the user may have
            // changed it on the settings screen.
            997 -> {
                // Returned from app settings ──
                if (hasLocationPermission()) {
                    requestLocationUpdates()
                } else {
                    locationLiveData.postValue(
                        JflLocationData(
                            LocationStatus.LOCATION_PERMISSION_PERMANENTLY_DENIED,
                            null,
                            0,
                        ),
                    )
                }
            }
            // RESULT_OK means the user accepted the system dialog that changes location settings;
            // requestLocationUpdates then runs the settings check again.
            998 -> {
                // Returned from location dialog ──
                if (resultCode == Activity.RESULT_OK) {
                    locationLiveData.postValue(
                        JflLocationData(
                            LocationStatus.LOCATION_USER_ALLOWED_GPS_PERMISSION,
                            null,
                            0,
                        ),
                    )
                    requestLocationUpdates()
                } else {
                    locationLiveData.postValue(
                        JflLocationData(
                            LocationStatus.LOCATION_USER_DENIED_GPS_PERMISSION,
                            null,
                            0,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Example: on a first launch without permission, callers see LOCATION_STARTED and then the
     * system prompt; if permission is already held, they go straight to the settings check.
     */
    private fun startLocationFlow() {
        if (hasLocationPermission()) {
            requestLocationUpdates()
        } else {
            locationLiveData.postValue(JflLocationData(LocationStatus.LOCATION_STARTED, null, 0))
            requestLocationPermission()
        }
    }

    /**
     * Asks for both permissions in one prompt under code 999, which onRequestPermissionsResult
     * matches.
     */
    private fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ),
            999,
        )
    }

    private fun attachActivity(
        activity: AppCompatActivity,
        lifecycleOwner: LifecycleOwner,
    ) {
        this.activity = activity
        this.lifecycleOwner = lifecycleOwner
        createLocationProvider()
    }

    /**
     * True only when both fine and coarse permission are granted, so coarse-only access counts as
     * missing here.
     */
    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED

    private fun createLocationProvider() {
        // The client is built on the first attach only; later attaches keep it.
        if (fusedClient == null) {
            fusedClient = LocationServices.getFusedLocationProviderClient(activity)
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // Marks the start time that the callback uses to compute elapsed time.
        lastFetchTime = System.currentTimeMillis()
        // High-accuracy request with a 4000 ms interval, a 1000 ms fastest interval, no minimum
        // distance and 0 ms max wait; the same request is used for the settings check and for the
        // subscription.
        val locationRequest =
            LocationRequest.create().apply {
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                setInterval(FASTEST_INTERVAL_MS)
                setFastestInterval(UPDATE_INTERVAL_MS)
                setSmallestDisplacement(0f)
                setMaxWaitTime(MAX_WAIT_MS)
            }
        val settingsClient = LocationServices.getSettingsClient(activity)
        val task =
            settingsClient.checkLocationSettings(
                LocationSettingsRequest
                    .Builder()
                    .addLocationRequest(locationRequest)
                    .build(),
            )
        // Success means the settings already allow this request; failure goes to
        // onSettingsFailure. Both listeners are tied to the activity, so they are dropped when it
        // stops.
        task
            .addOnSuccessListener(activity) {
                locationLiveData.postValue(
                    JflLocationData(
                        LocationStatus.SHOW_LOADER_IF_ANY_FETCHING_LOCATION,
                        null,
                        0,
                    ),
                )
                // Results arrive on the looper of the thread running this listener, which is the
                // main thread for activity-scoped Task listeners.
                LocationServices.getFusedLocationProviderClient(activity).requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.myLooper(),
                )
                // Starts a 10 000 ms timeout that unsubscribes and posts NO_LOCATION_FOUND; a fix
                // that arrives first clears this handler, so the timeout then never runs.
                handler.postDelayed(
                    {
                        // Clearing every callback also drops a timeout left pending by an earlier
                        // request.
                        handler.removeCallbacksAndMessages(null)
                        LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(locationCallback)
                        locationLiveData.postValue(
                            JflLocationData(LocationStatus.NO_LOCATION_FOUND, null, 0),
                        )
                    },
                    10_000L,
                )
            }.addOnFailureListener(activity) { e ->
                onSettingsFailure(e)
            }
    }

    private fun onSettingsFailure(e: Exception) {
        if (e is ResolvableApiException) {
            try {
                // Shows the system dialog for changing location settings; its outcome comes back
                // through onActivityResult with code 998.
                e.startResolutionForResult(
                    activity,
                    998,
                )
                // Posted as soon as the dialog is launched, before the user has answered it.
                locationLiveData.postValue(
                    JflLocationData(
                        LocationStatus.LOCATION_USER_GPS_PERMISSION_APPEARED,
                        null,
                        0,
                    ),
                )
            } catch (exception: IntentSender.SendIntentException) {
                // The dialog could not be started, so callers get a generic error and no
                // subscription is made.
                locationLiveData.postValue(JflLocationData(LocationStatus.UNKNOWN_ERROR, null, 0))
            }
        } else {
            // Failures that no dialog can resolve end the flow with UNKNOWN_ERROR and no
            // subscription.
            locationLiveData.postValue(
                JflLocationData(
                    LocationStatus.UNKNOWN_ERROR,
                    null,
                    0,
                ),
            )
        }
    }

    /**
     * Handles the first fix only: it stores the coordinates, posts LOCATION_FOUND with the elapsed
     * time, then cancels the timeout and unsubscribes itself.
     */
    private val locationCallback =
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Example: a lastFetchTime of 1 000 and a result at 3 500 give 2 500 ms as
                // locationFetchTime.
                val timeTaken = System.currentTimeMillis() - lastFetchTime
                if (locationResult == null || locationResult.getLastLocation() == null) {
                    locationLiveData.postValue(
                        JflLocationData(
                            LocationStatus.NO_LOCATION_FOUND,
                            null,
                            timeTaken,
                        ),
                    )
                    return
                }
                // Latitude and longitude are saved under the pref_current_* keys before the status
                // is posted.
                DominosPreferences.getInstance().putDouble(
                    "pref_current_lat",
                    locationResult.getLastLocation()!!.latitude,
                )
                DominosPreferences.getInstance().putDouble(
                    "pref_current_long",
                    locationResult.getLastLocation()!!.longitude,
                )

                locationLiveData.postValue(
                    JflLocationData(
                        LocationStatus.LOCATION_FOUND,
                        LocationData(
                            locationResult.getLastLocation()!!.latitude,
                            locationResult.getLastLocation()!!.longitude,
                        ),
                        timeTaken,
                    ),
                )
                // Cancelling here stops the 10 s timeout from posting NO_LOCATION_FOUND after a
                // fix has been delivered.
                handler.removeCallbacksAndMessages(null)
                LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(this)
            }
        }

    /**
     * Shown only for a permanent denial while handlePermanentlyDeniedCase is true; the dialog
     * cannot be cancelled, so the user has to pick a button.
     */
    private fun showSettingsDialog() {
        AlertDialog
            .Builder(activity)
            .apply {
                setCancelable(false)
                setTitle(activity.getString(R.string.location_permission_is_needed))
                setMessage(activity.getString(R.string.please_turn_on_permission))
                setPositiveButton(activity.getString(R.string.open_setting)) { dialog, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // Opens this app's own details page; the result comes back through
                    // onActivityResult with code 997, which checks the permission again.
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back
                    // stack and out of the recents list.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    activity.startActivityForResult(intent, 997)
                    dialog.dismiss()
                }
                // Cancel ends the flow with the same status as the opt-out path.
                setNegativeButton(activity.getString(R.string.cancel)) { dialog, _ ->
                    locationLiveData.postValue(
                        JflLocationData(
                            LocationStatus.LOCATION_PERMISSION_PERMANENTLY_DENIED,
                            null,
                            0,
                        ),
                    )
                    dialog.dismiss()
                }
            }.show()
    }

    companion object {
        private val TAG = JflLocationManagerImpl::class.java.simpleName

        // Geolocation intervals
        private val UPDATE_INTERVAL_MS: Long = TimeUnit.SECONDS.toMillis(1)

        /**
         * TimeUnit gives 4000 ms here and 1000 ms for UPDATE_INTERVAL_MS above.
         */
        private val FASTEST_INTERVAL_MS: Long = TimeUnit.SECONDS.toMillis(4)

        /**
         * Zero, so location results are not held back for batching.
         */
        private val MAX_WAIT_MS = TimeUnit.SECONDS.toMillis(0)
    }
}
