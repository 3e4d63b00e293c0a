/*
 * An empty final class with no members declared.
 */
package com.Bralenor.activity;

public final class ActivityConstants {
}
