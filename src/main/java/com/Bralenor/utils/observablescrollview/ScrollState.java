package com.Bralenor.utils.observablescrollview;

/**
 * Which way the content last moved when a touch on an ObservableScrollView ended.
 */
public enum ScrollState {
    STOP,
    UP,
    DOWN
}
