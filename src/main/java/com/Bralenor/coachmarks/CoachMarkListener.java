/*
 * Empty listener interface with no methods to implement.
 */
package com.Bralenor.coachmarks;

public interface CoachMarkListener {

}
