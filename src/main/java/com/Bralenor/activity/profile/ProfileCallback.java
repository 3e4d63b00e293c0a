/*
 * Declares a single-method callback that receives a MyProfileActivity instance.
 */
package com.Bralenor.activity.profile;

public interface ProfileCallback {
    void onProfileUpdated(MyProfileActivity myProfileActivity);
}
