package com.Bralenor.activity.location.presentation.activities;

/**
 * The activity component's injection of PickUpLocationListActivity, which Hilt_PickUpLocationListActivity asks for.
 */
public interface PickUpLocationListActivityComponent {
    void injectPickUpLocationListActivity(PickUpLocationListActivity activity);
}
