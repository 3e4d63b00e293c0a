/*
 * Builds a MediaRecorder bound to the given context; each call returns a new recorder, which the
 * caller owns and must release.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders;

import android.content.Context;
import android.media.MediaRecorder;

public final class MediaRecorderProvider {
    public static MediaRecorder createRecorder(Context context) {
        return new MediaRecorder(context);
    }
}
