package com.Bralenor;

/**
 * The app's builder of Hilt's ActivityRetainedComponent; DaggerAppComponent's ActivityRetainedCBuilder implements it.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
}
