/*
 * Carries one catalogue entry as a flat bean that fastjson can parse, LitePal can persist and
 * Android can pass between components as a Parcelable. writeToParcel and the Parcel constructor
 * walk the fields in the same fixed order, so the two lists must change together. Most values,
 * including counts and prices, are held as strings and are neither parsed nor checked here.
 * Several accessors have names unrelated to the field they wrap. The columns marked as ignored
 * hold selection and trace data that still travel in the parcel.
 */
package com.valsano.zhyb_android.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import org.litepal.annotation.Column;

/**
 * 目录
 * */
public class CatalogueModel implements Parcelable {

    /**
     * Read only through getId and restored from a parcel; no setter in this class assigns it.
     */
    private int id;
    private String ItemType;                                   //目录类型代码
    private String MIC_Code;                                  //目录对照编码
    private String ItemCode;                                  //目录编码
    private String ItemName;                                       //目录名称
    /**
     * Pins the JSON key for this field to exactly the name given.
     */
    @JSONField(name = "MICComparisonItemId")
    private String MICComparisonItemId;                         //医保目录id
    private String spler_name;                                      //供货商名称
    private String manu_lotnum;                                      //生产批号
    private String rx_flag;                                     //处方标志代码
    private String manu_date;                                       //生产日期
    private String expy_end;                                       //有效期止
    private String purc_retn_stoin_time;                          //采购退货入库时间
    private String purc_retn_cnt;                                 //采购退货数量
    /**
     * Starts as "0" for a newly built object; the Parcel constructor overwrites it with whatever
     * was written, null included.
     */
    private String customer_trdn_flag = "0";                             //消费者交易代码
    private String InventoryQuantity;                               //库存量
    private String reg_dosform;                                     //规格型号代码
    private String drug_type_name;                                  //机构药品分类名称
    private String EnterpriseName;                                //企业名称
    private String ApprovalNumber;                                 //批准文号
    private String med_part;                                       //医保编码
    private String cnvl_used;                                       //常规用药
    private String natfla;                                          //本位码
    private String spec;                                          //规格及型号
    private String spec_mol;                                      //规格及型号
    private String mcs_matl;                                      //计价材料
    private String reg_fil_no;                                      //登记备案号
    private String prodentp_name;                                  //生产企业名称
    private String dosforom;                                 //基层使用标识（剂型）
    private String user_frqu;                                       //默认使用频率
    private String each_dos;                                       //每次剂量
    private String prcunt;                                       //基层计价单位
    private String Price;                                       //收费标准
    /**
     * LitePal does not map this field or the other fields marked ignore to columns, but all of
     * them are still written to and read from the parcel.
     */
    @Column(ignore = true)
    public boolean choose;                                      //是否被选择
    @Column(ignore = true)
    public int num = 1;                                                    //明细数量
    private String Remark;                                         //明细备注
    @Column(ignore = true)
    private String drug_trac_codg = ""; //药品追溯码
    @Column(ignore = true)
    private String noTracAccessoryId = ""; //无追溯码辅助id
    @Column(ignore = true)
    private String noTracAccessoryUrl = ""; //无追溯码辅助图片url
    /**
     * Held as text like Price and InventoryQuantity; callers that calculate with it must parse it
     * themselves.
     */
    private String minUnitPrice; //最小制剂单位价格
    private String minPackagingQuantity; //最小包装数
    private String unt; //最小包装单位
    private String minPreparationUnt; //最小制剂单位


    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(ItemType);
        parcel.writeString(MIC_Code);
        parcel.writeString(ItemCode);
        parcel.writeString(ItemName);
        parcel.writeString(MICComparisonItemId);
        parcel.writeString(spler_name);
        parcel.writeString(manu_lotnum);
        parcel.writeString(rx_flag);
        parcel.writeString(manu_date);
        parcel.writeString(expy_end);
        parcel.writeString(purc_retn_stoin_time);
        parcel.writeString(purc_retn_cnt);
        parcel.writeString(customer_trdn_flag);
        parcel.writeString(InventoryQuantity);
        parcel.writeString(reg_dosform);
        parcel.writeString(drug_type_name);
        parcel.writeString(EnterpriseName);
        parcel.writeString(ApprovalNumber);
        parcel.writeString(med_part);
        parcel.writeString(cnvl_used);
        parcel.writeString(natfla);
        parcel.writeString(spec);
        parcel.writeString(spec_mol);
        parcel.writeString(mcs_matl);
        parcel.writeString(reg_fil_no);
        parcel.writeString(prodentp_name);
        parcel.writeString(dosforom);
        parcel.writeString(user_frqu);
        parcel.writeString(each_dos);
        parcel.writeString(prcunt);
        parcel.writeString(Price);
        // The flag goes out as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (choose ? 1 : 0));
        parcel.writeInt(num);
        parcel.writeString(Remark);
        parcel.writeString(drug_trac_codg);
        parcel.writeString(noTracAccessoryId);
        parcel.writeString(noTracAccessoryUrl);
        parcel.writeString(minUnitPrice);
        parcel.writeString(minPackagingQuantity);
        parcel.writeString(unt);
        parcel.writeString(minPreparationUnt);
    }

    /**
     * Lets instances be built without a parcel; all fields start at their declared defaults.
     */
    public CatalogueModel() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them; if the two orders drift
     * apart, later values land in the wrong fields.
     */
    public CatalogueModel(Parcel in) {
        id = in.readInt();
        ItemType = in.readString();
        MIC_Code = in.readString();
        ItemCode = in.readString();
        ItemName = in.readString();
        MICComparisonItemId = in.readString();
        spler_name = in.readString();
        manu_lotnum = in.readString();
        rx_flag = in.readString();
        manu_date = in.readString();
        expy_end = in.readString();
        purc_retn_stoin_time = in.readString();
        purc_retn_cnt = in.readString();
        customer_trdn_flag = in.readString();
        InventoryQuantity = in.readString();
        reg_dosform = in.readString();
        drug_type_name = in.readString();
        EnterpriseName = in.readString();
        ApprovalNumber = in.readString();
        med_part = in.readString();
        cnvl_used = in.readString();
        natfla = in.readString();
        spec = in.readString();
        spec_mol = in.readString();
        mcs_matl = in.readString();
        reg_fil_no = in.readString();
        prodentp_name = in.readString();
        dosforom = in.readString();
        user_frqu = in.readString();
        each_dos = in.readString();
        prcunt = in.readString();
        Price = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written in writeToParcel.
        choose = in.readByte() != 0;
        num = in.readInt();
        Remark = in.readString();
        drug_trac_codg = in.readString();
        noTracAccessoryId = in.readString();
        noTracAccessoryUrl = in.readString();
        minUnitPrice = in.readString();
        minPackagingQuantity = in.readString();
        unt = in.readString();
        minPreparationUnt = in.readString();
    }

    /**
     * Android reads this static field to rebuild instances: createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<CatalogueModel> CREATOR = new Creator<CatalogueModel>() {
        @Override
        public CatalogueModel createFromParcel(Parcel in) {
            return new CatalogueModel(in);
        }

        @Override
        public CatalogueModel[] newArray(int size) {
            return new CatalogueModel[size];
        }
    };

    public int getId() {
        return id;
    }

    /**
     * Returns ItemType under a different name; setList_type writes the same field.
     */
    public String getList_type() {
        return ItemType;
    }

    /**
     * Backed by MIC_Code, which setMed_list_codg writes.
     */
    public String getMed_list_codg() {
        return MIC_Code;
    }

    /**
     * Backed by ItemCode, while getFixmedins_hilist_name is backed by ItemName.
     */
    public String getFixmedins_hilist_id() {
        return ItemCode;
    }

    public String getFixmedins_hilist_name() {
        return ItemName;
    }

    public String getMICComparisonItemId() {
        return MICComparisonItemId;
    }

    public String getPurc_retn_cnt() {
        return purc_retn_cnt;
    }

    public String getInventoryQuantity() {
        return InventoryQuantity;
    }

    /**
     * Reads customer_trdn_flag, which stays "0" unless it is set otherwise or overwritten from a
     * parcel.
     */
    public String getTrdn_flag() {
        return customer_trdn_flag;
    }

    public String getUnt() {
        return unt;
    }

    public void setUnt(String unt) {
        this.unt = unt;
    }

    public void setList_type(String itemType) {
        ItemType = itemType;
    }

    public void setMed_list_codg(String micCode) {
        MIC_Code = micCode;
    }

    public void setFixmedins_hilist_id(String itemCode) {
        ItemCode = itemCode;
    }

    public void setFixmedins_hilist_name(String itemName) {
        ItemName = itemName;
    }

    public void setMICComparisonItemId(String micComparisonItemId) {
        MICComparisonItemId = micComparisonItemId;
    }

    public void setPurc_retn_cnt(String purc_retn_cnt) {
        this.purc_retn_cnt = purc_retn_cnt;
    }

    public void setInventoryQuantity(String inventoryQuantity) {
        InventoryQuantity = inventoryQuantity;
    }

    /**
     * Writes customer_trdn_flag; passing null replaces the "0" default.
     */
    public void setTrdn_flag(String customer_trdn_flag) {
        this.customer_trdn_flag = customer_trdn_flag;
    }


    public String getPurc_retn_stoin_time() {
        return purc_retn_stoin_time;
    }

    public void setPurc_retn_stoin_time(String purc_retn_stoin_time) {
        this.purc_retn_stoin_time = purc_retn_stoin_time;
    }

    public String getSpler_name() {
        return spler_name;
    }

    public void setSpler_name(String spler_name) {
        this.spler_name = spler_name;
    }

    public String getManu_lotnum() {
        return manu_lotnum;
    }

    public void setManu_lotnum(String manu_lotnum) {
        this.manu_lotnum = manu_lotnum;
    }

    public String getRx_flag() {
        return rx_flag;
    }

    public void setRx_flag(String rx_flag) {
        this.rx_flag = rx_flag;
    }

    public String getManu_date() {
        return manu_date;
    }

    public void setManu_date(String manu_date) {
        this.manu_date = manu_date;
    }

    public String getExpy_end() {
        return expy_end;
    }

    public void setExpy_end(String expy_end) {
        this.expy_end = expy_end;
    }


    /**
     * Returns reg_dosform; setDrug_spec_code writes the same field.
     */
    public String getDrug_spec_code() {
        return reg_dosform;
    }

    public void setDrug_spec_code(String reg_dosform) {
        this.reg_dosform = reg_dosform;
    }

    public String getDrug_type_name() {
        return drug_type_name;
    }

    public void setDrug_type_name(String drug_type_name) {
        this.drug_type_name = drug_type_name;
    }

    public String getEnterpriseName() {
        return EnterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        EnterpriseName = enterpriseName;
    }

    /**
     * Returns ApprovalNumber, and setAprvno_begndate writes it.
     */
    public String getAprvno_begndate() {
        return ApprovalNumber;
    }

    public void setAprvno_begndate(String aprvnoBegndate) {
        ApprovalNumber = aprvnoBegndate;
    }

    public String getMed_part() {
        return med_part;
    }

    public void setMed_part(String med_part) {
        this.med_part = med_part;
    }

    public String getCnvl_used() {
        return cnvl_used;
    }

    public void setCnvl_used(String cnvl_used) {
        this.cnvl_used = cnvl_used;
    }

    public String getNatfla() {
        return natfla;
    }

    public void setNatfla(String natfla) {
        this.natfla = natfla;
    }

    public String getMcs_matl() {
        return mcs_matl;
    }

    public void setMcs_matl(String mcs_matl) {
        this.mcs_matl = mcs_matl;
    }

    public String getReg_fil_no() {
        return reg_fil_no;
    }

    public void setReg_fil_no(String reg_fil_no) {
        this.reg_fil_no = reg_fil_no;
    }

    public String getProdentp_name() {
        return prodentp_name;
    }

    public void setProdentp_name(String prodentp_name) {
        this.prodentp_name = prodentp_name;
    }

    public String getDosforom() {
        return dosforom;
    }

    public void setDosforom(String dosforom) {
        this.dosforom = dosforom;
    }

    public String getUser_frqu() {
        return user_frqu;
    }

    public void setUser_frqu(String user_frqu) {
        this.user_frqu = user_frqu;
    }

    public String getEach_dos() {
        return each_dos;
    }

    public void setEach_dos(String each_dos) {
        this.each_dos = each_dos;
    }

    public String getPrcunt() {
        return prcunt;
    }

    public void setPrcunt(String prcunt) {
        this.prcunt = prcunt;
    }

    /**
     * Returns the stored text as is, with no formatting or unit applied.
     */
    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    /**
     * choose is also public, so code can change it directly without going through setChoose.
     */
    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getNum() {
        return num;
    }

    /**
     * No bounds check: zero or negative values are stored as given and parceled unchanged.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpec_mol() {
        return spec_mol;
    }

    public void setSpec_mol(String spec_mol) {
        this.spec_mol = spec_mol;
    }

    /**
     * Empty by default, but null if null was set, including after a parcel round trip.
     */
    public String getDrug_trac_codg() {
        return drug_trac_codg;
    }

    public void setDrug_trac_codg(String drug_trac_codg) {
        this.drug_trac_codg = drug_trac_codg;
    }

    public String getNoTracAccessoryId() {
        return noTracAccessoryId;
    }

    public void setNoTracAccessoryId(String noTracAccessoryId) {
        this.noTracAccessoryId = noTracAccessoryId;
    }

    public String getNoTracAccessoryUrl() {
        return noTracAccessoryUrl;
    }

    public void setNoTracAccessoryUrl(String noTracAccessoryUrl) {
        this.noTracAccessoryUrl = noTracAccessoryUrl;
    }

    public String getMinUnitPrice() {
        return minUnitPrice;
    }

    public void setMinUnitPrice(String minUnitPrice) {
        this.minUnitPrice = minUnitPrice;
    }

    public String getMinPackagingQuantity() {
        return minPackagingQuantity;
    }

    public void setMinPackagingQuantity(String minPackagingQuantity) {
        this.minPackagingQuantity = minPackagingQuantity;
    }

    public String getMinPreparationUnt() {
        return minPreparationUnt;
    }

    public void setMinPreparationUnt(String minPreparationUnt) {
        this.minPreparationUnt = minPreparationUnt;
    }


}
