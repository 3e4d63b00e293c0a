/*
 * Contract the activity component implements to inject a NextGenEdvActivity.
 */
package com.Bralenor.edv.presentation.activity;

public interface NextGenEdvActivityInjector {
    void injectActivity(NextGenEdvActivity nextGenEdvActivity);
}
