/*
 * Final class that declares no constants, fields or methods.
 */
package com.Bralenor.activity.fragment.address;

public final class AddressConstants {
}
