/*
 * Holds one questionnaire answer as an item code, its value and the code of the template it
 * belongs to.
 */
package com.valsano.zhyb_android.ui.home.model;

public class AddQuestionnaireModel {
    private String ItemCode;

    /**
     * Sets all three fields at once. The ItemValue and QuestionnaireTemplateCode fields are
     * declared below the constructor, which Java allows.
     */
    public AddQuestionnaireModel(String itemCode, String itemValue, String questionnaireTemplateCode) {
        ItemCode = itemCode;
        ItemValue = itemValue;
        QuestionnaireTemplateCode = questionnaireTemplateCode;
    }

    private String ItemValue;
    private String QuestionnaireTemplateCode;

    public String getItemCode() {
        return ItemCode;
    }

    public String getItemValue() {
        return ItemValue;
    }

    public String getQuestionnaireTemplateCode() {
        return QuestionnaireTemplateCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public void setItemValue(String itemValue) {
        ItemValue = itemValue;
    }

    public void setQuestionnaireTemplateCode(String questionnaireTemplateCode) {
        QuestionnaireTemplateCode = questionnaireTemplateCode;
    }
}
