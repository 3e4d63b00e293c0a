/*
 * Carries a menu category id and a boolean flag named skipHome.
 */
package com.Bralenor.models;

public class AdobeHomeModel {
    public int menuCategoryId;
    public boolean skipHome;
}
