/*
 * Upgrade settings: a type, an updated version, a message and a count.
 */
package com.Bralenor.models;

public class UpgradeConfigModel {
    public String type;
    public String updatedVersion;
    public String message;
    public int count;
}
