/*
 * Holds a list of integer banner ids in the field edvBannerId.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class AdobeEdvModel {
    public ArrayList<Integer> edvBannerId;
}
