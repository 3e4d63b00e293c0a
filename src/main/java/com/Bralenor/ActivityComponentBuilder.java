package com.Bralenor;

/**
 * The app's builder of Hilt's ActivityComponent; DaggerAppComponent's ActivityCBuilder implements it.
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
}
