/*
 * Event object carrying whether curbside was selected, set through its constructor.
 */
package com.Bralenor.models;

public class CurbsideEvent {
    public CurbsideEvent(boolean isCurbsideSelected){
        this.isCurbsideSelected = isCurbsideSelected;
    }
    public boolean isCurbsideSelected;
}
