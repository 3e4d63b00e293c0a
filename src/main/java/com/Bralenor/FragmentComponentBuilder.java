package com.Bralenor;

/**
 * The app's builder of Hilt's FragmentComponent; DaggerAppComponent's FragmentCBuilder implements it.
 */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
}
