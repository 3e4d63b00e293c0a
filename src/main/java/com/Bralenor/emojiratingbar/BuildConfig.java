package com.bralenor.emojiratingbar;

public final class BuildConfig {
}
