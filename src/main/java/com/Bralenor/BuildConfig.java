package com.Bralenor;

public final class BuildConfig {
    public static final Boolean DEBUG = Boolean.FALSE;
}
