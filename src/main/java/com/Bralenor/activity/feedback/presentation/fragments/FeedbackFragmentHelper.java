/*
 * Final class with no members, fields or methods.
 */
package com.Bralenor.activity.feedback.presentation.fragments;

public final class FeedbackFragmentHelper {
}
