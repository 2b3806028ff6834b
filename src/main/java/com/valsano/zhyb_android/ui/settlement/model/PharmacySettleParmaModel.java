/*
 * Carries the request data for a pharmacy settlement: patient, certificate, insurance and fee
 * values, plus a list of DrugdetailBean items. The outer object and each item are built through
 * constructors that take every string in a fixed order. The item list is then filled through
 * getDrugdetail or replaced with setDrugdetail. fastjson is imported only for the JSONField
 * annotation on one item field, which pins that key's spelling when the object is serialized.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 门诊结算信息传入
 */
@SuppressWarnings("ALL")
public class PharmacySettleParmaModel {


    /**
     * insuplc_admdvs：参保地医保区划
     * psn_no：人员编号
     * mdtrt_cert_type：就诊凭证类型
     * mdtrt_cert_no：卡号或电子凭证令牌号
     * medfee_sumamt：医疗费总额
     * insutype：险种类型
     * med_type：就诊类型
     * dise_codg：定点医药机构病种编号
     * dise_name：定点医药机构病种名称
     */

    private String insuplc_admdvs;
    private String psn_no;
    private String mdtrt_cert_type;
    private String mdtrt_cert_no;

    private String identity;
    private String medfee_sumamt;
    private String insutype;
    private String med_type;
    private String dise_codg;
    private String dise_name;
    private String psn_name;
    private String name;
    private String password;
    private String cmAccessoryId;
    private String mdAccessoryId;
    private String electronicPrescriptionNo;

    /**
     * Starts as an empty list rather than null, so items can be added to getDrugdetail straight
     * away. An object with no items serializes this key as an empty array; only
     * setDrugdetail(null) brings back a null.
     */
    private ArrayList<DrugdetailBean> drugdetail = new ArrayList<>();

    /**
     * All sixteen parameters are Strings, so the compiler cannot catch swapped arguments. For
     * example, swapping medfee_sumamt and insutype compiles but stores the amount as the insurance
     * type. drugdetail is not a parameter and stays empty after construction.
     */
    public PharmacySettleParmaModel(String insuplc_admdvs, String psn_no, String mdtrt_cert_type, String mdtrt_cert_no, String identity, String medfee_sumamt, String insutype, String med_type, String dise_codg, String dise_name, String psn_name, String name, String password, String cmAccessoryId, String mdAccessoryId, String electronicPrescriptionNo) {
        this.insuplc_admdvs = insuplc_admdvs;
        this.psn_no = psn_no;
        this.mdtrt_cert_type = mdtrt_cert_type;
        this.mdtrt_cert_no = mdtrt_cert_no;
        this.identity = identity;
        this.medfee_sumamt = medfee_sumamt;
        this.insutype = insutype;
        this.med_type = med_type;
        this.dise_codg = dise_codg;
        this.dise_name = dise_name;
        this.psn_name = psn_name;
        this.name = name;
        this.password = password;
        this.cmAccessoryId = cmAccessoryId;
        this.mdAccessoryId = mdAccessoryId;
        this.electronicPrescriptionNo = electronicPrescriptionNo;
    }

    /**
     * 中药附加证据编号
     */
    public String getCmAccessoryId() {
        return cmAccessoryId;
    }

    /**
     * 定点医药机构病种编号
     */
    public String getDise_codg() {
        return dise_codg;
    }

    /**
     * 定点医药机构病种名称
     */
    public String getDise_name() {
        return dise_name;
    }


    public String getElectronicPrescriptionNo() {
        return electronicPrescriptionNo;
    }

    /**
     * 身份代码
     */
    public String getIdentity() {
        return identity;
    }

    /**
     * 参保地医保区划
     */
    public String getInsuplc_admdvs() {
        return insuplc_admdvs;
    }

    /**
     * 险种类型
     */
    public String getInsutype() {
        return insutype;
    }

    public String getMdAccessoryId() {
        return mdAccessoryId;
    }

    /**
     * 卡号或电子凭证令牌号
     */
    public String getMdtrt_cert_no() {
        return mdtrt_cert_no;
    }

    /**
     * 就诊凭证类型 (电子，卡)
     */
    public String getMdtrt_cert_type() {
        return mdtrt_cert_type;
    }

    /**
     * 就诊类型
     */
    public String getMed_type() {
        return med_type;
    }

    /**
     * 医疗费总额
     */
    public String getMedfee_sumamt() {
        return medfee_sumamt;
    }

    public String getName() {
        return name;
    }

    /**
     * Like every other getter here, this exposes its field to getter-based serialization, so
     * password is written into the body with the other values whenever it is non-null.
     */
    public String getPassword() {
        return password;
    }

    public String getPsn_name() {
        return psn_name;
    }

    /**
     * 人员编号
     */
    public String getPsn_no() {
        return psn_no;
    }

