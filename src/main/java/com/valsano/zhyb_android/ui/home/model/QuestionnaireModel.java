/*
 * Fetches the questions of one template by posting its code under the caller's tag. The reply's
 * data is a list of questions, each with its own list of answers in TemplateSubItem. While the
 * screen shows them, the answers' choose flags hold what the user picked.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * The questions of one questionnaire template. ItemType "1" is single choice, "2" multiple
 * choice and "3" free text; IsMandatory "1" means an answer is required.
 */
public class QuestionnaireModel {
    private String code;
    private String msg;
    /**
     * A list with one entry per question, unlike the single data object of the other replies here.
     */
    private List<DataBean> data;

    public static void sendQuestionnaireRequest(String tag, String questionnaireTemplateCode, ResultCallback<QuestionnaireModel> callback) {
        JSONObject jsonObject = new JSONObject();
        // The template code can come from QuestionnairePopModel, whose reply carries one for the
        // signed-in account.
        jsonObject.put("QuestionnaireTemplateCode", questionnaireTemplateCode);
        InsuranceRequest.post(tag, "https://api.medins.example/api/questionnaire/queryQuestionnaire", jsonObject.toJSONString(), callback);
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ItemCode;
        private String ItemTitle;
        private String ItemType;
        private String IsMandatory;
        /**
         * The answers of a question; each one carries the code and title the user picks from.
         */
        private List<TemplateSubItemBean> TemplateSubItem;

        public String getItemCode() {
            return ItemCode;
        }

        public String getItemTitle() {
            return ItemTitle;
        }

        public String getItemType() {
            return ItemType;
        }

        public String getIsMandatory() {
            return IsMandatory;
        }

        public List<TemplateSubItemBean> getTemplateSubItem() {
            return TemplateSubItem;
        }

        public static class TemplateSubItemBean {
            private String SubItemCode;
            private String SubItemTitle;
            /**
             * Whether the user ticked this answer; set on the screen, not by the server.
             */
            private boolean choose;

            public String getSubItemCode() {
                return SubItemCode;
            }

            public String getSubItemTitle() {
                return SubItemTitle;
            }

            public boolean isChoose() {
                return choose;
            }

            /**
             * This sets a single flag only; for a single-choice item, the screen must clear the
             * other answers' flags itself.
             */
            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
