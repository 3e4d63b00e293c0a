/*
 * Response whose JSON data object maps onto one field, read and written through a getter and a
 * setter. The field is named exactly like its type, IssuesCategoriesFeedbackData.
 */
package com.Bralenor.models.feedback;

import com.Bralenor.models.BaseResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssuesCategoriesFeedbackResponse extends BaseResponseModel {

    /**
     * The field shares its type's name, so in this class the identifier means the field in
     * expressions and the type in declarations.
     */
    @SerializedName("data")
    @Expose
    private IssuesCategoriesFeedbackData IssuesCategoriesFeedbackData;


    public IssuesCategoriesFeedbackData getIssuesCategoriesFeedbackData() {
        return IssuesCategoriesFeedbackData;
    }

    public void setIssuesCategoriesFeedbackData(IssuesCategoriesFeedbackData data) {
        this.IssuesCategoriesFeedbackData = data;
    }
}
