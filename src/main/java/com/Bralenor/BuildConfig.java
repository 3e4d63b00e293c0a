package com.Bralenor;

public final class BuildConfig {
    public static final Boolean DEBUG = Boolean.FALSE;
    /** Release build: the API path and key stored in preferences are not honoured. */
    public static final boolean ALLOW_CONFIG_OVERRIDE = false;
    /** Release build: the drawer's build-info copy and environment picker are off. */
    public static final boolean IS_TAPPABLE = false;
}
