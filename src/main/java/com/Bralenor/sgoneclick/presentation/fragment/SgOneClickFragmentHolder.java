/*
 * Declares an empty final class with no fields or methods.
 */
package com.Bralenor.sgoneclick.presentation.fragment;

public final class SgOneClickFragmentHolder {
}
