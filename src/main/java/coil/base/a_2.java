/*
 * Holds a single public int constant, a, with a fixed numeric value.
 */
package coil.base;

public final class a_2 {
    public static final int a = 2131362510;
}
