/*
 * Plain holder for one feedback item: a title and subtitle string.
 */
package com.Bralenor.models;

public class ConfigFeedbackItemModel
{
    public String title;
    public String subtitle;
}