    /**
     * Every field also has a setter, so constructor values can be overwritten before the object is
     * serialized; the last value set is the one used.
     */
    public void setCmAccessoryId(String cmAccessoryId) {
        this.cmAccessoryId = cmAccessoryId;
    }

    public void setDise_codg(String dise_codg) {
        this.dise_codg = dise_codg;
    }

    public void setDise_name(String dise_name) {
        this.dise_name = dise_name;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes what this object carries.
     */
    public ArrayList<DrugdetailBean> getDrugdetail() {
        return drugdetail;
    }

    /**
     * Replaces the list reference outright; passing null makes getDrugdetail return null.
     */
    public void setDrugdetail(ArrayList<DrugdetailBean> drugdetail) {
        this.drugdetail = drugdetail;
    }

    public void setElectronicPrescriptionNo(String electronicPrescriptionNo) {
        this.electronicPrescriptionNo = electronicPrescriptionNo;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setInsuplc_admdvs(String insuplc_admdvs) {
        this.insuplc_admdvs = insuplc_admdvs;
    }

    public void setInsutype(String insutype) {
        this.insutype = insutype;
    }

    public void setMdAccessoryId(String mdAccessoryId) {
        this.mdAccessoryId = mdAccessoryId;
    }

    public void setMdtrt_cert_no(String mdtrt_cert_no) {
        this.mdtrt_cert_no = mdtrt_cert_no;
    }

    public void setMdtrt_cert_type(String mdtrt_cert_type) {
        this.mdtrt_cert_type = mdtrt_cert_type;
    }

    public void setMed_type(String med_type) {
        this.med_type = med_type;
    }

    public void setMedfee_sumamt(String medfee_sumamt) {
        this.medfee_sumamt = medfee_sumamt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPsn_name(String psn_name) {
        this.psn_name = psn_name;
    }

    public void setPsn_no(String psn_no) {
        this.psn_no = psn_no;
    }

    public static class DrugdetailBean {

        /**
         * Parameter order here (local_contents_id, cnt, rx_circ_flag, det_item_fee_sumamt,
         * prd_days, drug_trac_codg, MICComparisonItemId, noTracAccessoryId) differs from the field
         * order below. Since all eight are Strings, callers must follow this order, not the
         * fields'.
         */
        public DrugdetailBean(String local_contents_id, String cnt, String rx_circ_flag, String det_item_fee_sumamt, String prd_days, String drug_trac_codg, String MICComparisonItemId, String noTracAccessoryId) {
            this.local_contents_id = local_contents_id;
            this.cnt = cnt;
            this.rx_circ_flag = rx_circ_flag;
            this.det_item_fee_sumamt = det_item_fee_sumamt;
            this.prd_days = prd_days;
            this.drug_trac_codg = drug_trac_codg;
            this.MICComparisonItemId = MICComparisonItemId;
            this.noTracAccessoryId = noTracAccessoryId;
        }

        /**
         * drug_trac_codg : 追溯码
         */

        private String cnt;
        private String local_contents_id;
        private String rx_circ_flag;
        private String det_item_fee_sumamt;
        private String prd_days;
        private String drug_trac_codg;

        /**
         * Fixes the JSON key as exactly MICComparisonItemId, so the key does not depend on how the
         * all-caps prefix of the getter name would be turned into a property name.
         */
        @JSONField(name = "MICComparisonItemId")
        private String MICComparisonItemId;

        /**
         * Text like every other item field; when null, fastjson leaves it out of the output under
         * its default settings.
         */
        private String noTracAccessoryId;

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public String getLocal_contents_id() {
            return local_contents_id;
        }

        public void setLocal_contents_id(String local_contents_id) {
            this.local_contents_id = local_contents_id;
        }

        public String getRx_circ_flag() {
            return rx_circ_flag;
        }

        public void setRx_circ_flag(String rx_circ_flag) {
            this.rx_circ_flag = rx_circ_flag;
        }

        public String getDet_item_fee_sumamt() {
            return det_item_fee_sumamt;
        }

        public void setDet_item_fee_sumamt(String det_item_fee_sumamt) {
            this.det_item_fee_sumamt = det_item_fee_sumamt;
        }

        public String getPrd_days() {
            return prd_days;
        }

        public void setPrd_days(String prd_days) {
            this.prd_days = prd_days;
        }

        public String getDrug_trac_codg() {
            return drug_trac_codg;
        }

        public void setDrug_trac_codg(String drug_trac_codg) {
            this.drug_trac_codg = drug_trac_codg;
        }

        public String getMICComparisonItemId() {
            return MICComparisonItemId;
        }

        public void setMICComparisonItemId(String MICComparisonItemId) {
            this.MICComparisonItemId = MICComparisonItemId;
        }

        public String getNoTracAccessoryId() {
            return noTracAccessoryId;
        }

        public void setNoTracAccessoryId(String noTracAccessoryId) {
            this.noTracAccessoryId = noTracAccessoryId;
        }
    }
}
