/*
 * Final class with no members, fields or methods.
 */
package com.Bralenor.activity.fragment;

public final class FragmentHelper {
}
