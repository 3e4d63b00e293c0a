/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.Bralenor;

public final class MyApplication_ComponentTreeDeps {
}
