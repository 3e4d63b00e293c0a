package com.Bralenor.models.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The "data" of the feedback categories response: the category groups, in display order.
 */
public class IssuesCategoriesFeedbackData {

    @SerializedName("groups")
    @Expose
    private List<Group> groups = new ArrayList<>();

    public List<Group> getGroups() {
        return groups;
    }
}
