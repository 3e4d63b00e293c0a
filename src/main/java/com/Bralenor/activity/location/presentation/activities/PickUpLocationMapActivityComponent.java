package com.Bralenor.activity.location.presentation.activities;

/**
 * The activity component's injection of PickUpLocationMapActivity, which Hilt_PickUpLocationMapActivity asks for.
 */
public interface PickUpLocationMapActivityComponent {
    void injectPickUpLocationMapActivity(PickUpLocationMapActivity activity);
}
