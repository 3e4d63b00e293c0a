/*
 * Event carrying one CoachMarkType, set through the constructor and left public and mutable.
 */
package com.Bralenor.models;

public class CoachmarkEvent {

    public CoachMarkType type;

    public CoachmarkEvent(CoachMarkType type){
        this.type = type;
    }

}
