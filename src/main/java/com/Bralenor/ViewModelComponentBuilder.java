package com.Bralenor;

/**
 * The app's builder of Hilt's ViewModelComponent; DaggerAppComponent's ViewModelCBuilder implements it.
 */
public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
}
