/*
 * Groups feedback items with a list of tag strings; both lists start null.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class ConfigFeedbackModel
{
    public ArrayList<ConfigFeedbackItemModel> items;
    public ArrayList<String> tags;

}
