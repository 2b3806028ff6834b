/*
 * Describes the reply of the pharmacy settlement call and also sends that call.
 * sendPharmacySettleRequest posts a body the caller has already serialized, along with the region
 * code and token, and hands the outcome to a callback typed for this class. The reply is a code
 * and msg envelope around DataBean. DataBean splits into one summary object and two lists, one of
 * per-fund amounts and one of per-item charges. All scalar fields are Strings except the summary's
 * balc, which is a double.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 门诊结算信息
 */
@SuppressWarnings("ALL")
public class PharmacySettleModel {

    /**
     * code and msg are stored as received. Nothing here checks code, so deciding whether the call
     * succeeded is left to whoever reads this object.
     */
    private String code;
    private String msg;
    /**
     * Stays null when the reply carries no data object, so check it before calling getSetlinfo or
     * the list getters.
     */
    private DataBean data;

    /**
     * Unlike the registration call, this method neither builds nor checks the body. requestDataStr
     * is posted unchanged, so its keys and format are entirely the caller's responsibility. admdvs
     * and token travel as separate arguments to postWithAdmdvs, not inside the body.
     */
    public static void sendPharmacySettleRequest(String admdvs, String requestDataStr, String token, ResultCallback<PharmacySettleModel> callback) {
        // Fixed endpoint; sending to another server means editing this string.
        String url = "https://ylapi.example/api/settlement/pharmacySettlement";
        InsuranceRequest.
                postWithAdmdvs(admdvs, url, requestDataStr, token, callback);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each of the three parts can be absent on its own. The two lists are null, not empty, when
     * the reply omits them, so iterate only after a null check.
     */
    public static class DataBean {

        private SetlinfoBean setlinfo;
        private List<SetldetailBean> setldetail;
        private List<DetlcutinfoBean> detlcutinfo;

        public SetlinfoBean getSetlinfo() {
            return setlinfo;
        }

        public void setSetlinfo(SetlinfoBean setlinfo) {
            this.setlinfo = setlinfo;
        }

        public List<SetldetailBean> getSetldetail() {
            return setldetail;
        }

        public void setSetldetail(List<SetldetailBean> setldetail) {
            this.setldetail = setldetail;
        }

        public List<DetlcutinfoBean> getDetlcutinfo() {
            return detlcutinfo;
        }

        public void setDetlcutinfo(List<DetlcutinfoBean> detlcutinfo) {
            this.detlcutinfo = detlcutinfo;
        }

        /**
         * Summary of one settlement. Money fields hold decimal text exactly as received. Parse
         * them with BigDecimal rather than double before adding or comparing: for example, 0.1
         * plus 0.2 as doubles gives 0.30000000000000004, while BigDecimal gives exactly 0.3.
         */
        public static class SetlinfoBean {

            private String setl_id;
            private String psn_no;
            private String insutype;
            private String psn_type;
            private String clr_type;
            private String medfee_sumamt;
            private String fulamt_ownpay_amt;//全自费（自费金额）
            private String overlmt_selfpay;//超限价自费费用
            private String preselfpay_amt;//先自付金额
            private String pool_prop_selfpay;//出库补保范围内自付金额
            private String act_pay_dedc;//实际支付起付线
            private String hifp_pay;//基本医疗保险统筹基金
            private String cvlserv_pay;//公务员补助
            private String hifes_pay;//企业补充医疗保险
            private String hifmi_pay;//城乡居民大病保险基金
            private String hifob_pay;//职工大额医疗费用补助
            private String maf_pay;//医疗救助基金支出
            private String oth_pay;//其他支出
            private String fund_pay_sumamt;//基金支付总额
            private String psn_part_amt;//个人负担总金额
            private String acct_pay;//个人账户支付
            private String psn_cash_pay;//个人现金支付
            /**
             * balc is the only primitive here. When the reply omits it, the field keeps Java's
             * default 0.0, which cannot be told apart from a real zero; the String fields stay
             * null when absent.
             */
            private double balc;//余额
            private String medins_setl_id;//医疗机构结算ID
            private String clr_optins;//清算机构
            private String clr_way;//清算方式
            /**
             * Uses the same key name as mdtrt_id in OutpatRegModel's DataBean.
             */
            private String mdtrt_id;//就诊ID
            private String certno;//医保编码
            private String brdy;//出生时间
            private String gend;//性别
            private String naty;//民族
            private String age;//年龄
            private String mdtrt_cert_type;//就诊凭证类型
            private String cvlserv_flag;
            private String psn_cert_type;
            private String psn_name;
            /**
             * inscp_scp_amt also appears in SetldetailBean and DetlcutinfoBean. Each level holds
             * its own copy, so read it from the level you need.
             */
            private String inscp_scp_amt;//医保范围内费用
            private String med_type;//就诊类型
            private String setl_time;

            /**
             * Accessor names are get or set plus the field name with its first letter capitalised,
             * so psn_type becomes getPsn_type. Binding that works through accessors derives the
             * key back from that name, so renaming a method or field changes which key is read or
             * written.
             */
            public String getPsn_type() {
                return psn_type;
            }

            public void setPsn_type(String psn_type) {
                this.psn_type = psn_type;
            }

            public String getSetl_id() {
                return setl_id;
            }

            public void setSetl_id(String setl_id) {
                this.setl_id = setl_id;
            }

            public String getPsn_no() {
                return psn_no;
            }

            public void setPsn_no(String psn_no) {
                this.psn_no = psn_no;
            }

            public String getInsutype() {
                return insutype;
            }

            public void setInsutype(String insutype) {
                this.insutype = insutype;
            }

            public String getClr_type() {
                return clr_type;
            }

            public void setClr_type(String clr_type) {
                this.clr_type = clr_type;
            }

            public String getMedfee_sumamt() {
                return medfee_sumamt;
            }

            public void setMedfee_sumamt(String medfee_sumamt) {
                this.medfee_sumamt = medfee_sumamt;
            }

            public String getFulamt_ownpay_amt() {
                return fulamt_ownpay_amt;
            }

            public void setFulamt_ownpay_amt(String fulamt_ownpay_amt) {
                this.fulamt_ownpay_amt = fulamt_ownpay_amt;
            }

            public String getOverlmt_selfpay() {
                return overlmt_selfpay;
            }

            public void setOverlmt_selfpay(String overlmt_selfpay) {
                this.overlmt_selfpay = overlmt_selfpay;
            }

            public String getPreselfpay_amt() {
                return preselfpay_amt;
            }

            public void setPreselfpay_amt(String preselfpay_amt) {
                this.preselfpay_amt = preselfpay_amt;
            }

            public String getPool_prop_selfpay() {
                return pool_prop_selfpay;
            }

            public void setPool_prop_selfpay(String pool_prop_selfpay) {
                this.pool_prop_selfpay = pool_prop_selfpay;
            }

            public String getAct_pay_dedc() {
                return act_pay_dedc;
            }

            public void setAct_pay_dedc(String act_pay_dedc) {
                this.act_pay_dedc = act_pay_dedc;
            }

            public String getHifp_pay() {
                return hifp_pay;
            }

            public void setHifp_pay(String hifp_pay) {
                this.hifp_pay = hifp_pay;
            }

            public String getCvlserv_pay() {
                return cvlserv_pay;
            }

            public void setCvlserv_pay(String cvlserv_pay) {
                this.cvlserv_pay = cvlserv_pay;
            }

            public String getHifes_pay() {
                return hifes_pay;
            }

            public void setHifes_pay(String hifes_pay) {
                this.hifes_pay = hifes_pay;
            }

            public String getHifmi_pay() {
                return hifmi_pay;
            }

            public void setHifmi_pay(String hifmi_pay) {
                this.hifmi_pay = hifmi_pay;
            }

            public String getHifob_pay() {
                return hifob_pay;
            }

            public void setHifob_pay(String hifob_pay) {
                this.hifob_pay = hifob_pay;
            }

            public String getMaf_pay() {
                return maf_pay;
            }

            public void setMaf_pay(String maf_pay) {
                this.maf_pay = maf_pay;
            }

            public String getOth_pay() {
                return oth_pay;
            }

            public void setOth_pay(String oth_pay) {
                this.oth_pay = oth_pay;
            }

            public String getFund_pay_sumamt() {
                return fund_pay_sumamt;
            }

            public void setFund_pay_sumamt(String fund_pay_sumamt) {
                this.fund_pay_sumamt = fund_pay_sumamt;
            }

            public String getPsn_part_amt() {
                return psn_part_amt;
            }

            public void setPsn_part_amt(String psn_part_amt) {
                this.psn_part_amt = psn_part_amt;
            }

            public String getAcct_pay() {
                return acct_pay;
            }

            public void setAcct_pay(String acct_pay) {
                this.acct_pay = acct_pay;
            }

            public String getPsn_cash_pay() {
                return psn_cash_pay;
            }

            public void setPsn_cash_pay(String psn_cash_pay) {
                this.psn_cash_pay = psn_cash_pay;
            }

            /**
             * Returns a primitive, so it never yields null; 0.0 may also mean the value was
             * missing.
             */
            public double getBalc() {
                return balc;
            }

            public void setBalc(double balc) {
                this.balc = balc;
            }

            public String getMedins_setl_id() {
                return medins_setl_id;
            }

            public void setMedins_setl_id(String medins_setl_id) {
                this.medins_setl_id = medins_setl_id;
            }

            public String getClr_optins() {
                return clr_optins;
            }

            public void setClr_optins(String clr_optins) {
                this.clr_optins = clr_optins;
            }

            public String getClr_way() {
                return clr_way;
            }

            public void setClr_way(String clr_way) {
                this.clr_way = clr_way;
            }

            public String getMdtrt_id() {
                return mdtrt_id;
            }

            public void setMdtrt_id(String mdtrt_id) {
                this.mdtrt_id = mdtrt_id;
            }

            public String getCertno() {
                return certno;
            }

            public void setCertno(String certno) {
                this.certno = certno;
            }

            public String getBrdy() {
                return brdy;
            }

            public void setBrdy(String brdy) {
                this.brdy = brdy;
            }

            public String getGend() {
                return gend;
            }

            public void setGend(String gend) {
                this.gend = gend;
            }

            public String getNaty() {
                return naty;
            }

            public void setNaty(String naty) {
                this.naty = naty;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getMdtrt_cert_type() {
                return mdtrt_cert_type;
            }

            public void setMdtrt_cert_type(String mdtrt_cert_type) {
                this.mdtrt_cert_type = mdtrt_cert_type;
            }



            /**
             * Flags and type codes here are Strings, so compare them with equals; == compares
             * references and can be false for equal text.
             */
            public String getCvlserv_flag() {
                return cvlserv_flag;
            }

            public void setCvlserv_flag(String cvlserv_flag) {
                this.cvlserv_flag = cvlserv_flag;
            }

            public String getPsn_cert_type() {
                return psn_cert_type;
            }

            public void setPsn_cert_type(String psn_cert_type) {
                this.psn_cert_type = psn_cert_type;
            }

            public String getPsn_name() {
                return psn_name;
            }

            public void setPsn_name(String psn_name) {
                this.psn_name = psn_name;
            }


            public String getInscp_scp_amt() {
                return inscp_scp_amt;
            }

            public void setInscp_scp_amt(String inscp_scp_amt) {
                this.inscp_scp_amt = inscp_scp_amt;
            }

            public String getMed_type() {
                return med_type;
            }

            public void setMed_type(String med_type) {
                this.med_type = med_type;
            }

            /**
             * Kept as raw text; no date parsing happens here, and any formatting is left to the
             * reader.
             */
            public String getSetl_time() {
                return setl_time;
            }

            public void setSetl_time(String setl_time) {
                this.setl_time = setl_time;
            }
        }

        /**
         * One instance per element of the setldetail array. Its values are text, as in
         * SetlinfoBean.
         */
        public static class SetldetailBean {
            /**
             * fund_pay_type 基金支付类型
             * fund_pay_type_name 基金支付类型名称
             * fund_payamt 当次基金支出
             * inscp_scp_amt 参保范围内金额
             * crt_payb_lmt_amt 支付标准
             */

            private String fund_pay_type;
            private String fund_pay_type_name;
            /**
             * Holds the amount for this entry only; this class stores no total across entries, so
             * a sum must be built by parsing each entry's string.
             */
            private String fund_payamt;
            private String inscp_scp_amt;
            private String crt_payb_lmt_amt;

            public String getFund_pay_type() {
                return fund_pay_type;
            }

            public void setFund_pay_type(String fund_pay_type) {
                this.fund_pay_type = fund_pay_type;
            }

            public String getFund_pay_type_name() {
                return fund_pay_type_name;
            }

            public void setFund_pay_type_name(String fund_pay_type_name) {
                this.fund_pay_type_name = fund_pay_type_name;
            }

            public String getFund_payamt() {
                return fund_payamt;
            }

            public void setFund_payamt(String fund_payamt) {
                this.fund_payamt = fund_payamt;
            }

            public String getInscp_scp_amt() {
                return inscp_scp_amt;
            }

            public void setInscp_scp_amt(String inscp_scp_amt) {
                this.inscp_scp_amt = inscp_scp_amt;
            }


            public String getCrt_payb_lmt_amt() {
                return crt_payb_lmt_amt;
            }

            public void setCrt_payb_lmt_amt(String crt_payb_lmt_amt) {
                this.crt_payb_lmt_amt = crt_payb_lmt_amt;
            }
        }

        /**
         * One instance per element of the detlcutinfo array. pric, cnt and selfpay_prop are also
         * text, so any arithmetic needs parsing first. With BigDecimal, pric 2.50 times cnt 3
         * gives exactly 7.50.
         */
        public static class DetlcutinfoBean {
            /**
             * feedetl_sn 收费项目ID
             * med_chrgitm_type 医疗收费项目类别
             * chrgitm_lv 收费等级
             * det_item_fee_sumamt 医疗总金额
             * pric 单价
             * cnt 数量
             * pric_uplmt_amt 单价上限金额
             * selfpay_prop 自付比例
             * fulamt_ownpay_amt  全自费金额
             * overlmt_amt   超限价部分金额
             * preselfpay_amt 先行自付金额
             * inscp_scp_amt 参保范围内分类金额
             * bas_medn_flag 基本药物标识
             * hi_nego_drug_flag 谈判药品标识
             * drt_reim_flag 直报标识
             */

            private String feedetl_sn;
            private String med_chrgitm_type;
            private String chrgitm_lv;
            private String det_item_fee_sumamt;
            private String pric;
            private String cnt;
            private String pric_uplmt_amt;
            private String selfpay_prop;
            private String fulamt_ownpay_amt;
            private String overlmt_amt;
            private String preselfpay_amt;
            private String inscp_scp_amt;
            /**
             * The three flag fields are plain Strings; test them with equals against the expected
             * text.
             */
            private String bas_medn_flag;
            private String hi_nego_drug_flag;
            private String drt_reim_flag;

            /**
             * Accessors follow a different order from the fields. Order plays no part in binding;
             * only the names matter.
             */
            public String getFeedetl_sn() {
                return feedetl_sn;
            }

            public void setFeedetl_sn(String feedetl_sn) {
                this.feedetl_sn = feedetl_sn;
            }

            public String getMed_chrgitm_type() {
                return med_chrgitm_type;
            }

            public void setMed_chrgitm_type(String med_chrgitm_type) {
                this.med_chrgitm_type = med_chrgitm_type;
            }

            public String getDet_item_fee_sumamt() {
                return det_item_fee_sumamt;
            }

            public void setDet_item_fee_sumamt(String det_item_fee_sumamt) {
                this.det_item_fee_sumamt = det_item_fee_sumamt;
            }

            public String getPric() {
                return pric;
            }

            public void setPric(String pric) {
                this.pric = pric;
            }

            public String getCnt() {
                return cnt;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }

            public String getPric_uplmt_amt() {
                return pric_uplmt_amt;
            }

            public void setPric_uplmt_amt(String pric_uplmt_amt) {
                this.pric_uplmt_amt = pric_uplmt_amt;
            }

            public String getOverlmt_amt() {
                return overlmt_amt;
            }

            public void setOverlmt_amt(String overlmt_amt) {
                this.overlmt_amt = overlmt_amt;
            }

            public String getPreselfpay_amt() {
                return preselfpay_amt;
            }

            public void setPreselfpay_amt(String preselfpay_amt) {
                this.preselfpay_amt = preselfpay_amt;
            }

            public String getInscp_scp_amt() {
                return inscp_scp_amt;
            }

            public void setInscp_scp_amt(String inscp_scp_amt) {
                this.inscp_scp_amt = inscp_scp_amt;
            }

            public String getSelfpay_prop() {
                return selfpay_prop;
            }

            public void setSelfpay_prop(String selfpay_prop) {
                this.selfpay_prop = selfpay_prop;
            }

            public String getFulamt_ownpay_amt() {
                return fulamt_ownpay_amt;
            }

            public void setFulamt_ownpay_amt(String fulamt_ownpay_amt) {
                this.fulamt_ownpay_amt = fulamt_ownpay_amt;
            }

            public String getBas_medn_flag() {
                return bas_medn_flag;
            }

            public void setBas_medn_flag(String bas_medn_flag) {
                this.bas_medn_flag = bas_medn_flag;
            }

            public String getHi_nego_drug_flag() {
                return hi_nego_drug_flag;
            }

            public void setHi_nego_drug_flag(String hi_nego_drug_flag) {
                this.hi_nego_drug_flag = hi_nego_drug_flag;
            }

            public String getDrt_reim_flag() {
                return drt_reim_flag;
            }

            public void setDrt_reim_flag(String drt_reim_flag) {
                this.drt_reim_flag = drt_reim_flag;
            }

            public String getChrgitm_lv() {
                return chrgitm_lv;
            }

            public void setChrgitm_lv(String chrgitm_lv) {
                this.chrgitm_lv = chrgitm_lv;
            }
        }
    }
}
