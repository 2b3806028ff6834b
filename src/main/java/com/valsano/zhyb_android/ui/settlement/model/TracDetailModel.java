/*
 * Models the response of a settlement traceability-code query and provides the static call that
 * requests it. sendTracDetailModelRequest posts a settlement id to a fixed endpoint, and
 * InsuranceRequest.post delivers the outcome to a callback typed to receive this class. The data
 * forms a tree: an envelope with code, msg and server_time; one DataBean per settlement; a list of
 * FeedetailBean fee lines under it; and a list of TracCodeBean codes under each line. Every value,
 * including amounts and counts, is held as a String, and no accessor validates or copies anything.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class TracDetailModel {

    /**
     * Envelope fields start as null and are never checked here, so callers must read code and msg
     * before trusting data, which stays null until a setter or the response fills it.
     */
    private String code;
    private DataBean data;
    private String msg;
    private String server_time;

    /**
     * Returns nothing; the result reaches the caller only through callback. Neither authorization
     * nor Setl_id is checked, so an empty or null id is posted as given.
     */
    public static void sendTracDetailModelRequest(String authorization, String Setl_id, ResultCallback<TracDetailModel> callback) {
        JSONObject object = new JSONObject();
        // The body key is spelled "Setl_id" with a capital S, unlike the setl_id field read back
        // in DataBean, so the two spellings must not be aligned by accident.
        object.put("Setl_id", Setl_id);
        // The endpoint is fixed and carries no query parameters; the settlement id travels only in
        // the JSON body built above.
        String url = "https://api.insurance.example/api/TraceabilityCode/queryTraceabilityCode";
        InsuranceRequest.post(authorization, url, object.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Holds one settlement record with its institution, credential and status strings, plus the
     * fee lines in Feedetail.
     */
    public static class DataBean {
        private String psn_no;// 人员编号
        private String mdtrt_cert_type;// 就诊凭证类型
        private String setl_id;// 结算单号
        private String cmAccessoryUrl;
        private String cmpAccessoryUrl;
        private String mdAccessoryUrl;
        private String setl_time;// 结算时间
        private String fixmedins_code;// 定点医药机构编号
        private String fixmedins_name;// 定点医药机构名称
        private String Status;// 状态
        private String TracStatus;// 药品追溯更新调用情况
        private String StatusName;
        private String mdtrt_cert_no;
        /**
         * Stays null until set, so code that loops over getFeedetail() must handle null as well as
         * an empty list.
         */
        private List<FeedetailBean> Feedetail;

        public String getCmAccessoryUrl() {
            return cmAccessoryUrl;
        }

        public String getCmpAccessoryUrl() {
            return cmpAccessoryUrl;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * DataBean.
         */
        public List<FeedetailBean> getFeedetail() {
            return Feedetail;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public String getFixmedins_name() {
            return fixmedins_name;
        }

        public String getMdAccessoryUrl() {
            return mdAccessoryUrl;
        }

        public String getMdtrt_cert_no() {
            return mdtrt_cert_no;
        }

        public String getMdtrt_cert_type() {
            return mdtrt_cert_type;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public String getSetl_id() {
            return setl_id;
        }

        public String getSetl_time() {
            return setl_time;
        }

        public String getStatus() {
            return Status;
        }

        public String getStatusName() {
            return StatusName;
        }

        public String getTracStatus() {
            return TracStatus;
        }

        public void setCmAccessoryUrl(String cmAccessoryUrl) {
            this.cmAccessoryUrl = cmAccessoryUrl;
        }

        public void setCmpAccessoryUrl(String cmpAccessoryUrl) {
            this.cmpAccessoryUrl = cmpAccessoryUrl;
        }

        /**
         * Stores the caller's list reference without copying, so later edits to that list show up
         * here.
         */
        public void setFeedetail(List<FeedetailBean> feedetail) {
            Feedetail = feedetail;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public void setFixmedins_name(String fixmedins_name) {
            this.fixmedins_name = fixmedins_name;
        }

        public void setMdAccessoryUrl(String mdAccessoryUrl) {
            this.mdAccessoryUrl = mdAccessoryUrl;
        }

        public void setMdtrt_cert_no(String mdtrt_cert_no) {
            this.mdtrt_cert_no = mdtrt_cert_no;
        }

        public void setMdtrt_cert_type(String mdtrt_cert_type) {
            this.mdtrt_cert_type = mdtrt_cert_type;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public void setSetl_id(String setl_id) {
            this.setl_id = setl_id;
        }

        public void setSetl_time(String setl_time) {
            this.setl_time = setl_time;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public void setStatusName(String statusName) {
            StatusName = statusName;
        }

        public void setTracStatus(String tracStatus) {
            TracStatus = tracStatus;
        }

        /**
         * Describes one fee line of the settlement. Price, count and amount are strings, so any
         * arithmetic needs parsing first: "2.50" and "4" cannot be multiplied or compared until
         * converted to numbers.
         */
        public static class FeedetailBean {
            private String FeedetailId;// 主键
            private String trdn_flag;
            private String medins_list_name;// 项目名称
            private String det_item_fee_sumamt;// 金额
            private String pric;// 单价
            private String cnt;// 数量
            private String medins_list_codg;
            private String chrg_bchno;// 收费批次号
            private String MICComparisonItemId;
            private String noTracAccessoryId;// 无追溯码附件文件Id
            private String noTracAccessoryUrl;// 无追溯码附件文件Url
            private String ItemType;// 项目类别
            /**
             * Null until set, like Feedetail above; a line with no codes may hold null or an empty
             * list, and callers must handle both.
             */
            private List<TracCodeBean> TracCode;

            public String getChrg_bchno() {
                return chrg_bchno;
            }

            public String getCnt() {
                return cnt;
            }

            public String getDet_item_fee_sumamt() {
                return det_item_fee_sumamt;
            }

            public String getFeedetailId() {
                return FeedetailId;
            }

            public String getItemType() {
                return ItemType;
            }

            public String getMICComparisonItemId() {
                return MICComparisonItemId;
            }

            public String getMedins_list_codg() {
                return medins_list_codg;
            }

            public String getMedins_list_name() {
                return medins_list_name;
            }

            public String getNoTracAccessoryId() {
                return noTracAccessoryId;
            }

            public String getNoTracAccessoryUrl() {
                return noTracAccessoryUrl;
            }

            public String getPric() {
                return pric;
            }

            /**
             * Returns the stored list reference, so edits through it alter this fee line directly.
             */
            public List<TracCodeBean> getTracCode() {
                return TracCode;
            }

            public String getTrdn_flag() {
                return trdn_flag;
            }

            public void setChrg_bchno(String chrg_bchno) {
                this.chrg_bchno = chrg_bchno;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }

            public void setDet_item_fee_sumamt(String det_item_fee_sumamt) {
                this.det_item_fee_sumamt = det_item_fee_sumamt;
            }

            public void setFeedetailId(String feedetailId) {
                FeedetailId = feedetailId;
            }

            public void setItemType(String itemType) {
                ItemType = itemType;
            }

            public void setMICComparisonItemId(String MICComparisonItemId) {
                this.MICComparisonItemId = MICComparisonItemId;
            }

            public void setMedins_list_codg(String medins_list_codg) {
                this.medins_list_codg = medins_list_codg;
            }

            public void setMedins_list_name(String medins_list_name) {
                this.medins_list_name = medins_list_name;
            }

            public void setNoTracAccessoryId(String noTracAccessoryId) {
                this.noTracAccessoryId = noTracAccessoryId;
            }

            public void setNoTracAccessoryUrl(String noTracAccessoryUrl) {
                this.noTracAccessoryUrl = noTracAccessoryUrl;
            }

            public void setPric(String pric) {
                this.pric = pric;
            }

            /**
             * Keeps the given list as is, with no copy and no null check.
             */
            public void setTracCode(List<TracCodeBean> tracCode) {
                TracCode = tracCode;
            }

            public void setTrdn_flag(String trdn_flag) {
                this.trdn_flag = trdn_flag;
            }

            /**
             * Unlike the other beans, its fields start with non-null values, so a freshly
             * constructed instance already returns "0", "" and "0" from its getters.
             */
            public static class TracCodeBean {
                /**
                 * The defaults hold only until a setter runs; passing null to any setter replaces
                 * them, after which the getter returns null.
                 */
                private String FeedetailTraceabilityCodeId = "0";// 主键
                private String drug_trac_codg = "";// 药品追溯码
                private String Status = "0";// 状态

                public String getDrug_trac_codg() {
                    return drug_trac_codg;
                }

                public String getFeedetailTraceabilityCodeId() {
                    return FeedetailTraceabilityCodeId;
                }

                public String getStatus() {
                    return Status;
                }

                /**
                 * Stores the code exactly as given, without trimming or format checks, so blank or
                 * duplicate codes are kept.
                 */
                public void setDrug_trac_codg(String drug_trac_codg) {
                    this.drug_trac_codg = drug_trac_codg;
                }

                public void setFeedetailTraceabilityCodeId(String feedetailTraceabilityCodeId) {
                    FeedetailTraceabilityCodeId = feedetailTraceabilityCodeId;
                }

                /**
                 * Overwrites the "0" default; any string is accepted, as no set of allowed values
                 * is enforced here.
                 */
                public void setStatus(String status) {
                    Status = status;
                }
            }
        }
    }
}
