package com.Bralenor;

/**
 * The app's builder of Hilt's ServiceComponent; DaggerAppComponent's ServiceCBuilder implements it.
 */
public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
}
