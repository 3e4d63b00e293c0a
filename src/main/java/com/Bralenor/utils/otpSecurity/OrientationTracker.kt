/*
 * Counts strong linear-acceleration readings as shakes and keeps a compass heading label, which
 * callers read through shakeCount and direction. registerSensors subscribes this single listener
 * to the linear-acceleration, accelerometer and magnetic-field sensors, but only when the cached
 * config enables fingerPrintApiFeatureEnable, and unregisterSensors removes it under the same
 * condition. Every event passes through onSensorChanged, which updates the shake count and then
 * hands the event to updateDirection. updateDirection keeps the latest accelerometer and magnetic
 * vectors and turns them into one of eight direction labels. Because this is an object, the count,
 * vectors and label are shared process-wide and are not reset on unregistering.
 */
package com.Bralenor.utils.otpSecurity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.Bralenor.MyApplication
import com.Bralenor.utils.Util
import kotlin.math.sqrt

object OrientationTracker : SensorEventListener {
    /**
     * Looked up once when the object is first used; a null result makes every safe call in
     * registerSensors do nothing.
     */
    private var sensorManager: SensorManager? = MyApplication.getInstance().applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    var direction = ""
        private set
    /**
     * Latest accelerometer and magnetic-field vectors; both start as three zeros and are replaced
     * when an event of the matching type arrives.
     */
    private var accelValues = FloatArray(3)
    private var magneticValues = FloatArray(3)
    /**
     * Only this object can change it, and the code here only ever increments it.
     */
    var shakeCount=0
        private set

    fun registerSensors() {
        try {
            // Listeners are attached only when a cached config exists and its
            // fingerPrintApiFeatureEnable flag is true; otherwise the call does nothing.
            if (Util.getCachedConfigResponse(MyApplication.getInstance()) != null
                && Util.getCachedConfigResponse(MyApplication.getInstance()).fingerPrintApiFeatureEnable
            ) {
                // Linear acceleration, with gravity removed, feeds the shake count at the normal
                // rate; accelerometer and magnetic field feed the heading at the faster UI rate.
                sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION), SensorManager.SENSOR_DELAY_NORMAL)
                sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
                sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI)
            }
        } catch (e: Exception) {
            // Any exception, for example from reading the config, is logged and swallowed rather
            // than passed to the caller.
            Util.logCrash(e)
        }
    }

    fun unregisterSensors() {
        try {
            if (Util.getCachedConfigResponse(MyApplication.getInstance()) != null
                && Util.getCachedConfigResponse(MyApplication.getInstance()).fingerPrintApiFeatureEnable
            ) {
                // Removes this listener from all sensors at once; the !! means a null manager
                // throws here and is caught below.
                sensorManager!!.unregisterListener(this)
            }
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            if (it.sensor?.type == Sensor.TYPE_LINEAR_ACCELERATION) {
                val (x, y, z) = it.values
                // Magnitude of the acceleration vector, for example (0.3, 0.4, 0.0) gives 0.5,
                // which is not above the threshold and adds nothing, while (0.6, 0, 0) adds one.
                val sensitivity= sqrt((x * x + y * y + z * z).toDouble()).toFloat()
                // Every reading above the threshold counts as one shake
                if(sensitivity>0.5f){
                    shakeCount++
                }
            }
        }
        // Runs for every event, including linear-acceleration ones, so the heading is recomputed
        // from the stored vectors each time.
        updateDirection(event)
    }

    // Keeps the latest accelerometer and magnetic readings and derives a compass label from them
    private fun updateDirection(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) accelValues = event.values
        if (event?.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) magneticValues = event.values
        // The body returns after the first array, so the heading is computed at most once per
        // event.
        for (values in listOf(accelValues, magneticValues)) {
            values?.let {
                val rotationMatrix = FloatArray(9)
                // When getRotationMatrix cannot build a matrix from the two vectors and returns
                // false, direction keeps its previous label.
                if (SensorManager.getRotationMatrix(rotationMatrix, FloatArray(9), accelValues, magneticValues)) {
                    var orientation = FloatArray(3)
                    SensorManager.getOrientation(rotationMatrix, orientation)
                    // getOrientation gives radians in [-pi, pi]; the ranges below are degrees in [0, 360)
                    val azimuth = ((Math.toDegrees(orientation[0].toDouble()) + 360.0) % 360.0).toFloat()
                    // Example: orientation[0] of -pi/2 gives -90 + 360 = 270, which falls in [247,
                    // 292) and gives the west label, while 350 falls in the last branch and wraps
                    // back to North.
                    when {
                        azimuth < 22.0.toFloat() -> direction = "North Direction"
                        azimuth >= 22.0.toFloat() && azimuth < 67.0.toFloat() -> direction = "North East"
                        azimuth >= 67.0.toFloat() && azimuth < 112.0.toFloat() -> direction = "East Direction"
                        azimuth >= 112.0.toFloat() && azimuth < 157.0.toFloat() -> direction = "South east Direction"
                        azimuth >= 157.0.toFloat() && azimuth < 202.0.toFloat() -> direction = "South Direction"
                        azimuth >= 202.0.toFloat() && azimuth < 247.0.toFloat() -> direction = "South west Direction"
                        azimuth >= 247.0.toFloat() && azimuth < 292.0.toFloat() -> direction = "west Direction"
                        azimuth >= 292.0.toFloat() && azimuth < 337.0.toFloat() -> direction = "North west Direction"
                        azimuth >= 337.0.toFloat() -> direction = "North Direction"
                    }
                }
                return
            }
        }
    }

    /**
     * Accuracy changes are ignored, so a heading is computed whatever the sensor accuracy.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
