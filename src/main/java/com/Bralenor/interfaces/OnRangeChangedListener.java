/*
 * Callback reporting a progress value together with its limit whenever the range changes.
 */
package com.Bralenor.interfaces;

public interface OnRangeChangedListener {
	public abstract void onRangeChanged(int progress, int limit);
}
