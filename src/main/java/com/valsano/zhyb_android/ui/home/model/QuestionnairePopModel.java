/*
 * Asks with an empty body, under the caller's tag, whether a questionnaire is due. The reply's
 * data gives the flags and the template code, which is used to fetch the questions through
 * QuestionnaireModel.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Whether the signed-in account has a questionnaire to answer, whether it is compulsory, and its template.
 */
public class QuestionnairePopModel {
    private String code;
    private String msg;
    private DataBean data;

    public static void sendIsQuestionnaireRequest(String tag, ResultCallback<QuestionnairePopModel> callback) {
        JSONObject jsonObject = new JSONObject();
        InsuranceRequest.post(tag, "https://api.medins.example/api/questionnaire/isQuestionnaire", jsonObject.toJSONString(), callback);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All three come back as strings, as the reply gives them; the template code is the value
         * sendQuestionnaireRequest takes.
         */
        private String IsQuestionnaire;
        private String IsConstraint;
        private String QuestionnaireTemplateCode;

        public String getIsQuestionnaire() {
            return IsQuestionnaire;
        }

        public String getIsConstraint() {
            return IsConstraint;
        }

        public String getQuestionnaireTemplateCode() {
            return QuestionnaireTemplateCode;
        }
    }
}
