/*
 * Holds a public listener preset to an empty implementation, so the field is non-null until
 * someone reassigns it.
 */
package com.Bralenor.coachmarks;

public class TargetViewSequence {

    public CoachMarkListener listener = new CoachMarkListener() {


    };
}
