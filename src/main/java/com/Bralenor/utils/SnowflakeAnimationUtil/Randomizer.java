/*
 * Holds one public java.util.Random created at construction.
 */
package com.Bralenor.utils.SnowflakeAnimationUtil;

import java.util.Random;

public class Randomizer {
    public Random random;

    public Randomizer() {
        this.random = new Random();
    }
}
