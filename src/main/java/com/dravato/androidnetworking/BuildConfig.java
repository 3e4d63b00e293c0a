package com.dravato.androidnetworking;

public final class BuildConfig {
}
