/*
 * Supplies the fixed option lists, menus and tab sets that screens show in pickers and grids, plus
 * a few lookups against the local dictionary table. Callers reach the single instance through
 * getInstance, which hands back the object held by InstanceHolder; the class keeps no state of its
 * own. Most methods build a new list in memory on every call, so a caller may change what it gets
 * without affecting later calls. Several menu builders branch on session values read at call time
 * from MechanismInfoUtils or UserInfoStore, so their output follows whoever is logged in at that
 * moment. The LitePal queries read DataDicModel rows by type, ordered by their sort column, and
 * parseIdCard derives birthday, sex and age from an identity number.
 */
package app.auth;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.home.model.HomeSortModel;
import com.valsano.zhyb_android.ui.home.model.KVModel;
import com.valsano.zhyb_android.ui.home.model.LargeVersionModel;
import com.valsano.zhyb_android.ui.home.model.MonthSettModel;
import com.valsano.zhyb_android.ui.home.model.MonthSettTypeModel;
import com.valsano.zhyb_android.ui.home.model.QueryComFunctModel;
import com.valsano.zhyb_android.ui.mine.model.UnionsModel;
import com.valsano.zhyb_android.ui.settlement.model.QueryPersonalInfoModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OtherSortModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PayTypeModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortMineModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopDetailMoreModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import storage.AppPaths;
import com.frame.compiler.widget.tabLayout.listener.TabEntity;
import app.toast.ToastUtils;

/**
 * Declares no fields, so every result depends only on the arguments, the current clock, the
 * session values it reads and the stored dictionary rows; the private constructor near the end
 * means InstanceHolder creates the only instance.
 */
public class DictionaryOptions {

    /**
     * 获取性别列表
     *
     * @return
     */
    public ArrayList<String> getGenderOptions() {
        // Plain labels with no codes; a caller that needs the "1"/"2" sex codes uses getSexOptions
        // instead.
        ArrayList<String> genders = new ArrayList<>();
        genders.add("男");
        genders.add("女");
        return genders;
    }

    /**
     * 获取选项列表 与 value 相同的项为选中
     *
     * @return
     */
    public ArrayList<UnionsModel> getUnionOptions(String value) {
        // Builds three entries with ids "1" to "3" and marks selected the one whose id equals
        // value.
        ArrayList<UnionsModel> unions = new ArrayList<>();
        // Calling equals on the literal, rather than on value, means a null or unmatched value
        // leaves all three entries unselected instead of throwing.
        UnionsModel hanUnions = new UnionsModel("1", "1".equals(value));
        UnionsModel frankUnions = new UnionsModel("2", "2".equals(value));
        UnionsModel hallUnions = new UnionsModel("3", "3".equals(value));
        unions.add(hanUnions);
        unions.add(frankUnions);
        unions.add(hallUnions);
        return unions;
    }

    //店铺菜单更多
    public ArrayList<ShopDetailMoreModel> getHomeShopMenu() {
        // Holds only the home entry; getShopMenu builds the same entry and adds a second one after
        // it.
        ArrayList<ShopDetailMoreModel> moreModels = new ArrayList<>();
        ShopDetailMoreModel zxzx = new ShopDetailMoreModel(R.drawable.show, "首页");
        moreModels.add(zxzx);
        return moreModels;
    }

    //服药用法
    public ArrayList<String> getMedicationUsages() {
        // The twelve usage labels are free text, and the double spaces inside them are part of the
        // stored strings, so code that matches them must match these strings exactly.
        ArrayList<String> usages = new ArrayList<>();
        usages.add("饭后  口服");
        usages.add("饭前  口服");
        usages.add("饭后  冲服");
        usages.add("饭前  冲服");
        usages.add("含化");
        usages.add("喷涂  外用");
        usages.add("涂抹  外用");
        usages.add("填塞");
        usages.add("注射");
        usages.add("雾化");
        usages.add("口服片剂");
        usages.add("外用和滴");
        return usages;
    }

    //商品 详情
    public ArrayList<TabEntity> getGoodsDetailTypes() {
        // MonthSettTypeModel objects go into a TabEntity list, so the type must implement
        // TabEntity; the tab ids are "1" and "2" in display order.
        ArrayList<TabEntity> rule = new ArrayList<>();
        MonthSettTypeModel model1 = new MonthSettTypeModel("1", "商品");
        MonthSettTypeModel model2 = new MonthSettTypeModel("2", "详情");
        rule.add(model1);
        rule.add(model2);
        return rule;
    }

    //服药频率
    public ArrayList<String> getDosageFrequencies() {
        // Ten dosing labels, returned in the order the picker shows them; the text is used as is,
        // with no code attached.
        ArrayList<String> frequencies = new ArrayList<>();
        frequencies.add("每日一剂  水煎服  每日两次");
        frequencies.add("每日一剂  水煎服  每日一次");
        frequencies.add("每日一剂  水煎服  每日三次");
        frequencies.add("每日一剂  水煎服  每日四次");
        frequencies.add("冲服  每天一次");
        frequencies.add("每日一剂  水煎1次分多次服用");
        frequencies.add("每日一剂  水煎2次分多次服用");
        frequencies.add("每日一剂  水煎2次分两次服用");
        frequencies.add("煲粥吃");
        frequencies.add("每日一剂  水煎次分次服服天停天服");
        return frequencies;
    }

    /**
     * 首页  分类
     *
     * @return
     */
    public ArrayList<StoreStatusModel> getHomeCategoryTypes() {
        // Two tabs with ids "1" and "2"; StoreStatusModel takes the id first and the label second.
        ArrayList<StoreStatusModel> types = new ArrayList<>();
        StoreStatusModel shouye = new StoreStatusModel("1", "首页");
        StoreStatusModel fenlei = new StoreStatusModel("2", "分类");
        types.add(shouye);
        types.add(fenlei);
        return types;
    }

    /**
     * 获取性别列表
     *
     * @return
     */
    public ArrayList<StoreStatusModel> getSexOptions() {
        // Uses "1" for male and "2" for female, the same codes parseIdCard writes under its "sex"
        // key, so the two can be matched directly.
        ArrayList<StoreStatusModel> sexs = new ArrayList<>();
        StoreStatusModel man = new StoreStatusModel("1", "男");
        StoreStatusModel woman = new StoreStatusModel("2", "女");
        sexs.add(man);
        sexs.add(woman);
        return sexs;
    }

    /**
     * 医保目录查询
     *
     * @return
     */
    public ArrayList<QueryComFunctModel> getInsuranceQueryFunctions() {
        // Ids 1101 and 1102 reappear in getDirectoryQueryFunctions with the same labels and icons,
        // but 1103 there carries a different label and icon, so an id only means something inside
        // the list it came from.
        ArrayList<QueryComFunctModel> insuranceQueryFunctions = new ArrayList<>();

        QueryComFunctModel insuranceQueryFunction = new QueryComFunctModel("1101", R.drawable.icon_insurance, "医保目录查询");
        QueryComFunctModel diseaseQueryFunction = new QueryComFunctModel("1102", R.drawable.icon_disease, "病种目录查询");
        QueryComFunctModel clinicSpecialQueryFunction = new QueryComFunctModel("1103", R.drawable.icon_staff_expectation, "人员待遇查询");

        insuranceQueryFunctions.add(insuranceQueryFunction);
        insuranceQueryFunctions.add(diseaseQueryFunction);
        insuranceQueryFunctions.add(clinicSpecialQueryFunction);

        return insuranceQueryFunctions;
    }

    /**
     * Two unit suffixes, a Latin letter first and a Chinese unit second.
     */
    public ArrayList<String> getUnitSuffixes() {
        ArrayList<String> suffixes = new ArrayList<>();
        suffixes.add("g");
        suffixes.add("条");
        return suffixes;
    }

    /**
     * 医保信息查询
     *
     * @return
     */
    public ArrayList<QueryComFunctModel> getInsuranceInfoQueryFunctions() {
        // Ids 1201 to 1205 in display order; getPersonalQueryFunctions also uses 1201 and 1202 for
        // other labels, so a handler must know which list the click came from.
        ArrayList<QueryComFunctModel> insuranceInfoQueryFunctions = new ArrayList<>();

        QueryComFunctModel insuranceInfoQueryFunction = new QueryComFunctModel("1201", R.drawable.icon_insurance_info, "医保目录信息查询");
        QueryComFunctModel matchInfoQueryFunction = new QueryComFunctModel("1202", R.drawable.icon_insurance_match, "医疗目录与医保目录匹配信息查询");
        QueryComFunctModel matchMedicalInfoQueryFunction = new QueryComFunctModel("1203", R.drawable.icon_medical_insurance, "医药机构目录匹配信息查询");
        QueryComFunctModel priceQueryFunction = new QueryComFunctModel("1204", R.drawable.icon_insurance_price, "医保目录限价信息查询");
        QueryComFunctModel prePayQueryFunction = new QueryComFunctModel("1205", R.drawable.icon_insurance_prepay, "医保目录先自付比例信息查询");

        insuranceInfoQueryFunctions.add(insuranceInfoQueryFunction);
        insuranceInfoQueryFunctions.add(matchInfoQueryFunction);
        insuranceInfoQueryFunctions.add(matchMedicalInfoQueryFunction);
        insuranceInfoQueryFunctions.add(priceQueryFunction);
        insuranceInfoQueryFunctions.add(prePayQueryFunction);

        return insuranceInfoQueryFunctions;
    }

    /**
     * 在线咨询
     *
     * @return
     */
    public ArrayList<QueryComFunctModel> getOnlineConsultFunctions() {
        // A single-entry list, so a grid built from it shows one cell.
        ArrayList<QueryComFunctModel> onlineConsultFunctions = new ArrayList<>();

        QueryComFunctModel onlineConsultFunction = new QueryComFunctModel("1401", R.drawable.online_consult, "在线咨询·建议·投诉");
        onlineConsultFunctions.add(onlineConsultFunction);

        return onlineConsultFunctions;
    }

    /**
     * 首页菜单
     */
    public ArrayList<HomeSortModel> getHomeMenu(String isDutyDoctor, String fixmedinsType) {
        // Assembles the main home grid in a fixed order: binding first; the type-dependent block;
        // then month query, month report, reconciliation and data version; then the region-only
        // wallet entries; and the drug whitelist last. Each HomeSortModel takes an id, a drawable
        // and a label.
        ArrayList<HomeSortModel> mBenefitList = new ArrayList<>();
        //绑定关系
        HomeSortModel user_bind = new HomeSortModel("1001", R.drawable.icon_user_bind, "绑定关系");
        //科室管理
        HomeSortModel dept_manage = new HomeSortModel("1002", R.drawable.icon_dept_manage, "科室管理");
        //人员管理
        HomeSortModel staff_manage = new HomeSortModel("1003", R.drawable.icon_staff_manage, "人员管理");
        //门诊日志
        HomeSortModel outpat_log = new HomeSortModel("1005", R.drawable.icon_outpat_log, "门诊日志");
        //结算对账
        HomeSortModel reco_acct = new HomeSortModel("1008", R.drawable.icon_reco_acct, "结算对账");
        //数据版本
        HomeSortModel data_manage = new HomeSortModel("1009", R.drawable.icon_data_manage, "数据版本");

        // Added before the branch, so binding is the first cell whatever the institution type is.
        mBenefitList.add(user_bind);

        // Only type "1" gets department management and the outpatient log; any other value, null
        // included, takes the shorter else path.
        if ("1".equals(fixmedinsType)) {
            mBenefitList.add(dept_manage);
            mBenefitList.add(staff_manage);
            // The attached-doctor entry 1011 goes between staff management and electronic
            // prescription, and only when isDutyDoctor is exactly "1".
            if ("1".equals(isDutyDoctor)) {
                //挂靠医师
                HomeSortModel consult_doctor = new HomeSortModel("1011", R.drawable.icon_consult_doctor, "挂靠医师");
                mBenefitList.add(consult_doctor);
            }
            //电子处方
            HomeSortModel electronic_prescription = new HomeSortModel("1004", R.drawable.icon_electronic_prescription, "电子处方");
            mBenefitList.add(electronic_prescription);
            mBenefitList.add(outpat_log);
        } else {
            // Non-type-"1" institutions skip department management and the outpatient log but keep
            // the same relative order for the entries they share.
            mBenefitList.add(staff_manage);
            if ("1".equals(isDutyDoctor)) {
                //挂靠医师
                HomeSortModel consult_doctor = new HomeSortModel("1011", R.drawable.icon_consult_doctor, "挂靠医师");
                mBenefitList.add(consult_doctor);
            }
            //电子处方
            HomeSortModel electronic_prescription = new HomeSortModel("1004", R.drawable.icon_electronic_prescription, "电子处方");
            mBenefitList.add(electronic_prescription);

        }


        //月结查询
        HomeSortModel month_settle_query = new HomeSortModel("1006", R.drawable.icon_month_query, "月结查询");
        //月结申报
        HomeSortModel month_settle_report = new HomeSortModel("1007", R.drawable.icon_month_report, "月结申报");
        // These four follow the branch for both types, so their positions shift with how many
        // entries the branch added: with type "1" and a duty doctor, month query is the seventh
        // cell; with another type and no duty doctor it is the fourth.
        mBenefitList.add(month_settle_query);
        mBenefitList.add(month_settle_report);
        mBenefitList.add(reco_acct);
        mBenefitList.add(data_manage);

        //机构编码从第2位起为610881时才显示
        String fixmedinscode = MechanismInfoUtils.getFixmedinsCode();
        if (!StringUtils.isEmpty(fixmedinscode)) {
            // startsWith with offset 1 skips the first character: a code like "X610881…" matches,
            // while "610881…" does not, because from index 1 it reads "10881…". A code shorter
            // than seven characters simply fails the test.
            if (fixmedinscode.startsWith("610881", 1)) {
                //居民钱包 结算记录
                HomeSortModel cybt_settle_record = new HomeSortModel("1013", R.drawable.icon_cybt_settle_record, "居民钱包\n结算记录");
                //居民钱包 月结查询
                HomeSortModel cybt_month_query = new HomeSortModel("1014", R.drawable.icon_cybt_month_query, "居民钱包\n月结查询");
                mBenefitList.add(cybt_settle_record);
                mBenefitList.add(cybt_month_query);
            }

        }

        //药品白名单
        HomeSortModel empower_drug = new HomeSortModel("1015", R.drawable.icon_empower_drug, "药品白名单");
        // Added after the optional wallet entries, so the whitelist is always the last cell.
        mBenefitList.add(empower_drug);


        return mBenefitList;
    }

    public ArrayList<HomeSortModel> getRuralHomeMenu(String isDutyDoctor) {
        // Rural variant: no binding, department or staff entries, and electronic prescription
        // always comes first; ids 1004 to 1008 and 1013 to 1015 match getHomeMenu, so shared
        // handlers see the same ids.
        ArrayList<HomeSortModel> mBenefitList = new ArrayList<>();
        HomeSortModel electronic_prescription = new HomeSortModel("1004", R.drawable.icon_electronic_prescription, "电子处方");
        HomeSortModel month_settle_query = new HomeSortModel("1006", R.drawable.icon_month_query, "月结查询");
        HomeSortModel month_settle_report = new HomeSortModel("1007", R.drawable.icon_month_report, "月结申报");
        HomeSortModel reco_acct = new HomeSortModel("1008", R.drawable.icon_reco_acct, "结算对账");
        HomeSortModel cybt_settle = new HomeSortModel("1010", R.drawable.icon_cybt_settle, "城乡居民\n医保缴费");


        mBenefitList.add(electronic_prescription);
        //门诊日志
        if ("1".equals(isDutyDoctor)) {
            HomeSortModel outpat_log = new HomeSortModel("1005", R.drawable.icon_outpat_log, "门诊日志");
            mBenefitList.add(outpat_log);
        }

        mBenefitList.add(month_settle_query);
        mBenefitList.add(month_settle_report);
        mBenefitList.add(reco_acct);

        // The resident payment entry 1010 appears only in this rural menu and always sits right
        // after reconciliation.
        mBenefitList.add(cybt_settle);

        //机构编码从第2位起为610881时才显示
        String fixmedinscode = MechanismInfoUtils.getFixmedinsCode();
        // The same code check as in getHomeMenu, so both menus show or hide the wallet pair
        // together for a given institution.
        if (!StringUtils.isEmpty(fixmedinscode)) {
            if (fixmedinscode.startsWith("610881", 1)) {
                //居民钱包 结算记录
                HomeSortModel cybt_settle_record = new HomeSortModel("1013", R.drawable.icon_cybt_settle_record, "居民钱包\n结算记录");
                //居民钱包 月结查询
                HomeSortModel cybt_month_query = new HomeSortModel("1014", R.drawable.icon_cybt_month_query, "居民钱包\n月结查询");
                mBenefitList.add(cybt_settle_record);
                mBenefitList.add(cybt_month_query);
            }

        }
        //药品白名单
        HomeSortModel empower_drug = new HomeSortModel("1015", R.drawable.icon_empower_drug, "药品白名单");
        mBenefitList.add(empower_drug);

        return mBenefitList;
    }

    public ArrayList<TabEntity> getLoginTypes() {
        // Login mode tabs with ids "1" and "2", in the order the tab bar shows them.
        ArrayList<TabEntity> rule = new ArrayList<>();
        MonthSettTypeModel model1 = new MonthSettTypeModel("1", "密码登录");
        MonthSettTypeModel model2 = new MonthSettTypeModel("2", "验证码登录");
        rule.add(model1);
        rule.add(model2);
        return rule;
    }

    public ArrayList<TabEntity> getOperatorTypes() {
        // Account kind tabs with ids "1" and "2"; the order decides which tab appears first.
        ArrayList<TabEntity> types = new ArrayList<>();
        types.add(new MonthSettTypeModel("1", "机构账号"));
        types.add(new MonthSettTypeModel("2", "人员账号"));
        return types;
    }

    public ArrayList<LargeVersionModel> getLargeVersionMenu(String fixmedinsType) {
        // Icon-only grid of LargeVersionModel entries (id and drawable). Type "1" yields 1001,
        // 1002, 1003, 1004, 1005, 1006, 1008, 1007; any other type yields 1001, 1002, 1004, 1005,
        // 1008, 1007.
        ArrayList<LargeVersionModel> mBenefitList = new ArrayList<>();
        LargeVersionModel user_bind = new LargeVersionModel("1001", R.drawable.icon_user_bind_large);
        LargeVersionModel dept_manage = new LargeVersionModel("1002", R.drawable.icon_dept_manage_large);
        LargeVersionModel data_st = new LargeVersionModel("1004", R.drawable.icon_data_st);
        LargeVersionModel fixmedins_ms = new LargeVersionModel("1005", R.drawable.icon_fixmedins_ms);
        LargeVersionModel settle_manage = new LargeVersionModel("1006", R.drawable.icon_settle_mp);
        LargeVersionModel history_data = new LargeVersionModel("1007", R.drawable.icon_history_data);
        LargeVersionModel data_manage = new LargeVersionModel("1008", R.drawable.icon_data_manage_large);
        mBenefitList.add(user_bind);
        mBenefitList.add(dept_manage);
        // Staff management 1003 and settlement 1006 exist only on the type "1" path; the staff
        // entry is built inside the branch because nothing else uses it.
        if ("1".equals(fixmedinsType)) {
            LargeVersionModel staff_manage = new LargeVersionModel("1003", R.drawable.icon_staff_manage_large);
            mBenefitList.add(staff_manage);
            mBenefitList.add(data_st);
            mBenefitList.add(fixmedins_ms);
            mBenefitList.add(settle_manage);

        } else {
            mBenefitList.add(data_st);
            mBenefitList.add(fixmedins_ms);
        }
        // Data management 1008 is added before history 1007, so the tail does not follow numeric
        // id order.
        mBenefitList.add(data_manage);
        mBenefitList.add(history_data);
        return mBenefitList;
    }

    public ArrayList<LargeVersionModel> getSecondaryVersionMenu(String fixmedinsType) {
        ArrayList<LargeVersionModel> mBenefitList = new ArrayList<>();
        LargeVersionModel staff_manage = new LargeVersionModel("1005", R.drawable.icon_fixmedins_ms);
        LargeVersionModel chec_rule = new LargeVersionModel("1011", R.drawable.icon_chec_rule);
        LargeVersionModel history_data = new LargeVersionModel("1007", R.drawable.icon_history_data);
        LargeVersionModel data_manage = new LargeVersionModel("1008", R.drawable.icon_data_manage_large);

        // Type "1" gets binding id 1009 with the clinic icon and adds settlement 1006; other types
        // get binding id 1010 with the store icon and no settlement entry.
        if ("1".equals(fixmedinsType)) {
            LargeVersionModel user_bind = new LargeVersionModel("1009", R.drawable.icon_user_bind_clinic);
            mBenefitList.add(user_bind);
            mBenefitList.add(staff_manage);
            mBenefitList.add(chec_rule);
            LargeVersionModel settle_manage = new LargeVersionModel("1006", R.drawable.icon_settle_mp);
            mBenefitList.add(settle_manage);

        } else {
            LargeVersionModel user_bind = new LargeVersionModel("1010", R.drawable.icon_user_bind_store);
            mBenefitList.add(user_bind);
            mBenefitList.add(staff_manage);
            mBenefitList.add(chec_rule);
        }
        // Both branches end with 1008 then 1007, as in getLargeVersionMenu.
        mBenefitList.add(data_manage);
        mBenefitList.add(history_data);
        return mBenefitList;
    }


    /**
     * 获取 LIST_TYPE 字典列表 机构类型为2时去掉 医疗服务项目
     */
    public List<DataDicModel> getListTypeDicts() {
        // Only the value and label columns are selected, so any other DataDicModel field on the
        // returned rows keeps its default rather than the stored value.
        List<DataDicModel> dataDicModels = LitePal.select("value", "label")
                .where("type=?", "LIST_TYPE")
                .order("sort asc")
                .find(DataDicModel.class);

        // For institution type "2" the row labelled with the medical-service-item text is removed;
        // for every other type, including null, the query result is returned whole.
        if ("2".equals(MechanismInfoUtils.getFixmedinsType())) {
            // Removing through the iterator is the way to delete during this loop; calling remove
            // on the list inside a for-each would throw ConcurrentModificationException. Every row
            // with that label is dropped, not just the first.
            for (Iterator<DataDicModel> items = dataDicModels.iterator(); items.hasNext(); ) {
                DataDicModel item = items.next();
                if ("医疗服务项目".equals(item.getLabel())) {
                    items.remove();
                }
            }
        }

        return dataDicModels;
    }


    /**
     * 管理员  其他人员
     */
    public ArrayList<TabEntity> getListTypes() {
        // Two tabs, "1" administrators and "2" other staff.
        ArrayList<TabEntity> rule = new ArrayList<>();
        MonthSettTypeModel model1 = new MonthSettTypeModel("1", "管理员");
        MonthSettTypeModel model2 = new MonthSettTypeModel("2", "其他人员");
        rule.add(model1);
        rule.add(model2);
        return rule;
    }


    /**
     * 送达天数
     *
     * @return
     */
    public ArrayList<KVModel> getDayOffsets() {
        // Eight delivery-day choices; KVModel takes the label first and the value second. Days 0
        // to 2 carry explanatory labels, while the values stay the bare digits "0" to "7".
        ArrayList<KVModel> lists = new ArrayList<>();

        KVModel today = new KVModel("0（当日达）", "0");
        KVModel nextDay = new KVModel("1（次日达）", "1");
        KVModel alternateDay = new KVModel("2（隔日达）", "2");
        KVModel day3 = new KVModel("3", "3");
        KVModel day4 = new KVModel("4", "4");
        KVModel day5 = new KVModel("5", "5");
        KVModel day6 = new KVModel("6", "6");
        KVModel day7 = new KVModel("7", "7");

        lists.add(today);
        lists.add(nextDay);
        lists.add(alternateDay);
        lists.add(day3);
        lists.add(day4);
        lists.add(day5);
        lists.add(day6);
        lists.add(day7);

        return lists;
    }

    /**
     * 门诊类型列表
     *
     * @return
     */
    public ArrayList<DataDicModel> getOutpatientTypeDicts() {

        // Seven outpatient types; each DataDicModel gets the label first and the type code fourth,
        // with the same 0, "" and "1" in between. getOutpatientDeptDicts is this list without its
        // first two entries, and getDrugPurchaseDicts is exactly those two.
        ArrayList<DataDicModel> types = new ArrayList<>();

        DataDicModel drugStore = new DataDicModel("定点药店购药", 0, "", "41", "1");
        DataDicModel slowStore = new DataDicModel("药店购慢特病药", 0, "", "9929", "1");
        DataDicModel outpat = new DataDicModel("门诊统筹", 0, "", "110104", "1");
        DataDicModel general = new DataDicModel("普通门诊", 0, "", "11", "1");
        DataDicModel launch = new DataDicModel("门诊挂号", 0, "", "12", "1");
        DataDicModel doubleIllness = new DataDicModel("门诊两病", 0, "", "9901", "1");
        DataDicModel slow = new DataDicModel("门诊慢特病", 0, "", "14", "1");

        types.add(drugStore);
        types.add(slowStore);
        types.add(outpat);
        types.add(general);
        types.add(launch);
        types.add(doubleIllness);
        types.add(slow);
        return types;
    }

    /**
     * 全部  医保结算  自费结算
     *
     * @return
     */
    public ArrayList<TabEntity> getSettlementTypes() {
        ArrayList<TabEntity> rule = new ArrayList<>();
        // The "all" tab carries an empty id, while the two filters use "1" and "2".
        MonthSettTypeModel model1 = new MonthSettTypeModel("", "全部");
        MonthSettTypeModel model2 = new MonthSettTypeModel("1", "医保结算");
        MonthSettTypeModel model3 = new MonthSettTypeModel("2", "自费结算");
        rule.add(model1);
        rule.add(model2);
        rule.add(model3);
        return rule;
    }

    /**
     * 人员管理职业
     *
     * @return
     */
    public ArrayList<String> getOccupationTypes() {
        // Thirteen occupation labels in fixed order, with "其他" last as the catch-all.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("农民");
        strings.add("学生");
        strings.add("工人");
        strings.add("职员");
        strings.add("国家公务员");
        strings.add("自由职业者");
        strings.add("个体经营者");
        strings.add("无业人员");
        strings.add("退（离）休人员");
        strings.add("现役军人");
        strings.add("专业技术人员");
        strings.add("企业管理人员");
        strings.add("其他");
        return strings;
    }

    /**
     * 获取问诊 图文   视频
     *
     * @return
     */
    public ArrayList<TabEntity> getConsultTypes() {
        ArrayList<TabEntity> rule = new ArrayList<>();
        // The empty id marks "all", while the two consultation kinds use "4" and "5", not "1" and
        // "2".
        MonthSettTypeModel model1 = new MonthSettTypeModel("", "全部");
        MonthSettTypeModel model2 = new MonthSettTypeModel("4", "图文问诊");
        MonthSettTypeModel model3 = new MonthSettTypeModel("5", "视频问诊");
        rule.add(model1);
        rule.add(model2);
        rule.add(model3);
        return rule;
    }

    public ArrayList<PhaSortMineModel> getVoucherStatusTabs() {
        // Five voucher tabs with ids 5001 to 5005 in display order, each with its own icon.
        ArrayList<PhaSortMineModel> label = new ArrayList<>();
        //全部
        PhaSortMineModel all = new PhaSortMineModel("5001", R.drawable.voucher_quanbu, "全部");
        //待审核
        PhaSortMineModel not_purchase = new PhaSortMineModel("5002", R.drawable.voucher_shenhe, "待审核");
        //未使用
        PhaSortMineModel not_used = new PhaSortMineModel("5003", R.drawable.voucher_not_used, "未使用");
        //已使用
        PhaSortMineModel used = new PhaSortMineModel("5004", R.drawable.voucher_use, "已使用");
        //已过期
        PhaSortMineModel expired = new PhaSortMineModel("5005", R.drawable.voucher_expired, "已过期");

        label.add(all);
        label.add(not_purchase);
        label.add(not_used);
        label.add(used);
        label.add(expired);

        return label;
    }

    //订单状态
    public ArrayList<PhaSortMineModel> getOrderStatusTabs() {
        // Only the first six entries, ids 4001 to 4006, are added, in that order.
        ArrayList<PhaSortMineModel> label = new ArrayList<>();
        //全部
        PhaSortMineModel all = new PhaSortMineModel("4001", R.drawable.tab_all, "全部");
        //待付款
        PhaSortMineModel wait_pay = new PhaSortMineModel("4002", R.drawable.tab_wait_jiedan, "待付款");
        //待发货
        PhaSortMineModel wait_send = new PhaSortMineModel("4003", R.drawable.tab_wait_zizhi, "待发货");
        //待收货
        PhaSortMineModel wait_get = new PhaSortMineModel("4004", R.drawable.tab_wait_receive, "待收货");
        //已完成
        PhaSortMineModel send_get = new PhaSortMineModel("4005", R.drawable.tab_order_complete, "已完成");
        //已取消
        PhaSortMineModel send_back = new PhaSortMineModel("4006", R.drawable.tab_order_quxiao, "已取消");
        //待审核
        PhaSortMineModel refer = new PhaSortMineModel("4007", R.drawable.tab_refer, "待审核");
        //待开方
        PhaSortMineModel writer = new PhaSortMineModel("4008", R.drawable.tab_order_writer, "待开方");
        label.add(all);
        label.add(wait_pay);
        label.add(wait_send);
        label.add(wait_get);
        label.add(send_get);
        label.add(send_back);

        return label;
    }


    //含待开方
    public ArrayList<PhaSortMineModel> getOrderStatusTabsWithPrescription() {
        // Puts the prescribe-pending tab 4008 second; every later tab moves one position to the
        // right while keeping the same id as in getOrderStatusTabs.
        ArrayList<PhaSortMineModel> label = new ArrayList<>();
        //全部
        PhaSortMineModel all = new PhaSortMineModel("4001", R.drawable.tab_all, "全部");
        //待付款
        PhaSortMineModel wait_pay = new PhaSortMineModel("4002", R.drawable.tab_wait_jiedan, "待付款");
        //待发货
        PhaSortMineModel wait_send = new PhaSortMineModel("4003", R.drawable.tab_wait_zizhi, "待发货");
        //待收货
        PhaSortMineModel wait_get = new PhaSortMineModel("4004", R.drawable.tab_wait_receive, "待收货");
        //已完成
        PhaSortMineModel send_get = new PhaSortMineModel("4005", R.drawable.tab_order_complete, "已完成");
        //已取消
        PhaSortMineModel send_back = new PhaSortMineModel("4006", R.drawable.tab_order_quxiao, "已取消");
        //待审核
        PhaSortMineModel refer = new PhaSortMineModel("4007", R.drawable.tab_refer, "待审核");
        //待开方
        PhaSortMineModel writer = new PhaSortMineModel("4008", R.drawable.tab_order_writer, "待开方");
        label.add(all);
        label.add(writer);
        label.add(wait_pay);
        label.add(wait_send);
        label.add(wait_get);
        label.add(send_get);
        label.add(send_back);

        return label;
    }

    public ArrayList<PhaSortMineModel> getMyOrderTabs() {
        ArrayList<PhaSortMineModel> tabEntities = new ArrayList<>();
        // User type "1" gets qualification 4102 and delivery 4104; every other type, including "2"
        // and null, gets an empty list.
        if ("1".equals(UserInfoStore.getType())) {
            PhaSortMineModel my_capable = new PhaSortMineModel("4102", R.drawable.mine_icon_capable, "我的资质");
            PhaSortMineModel my_delivery = new PhaSortMineModel("4104", R.drawable.mine_icon_delivery, "我的配送");
            tabEntities.add(my_capable);
            tabEntities.add(my_delivery);

        } else if ("2".equals(UserInfoStore.getType())) {

        }
        return tabEntities;
    }

    //我的
    public ArrayList<PhaSortMineModel> getMineMenu() {
        // Six entries with ids 5101 to 5106, but 5106 is placed before 5105, and 5104 and 5106
        // share one icon.
        ArrayList<PhaSortMineModel> tabEntities = new ArrayList<>();
        PhaSortMineModel address = new PhaSortMineModel("5101", R.drawable.mine_address_normal, "我的地址");
        PhaSortMineModel collect = new PhaSortMineModel("5102", R.drawable.mine_collect_normal, "我的收藏");
        PhaSortMineModel foot_print = new PhaSortMineModel("5103", R.drawable.mine_foot_print_normal, "我的足迹");
        PhaSortMineModel invitation = new PhaSortMineModel("5104", R.drawable.mine_postal_num, "意见反馈");
        PhaSortMineModel trade = new PhaSortMineModel("5106", R.drawable.mine_postal_num, "我的交易");
        PhaSortMineModel notice = new PhaSortMineModel("5105", R.drawable.mine_icon_notice, "关于我们");
        tabEntities.add(address);
        tabEntities.add(collect);
        tabEntities.add(foot_print);
        tabEntities.add(invitation);
        tabEntities.add(trade);
        tabEntities.add(notice);
        return tabEntities;
    }

    /**
     * 过敏源
     *
     * @return
     */
    public ArrayList<String> getAllergens() {
        // Six allergen labels, with no codes.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("青霉素");
        strings.add("阿司匹林");
        strings.add("螨尘");
        strings.add("花粉");
        strings.add("海鲜");
        strings.add("蛋白质（牛奶鸡蛋）");
        return strings;
    }


    //商品管理
    public ArrayList<OtherSortModel> getProductManageMenu() {
        // The first four entries, ids 3001 to 3004, are always present; the trailing int argument
        // is 0 for each.
        ArrayList<OtherSortModel> tabEntities = new ArrayList<>();
        OtherSortModel product_pool = new OtherSortModel("3001", R.drawable.product_pool, "产品池", 0);
        OtherSortModel plan_box = new OtherSortModel("3002", R.drawable.business_draft_box, "草稿箱", 0);
        OtherSortModel background = new OtherSortModel("3003", R.drawable.business_warehouse, "药品库", 0);
        OtherSortModel send_goods = new OtherSortModel("3004", R.drawable.business_send_goods_order, "待发货订单", 0);
        tabEntities.add(product_pool);
        tabEntities.add(plan_box);
        tabEntities.add(background);
        tabEntities.add(send_goods);
        // Store decoration 3005 is appended only for user type "1", so other users get a
        // four-entry list.
        if ("1".equals(UserInfoStore.getType())) {
            OtherSortModel decoration = new OtherSortModel("3005", R.drawable.icon_wechat_assistants, "店铺装修", 0);
            tabEntities.add(decoration);
        }

        return tabEntities;
    }


    //整点时间 00:00 到 23:59
    public ArrayList<KVModel> getHourOptions() {
        // The loop runs for i from 0 to 24, so it produces 25 entries, each with the same string
        // as label and value.
        ArrayList<KVModel> hours = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            KVModel hour;
            // Hours below ten get a leading zero: i = 7 gives "07:00", and i = 15 takes the last
            // branch and gives "15:00".
            if (i < 10) {
                hour = new KVModel("0" + i + ":00", "0" + i + ":00");
            } else if (i == 24) {
                hour = new KVModel("23:59", "23:59");
            } else {
                hour = new KVModel(i + ":00", i + ":00");
            }
            hours.add(hour);
        }
        return hours;
    }

    //刷新间隔
    public ArrayList<StoreStatusModel> getRefreshIntervals() {
        // Six intervals from slowest to fastest; each id is the number of seconds as a string, and
        // each label adds a trailing S.
        ArrayList<StoreStatusModel> intervals = new ArrayList<>();
        //60S 30S  15S  10S 5S  3S
        StoreStatusModel model60 = new StoreStatusModel("60", "60S");
        StoreStatusModel model30 = new StoreStatusModel("30", "30S");
        StoreStatusModel model15 = new StoreStatusModel("15", "15S");
        StoreStatusModel model10 = new StoreStatusModel("10", "10S");
        StoreStatusModel model5 = new StoreStatusModel("5", "5S");
        StoreStatusModel model3 = new StoreStatusModel("3", "3S");

        intervals.add(model60);
        intervals.add(model30);
        intervals.add(model15);
        intervals.add(model10);
        intervals.add(model5);
        intervals.add(model3);
        return intervals;
    }

    /**
     * 门诊类型列表
     *
     * @return
     */
    public ArrayList<DataDicModel> getOutpatientDeptDicts() {

        // The same five DataDicModel entries as the tail of getOutpatientTypeDicts, without the
        // two pharmacy purchase types.
        ArrayList<DataDicModel> outpatientDeptType = new ArrayList<>();

        DataDicModel outpat = new DataDicModel("门诊统筹", 0, "", "110104", "1");
        DataDicModel general = new DataDicModel("普通门诊", 0, "", "11", "1");
        DataDicModel launch = new DataDicModel("门诊挂号", 0, "", "12", "1");
        DataDicModel doubleIllness = new DataDicModel("门诊两病", 0, "", "9901", "1");
        DataDicModel slow = new DataDicModel("门诊慢特病", 0, "", "14", "1");

        outpatientDeptType.add(outpat);
        outpatientDeptType.add(general);
        outpatientDeptType.add(launch);
        outpatientDeptType.add(doubleIllness);
        outpatientDeptType.add(slow);
        return outpatientDeptType;
    }

    /**
     * 根据身份证获取生日 性别 和年龄
     *
     * @param idCard
     * @return
     */
    public Map<String, String> parseIdCard(String idCard) {
        //对身份证号码进行验证
        if (StringUtils.isEmpty(idCard)) {
            // For a null or empty number the user sees a toast and the caller gets null, so
            // callers must check for null before reading the map.
            ToastUtils.show("身份证号码有误");
            return null;
        }

        // numberFlag holds the result of checking the previous character; the loops return null
        // only on the step after a non-digit has been seen.
        char[] cardArray = idCard.toCharArray();
        Boolean numberFlag = true;

        // For 15 characters every position is checked. A non-digit before the end makes the next
        // step return null; a non-digit in the last position only sets numberFlag to false, so
        // parsing falls through to the final else and yields an empty sex and age "0".
        if (cardArray.length == 15) {
            for (int i = 0; i < cardArray.length; i++) {
                if (numberFlag) {
                    //判断所有的字符串是否都为数字
                    numberFlag = Character.isDigit(cardArray[i]);
                } else {
                    return null;
                }
            }
        }

        // The loop stops before the last character, so for 18 characters the final position may be
        // any character; a non-digit earlier returns null on the next step, and one at index 16
        // leaves numberFlag false.
        if (cardArray.length == 18) {
            //判断除了最后一位以外是否都为数字
            for (int i = 0; i < cardArray.length - 1; i++) {
                if (numberFlag) {
                    numberFlag = Character.isDigit(cardArray[i]);
                } else {
                    return null;
                }
            }
        }

        int year = 0;
        int month = 0;
        int date = 0;
        //当前时间
        Calendar now = Calendar.getInstance();
        int nowyear = now.get(Calendar.YEAR);
        int nowmonth = now.get(Calendar.MONTH) + 1;
        int nowdate = now.get(Calendar.DATE);
        String birthdy = "";
        String age = "";
        // Default used when neither length branch runs; the final else overrides it with an empty
        // string.
        String sex = "2";
        if (numberFlag && idCard.length() == 15) {
            //15位身份证  第7-12位为出生日期
            birthdy = "19" + idCard.substring(6, 8) + "-" + idCard.substring(8, 10) + "-" + idCard.substring(10, 12);

            //15位身份证  第15位为性别  奇数为1 偶数为2
            if (Integer.parseInt(idCard.substring(14, 15)) % 2 == 0) {
                sex = "2";
            } else {
                sex = "1";
            }

            //计算当前年龄
            year = Integer.parseInt("19" + idCard.substring(6, 8));
            month = Integer.parseInt(idCard.substring(8, 10));
            date = Integer.parseInt(idCard.substring(10, 12));

            // && binds tighter than ||, so one year is subtracted when the birthday month has not
            // arrived yet, or it is the birthday month and the day has not arrived yet: born in
            // month 8 on day 20 and checked in month 8 on day 10 gives nowyear − year − 1.
            if (nowmonth < month || nowmonth == month && nowdate < date) {
                age = String.valueOf(nowyear - year - 1);
            } else {

                age = String.valueOf(nowyear - year);
            }
        } else if (numberFlag && idCard.length() == 18) {
            //18位身份证  第7到10位为出生年份
            //第11到12位为出生月份
            //第13到14位代表出生日期
            birthdy = idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);

            //18位身份证  第17位为性别  奇数为1 偶数为2
            if (Integer.parseInt(idCard.substring(16, 17)) % 2 == 0) {
                // For 18 digits the sex digit is the one at index 16, the second-to-last
                // character; odd gives "1" and even gives "2".
                sex = "2";
            } else {
                sex = "1";
            }
            //计算当前年龄
            year = Integer.parseInt(idCard.substring(6, 10));
            // Month and day come from the same positions used for the birthday string, so the age
            // and the birthday always agree.
            month = Integer.parseInt(idCard.substring(10, 12));
            date = Integer.parseInt(idCard.substring(12, 14));
            // The same rule as the 15-digit path: on the birthday itself the full difference of
            // years is returned.
            if (nowmonth < month || nowmonth == month && nowdate < date) {
                age = String.valueOf(nowyear - year - 1);
            } else {
                age = String.valueOf(nowyear - year);
            }
        } else {
            // Reached for any length other than 15 or 18, or when a non-digit was in the last
            // checked position; birthday then stays empty, sex is empty and age is "0".
            sex = "";
            age = "0";
        }


        //校验位暂未做验证


        Map<String, String> values = new HashMap<>();
        // Always three keys, "birthday", "age" and "sex", all strings; birthday uses
        // year-month-day joined by dashes.
        values.put("birthday", birthdy);
        values.put("age", age);
        values.put("sex", sex);
        return values;
    }

    //慢病
    public ArrayList<String> getChronicDiseases() {
        // Eight chronic disease labels as plain text; getChronicDiseaseBeans is the coded list.
        ArrayList<String> diseases = new ArrayList<>();
        diseases.add("高血压");
        diseases.add("糖尿病");
        diseases.add("冠心病");
        diseases.add("乙肝");
        diseases.add("支气管炎");
        diseases.add("慢性阻塞性肺病");
        diseases.add("荨麻疹");
        diseases.add("肾功能衰");
        return diseases;
    }

    //医保服务
    public ArrayList<QueryComFunctModel> getInsuranceServiceFunctions() {
        // Eight service entries with ids 1301 to 1308, in display order.
        ArrayList<QueryComFunctModel> insuranceServiceFunctions = new ArrayList<>();

        QueryComFunctModel insuranceQueryFunction = new QueryComFunctModel("1301", R.drawable.insurance_pay, "城乡居民医保缴费");
        QueryComFunctModel DrugReserveQueryFunction = new QueryComFunctModel("1302", R.drawable.drug_reserve, "特药备案");
        QueryComFunctModel dezhouReserveQueryFunction = new QueryComFunctModel("1303", R.drawable.dizhou_reserve, "异地就医备案");
        QueryComFunctModel familyPoolQueryFunction = new QueryComFunctModel("1304", R.drawable.family_pool, "家庭共济绑定");
        QueryComFunctModel insuranceTransQueryFunction = new QueryComFunctModel("1305", R.drawable.insurance_trans, "医保转移申请");
        QueryComFunctModel peasantRegistFunction = new QueryComFunctModel("1306", R.drawable.peasant_regist, "城乡居民参保登记");
        QueryComFunctModel insuranceStopQueryFunction = new QueryComFunctModel("1307", R.drawable.insurance_stop, "城乡居民停保申请");
        QueryComFunctModel SpecItemFunction = new QueryComFunctModel("1308", R.drawable.spec_item, "门诊慢特病申报");
        insuranceServiceFunctions.add(insuranceQueryFunction);
        insuranceServiceFunctions.add(DrugReserveQueryFunction);
        insuranceServiceFunctions.add(dezhouReserveQueryFunction);
        insuranceServiceFunctions.add(familyPoolQueryFunction);
        insuranceServiceFunctions.add(insuranceTransQueryFunction);
        insuranceServiceFunctions.add(peasantRegistFunction);
        insuranceServiceFunctions.add(insuranceStopQueryFunction);
        insuranceServiceFunctions.add(SpecItemFunction);
        return insuranceServiceFunctions;
    }

    //获取 购药方式
    public ArrayList<DataDicModel> getDrugPurchaseDicts() {
        // Exactly the first two entries of getOutpatientTypeDicts, with the same labels and codes
        // 41 and 9929.
        ArrayList<DataDicModel> types = new ArrayList<>();

        DataDicModel purchase = new DataDicModel("定点药店购药", 0, "", "41", "1");
        DataDicModel slowSick = new DataDicModel("药店购慢特病药", 0, "", "9929", "1");

        types.add(purchase);
        types.add(slowSick);
        return types;
    }

    /**
     * 个人信息查询
     *
     * @return
     */
    public ArrayList<QueryComFunctModel> getPersonalQueryFunctions() {
        // Ids 1201 and 1202 here are personal account and enrolment queries, not the catalogue
        // queries that getInsuranceInfoQueryFunctions gives the same ids.
        ArrayList<QueryComFunctModel> personalQueryFunctions = new ArrayList<>();

        QueryComFunctModel countQueryFunction = new QueryComFunctModel("1201", R.drawable.account_info, "个人账户查询");
        QueryComFunctModel infoQueryFunction = new QueryComFunctModel("1202", R.drawable.basic_info, "参保信息查询");

        personalQueryFunctions.add(countQueryFunction);
        personalQueryFunctions.add(infoQueryFunction);

        return personalQueryFunctions;
    }

    /**
     * 药品类别
     *
     * @return
     */
    public ArrayList<KVModel> getDrugCategories() {
        // Drug category values "0", "1" and "2" follow display order.
        ArrayList<KVModel> categories = new ArrayList<>();

        KVModel xiyao = new KVModel("西药", "0");
        KVModel chengzhi = new KVModel("中成药", "1");
        KVModel zhongcao = new KVModel("中草药", "2");

        categories.add(xiyao);
        categories.add(chengzhi);
        categories.add(zhongcao);

        return categories;
    }

    /**
     * 剂型
     *
     * @return
     */
    public ArrayList<String> getDosageForms() {
        // Thirteen dosage form units; getDrugUnits has the same units plus "ml", with "盒" moved
        // first.
        ArrayList<String> dosageForms = new ArrayList<>();
        dosageForms.add("片");
        dosageForms.add("丸");
        dosageForms.add("颗");
        dosageForms.add("粒");
        dosageForms.add("包");
        dosageForms.add("袋");
        dosageForms.add("瓶");
        dosageForms.add("盒");
        dosageForms.add("贴");
        dosageForms.add("支");
        dosageForms.add("克");
        dosageForms.add("滴");
        dosageForms.add("颗粒");
        return dosageForms;
    }

    //是 否
    public ArrayList<StoreStatusModel> getYesNoOptions() {
        // Yes is "1" and no is "2" here, while getNoYesOptions uses "0" for no and "1" for yes, so
        // the codes from the two lists are not interchangeable.
        ArrayList<StoreStatusModel> options = new ArrayList<>();
        StoreStatusModel yes = new StoreStatusModel("1", "是");
        StoreStatusModel no = new StoreStatusModel("2", "否");
        options.add(yes);
        options.add(no);
        return options;
    }

    public ArrayList<QueryComFunctModel> getDirectoryQueryFunctions() {
        // Eight entries with ids 1101 to 1108; the labels of 1105 and the one after it contain an
        // explicit line break for two-line display.
        ArrayList<QueryComFunctModel> directoryQueryFunctions = new ArrayList<>();

        QueryComFunctModel insuranceQueryFunction = new QueryComFunctModel("1101", R.drawable.icon_insurance, "医保目录查询");
        QueryComFunctModel diseaseQueryFunction = new QueryComFunctModel("1102", R.drawable.icon_disease, "病种目录查询");
        QueryComFunctModel clinicSpecialQueryFunction = new QueryComFunctModel("1103", R.drawable.icon_fixed_institution, "定点医药机构查询");
        QueryComFunctModel medicalQueryFunction = new QueryComFunctModel("1104", R.drawable.icon_agency, "经办机构查询");
        QueryComFunctModel InspectionQueryFunction = new QueryComFunctModel("1105", R.drawable.icon_outpat_pool, "职工门诊统筹\n定点医药机构");
        QueryComFunctModel chronicQueryFunction = new QueryComFunctModel("1106", R.drawable.chronic_pharmacy, "定点慢保药店");
        QueryComFunctModel crossQueryFunction = new QueryComFunctModel("1107", R.drawable.cross, "跨省就医统筹区开通信息查询");
        QueryComFunctModel crosssQueryFunction = new QueryComFunctModel("1108", R.drawable.cross_institution, "跨省异地就医定点医疗机构查询");

        directoryQueryFunctions.add(insuranceQueryFunction);
        directoryQueryFunctions.add(diseaseQueryFunction);
        directoryQueryFunctions.add(clinicSpecialQueryFunction);
        directoryQueryFunctions.add(medicalQueryFunction);
        directoryQueryFunctions.add(InspectionQueryFunction);
        directoryQueryFunctions.add(chronicQueryFunction);
        directoryQueryFunctions.add(crossQueryFunction);
        directoryQueryFunctions.add(crosssQueryFunction);

        return directoryQueryFunctions;
    }

    //包装单位
    public ArrayList<KVModel> getPackageUnits() {
        // Four unit options with label and value equal; "/" is a choice of its own, not a
        // separator.
        ArrayList<KVModel> units = new ArrayList<>();

        KVModel xiang = new KVModel("盒", "盒");
        KVModel tong = new KVModel("桶", "桶");
        KVModel pian = new KVModel("片", "片");
        KVModel xia = new KVModel("/", "/");

        units.add(xiang);
        units.add(tong);
        units.add(pian);
        units.add(xia);

        return units;
    }

    //关系人关系
    public ArrayList<KVModel> getRelationshipTypes() {
        // Seven relation labels, each with an empty value, so only the label tells them apart.
        ArrayList<KVModel> types = new ArrayList<>();

        types.add(new KVModel("父亲", ""));
        types.add(new KVModel("母亲", ""));
        types.add(new KVModel("老公", ""));
        types.add(new KVModel("妻子", ""));
        types.add(new KVModel("儿子", ""));
        types.add(new KVModel("女儿", ""));
        types.add(new KVModel("其他", ""));
        return types;

    }


    // 关系名称, the labels of getRelationshipTypes
    public ArrayList<String> getRelationList() {
        ArrayList<String> names = new ArrayList<>();
        // Builds a fresh relationship list and copies out each entry's text in the same order, so
        // the two methods stay aligned without a second hard-coded list.
        for (KVModel type : getRelationshipTypes()) {
            names.add(type.getText());
        }
        return names;
    }

    //单位
    public ArrayList<String> getDrugUnits() {
        // Fourteen units, including "ml", which getDosageForms lacks.
        ArrayList<String> units = new ArrayList<>();
        units.add("盒");
        units.add("片");
        units.add("丸");
        units.add("颗");
        units.add("粒");
        units.add("包");
        units.add("袋");
        units.add("瓶");
        units.add("ml");
        units.add("贴");
        units.add("支");
        units.add("克");
        units.add("滴");
        units.add("颗粒");
        return units;
    }


    //否 是
    public ArrayList<StoreStatusModel> getNoYesOptions() {
        // No first with "0", then yes with "1".
        ArrayList<StoreStatusModel> options = new ArrayList<>();
        StoreStatusModel no = new StoreStatusModel("0", "否");
        StoreStatusModel yes = new StoreStatusModel("1", "是");
        options.add(no);
        options.add(yes);
        return options;
    }

    //排序条件
    public ArrayList<TabEntity> getSortTypes() {
        // Three sort tabs, with price as id "1".
        ArrayList<TabEntity> rule = new ArrayList<>();

        MonthSettTypeModel model2 = new MonthSettTypeModel("1", "价格");
        MonthSettTypeModel model3 = new MonthSettTypeModel("2", "位置");
        MonthSettTypeModel model4 = new MonthSettTypeModel("3", "销量");
        rule.add(model2);
        rule.add(model3);
        rule.add(model4);

        return rule;

    }

    //排序条件
    public ArrayList<TabEntity> getSortTypesFiltered(String value) {
        // "全部" takes id "1" here, and price, when present, moves to id "4", so this list and
        // getSortTypes do not share ids for the same label.
        ArrayList<TabEntity> rule = new ArrayList<>();
        MonthSettTypeModel all = new MonthSettTypeModel("1", "全部");
        MonthSettTypeModel model3 = new MonthSettTypeModel("2", "位置");
        MonthSettTypeModel model4 = new MonthSettTypeModel("3", "销量");

        rule.add(all);
        rule.add(model3);
        rule.add(model4);
        // Price is appended only when value is exactly "1", so it is always the last tab and the
        // list has three or four entries.
        if ("1".equals(value)) {
            MonthSettTypeModel model2 = new MonthSettTypeModel("4", "价格");
            rule.add(model2);
        }


        return rule;

    }

    /**
     * 根据类型 值返回 label
     *
     * @param type  类型
     * @param value 值
     * @return
     */
    public String getDictLabel(String type, String value) {
        // Both arguments go through StringUtils.nullToEmpty before binding, and only the label
        // column is fetched; if several rows match, the one with the lowest sort comes first.
        List<DataDicModel> dataDicModels = LitePal.select("label")
                .where("type=? and value=?", StringUtils.nullToEmpty(type), StringUtils.nullToEmpty(value))
                .order("sort asc")
                .find(DataDicModel.class);

        // The result is checked for null as well as emptiness before the first row is read.
        if (dataDicModels != null && !dataDicModels.isEmpty()) {
            return dataDicModels.get(0).getLabel();
        }
        // With no matching row the raw value comes back unchanged, so callers show the code itself
        // rather than blank text; a null value comes back as null.
        return value;
    }

    //药品目录菜单
    public ArrayList<ShopDetailMoreModel> getDrugCatalogMenu() {
        ArrayList<ShopDetailMoreModel> moreModels = new ArrayList<>();
        // Both entries pass -1 where other menus pass a drawable id, and only the label tells them
        // apart.
        ShopDetailMoreModel zxzx = new ShopDetailMoreModel(-1, "药品目录同步");
        ShopDetailMoreModel xinzeng = new ShopDetailMoreModel(-1, "新增");
        moreModels.add(zxzx);
        moreModels.add(xinzeng);
        return moreModels;
    }

    public ArrayList<PayTypeModel> getPayTypes() {
        // Two payment options with ids "2" then "1", so list order and id order differ.
        ArrayList<PayTypeModel> payTypeModels = new ArrayList<>();
        PayTypeModel zfb = new PayTypeModel("2", "支付宝", R.drawable.zhifubao);
        PayTypeModel wechat = new PayTypeModel("1", "微信", R.drawable.weixin);
        payTypeModels.add(zfb);
        payTypeModels.add(wechat);
        return payTypeModels;
    }

    //员工职称
    public ArrayList<KVModel> getStaffTitles() {
        ArrayList<KVModel> models = new ArrayList<>();
        // Institution type "1" offers codes 1, 2 and 3; any other type offers 2, 3 and 4. Each
        // title keeps the same code in both lists, so a saved value stays valid if the type
        // changes.
        if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
            KVModel doctor = new KVModel("医师", "1");
            KVModel pharmacist = new KVModel("药师", "2");
            KVModel nurse = new KVModel("护士", "3");
            models.add(doctor);
            models.add(pharmacist);
            models.add(nurse);
        } else {
            KVModel pharmacist = new KVModel("药师", "2");
            KVModel nurse = new KVModel("护士", "3");
            KVModel technician = new KVModel("普通店员", "4");
            models.add(pharmacist);
            models.add(nurse);
            models.add(technician);
        }
        return models;
    }

    //支付渠道
    public ArrayList<PayTypeModel> getPayChannels() {
        // Channel ids are letter codes, "A2", "W2" and "Y", unlike the numeric ids of getPayTypes
        // and getPaymentMethods, though the labels and icons match.
        ArrayList<PayTypeModel> payTypeModels = new ArrayList<>();
        PayTypeModel zfb = new PayTypeModel("A2", "支付宝", R.drawable.zhifubao);
        PayTypeModel wechat = new PayTypeModel("W2", "微信", R.drawable.weixin);
        PayTypeModel unionPay = new PayTypeModel("Y", "云闪付", R.drawable.yunshanfu);
        payTypeModels.add(zfb);
        payTypeModels.add(wechat);
        payTypeModels.add(unionPay);
        return payTypeModels;
    }

    /**
     * 处方类型
     *
     * @return
     */
    public ArrayList<StoreStatusModel> getPrescriptionTypes() {
        // Two prescription kinds with ids "1" and "2".
        ArrayList<StoreStatusModel> models = new ArrayList<>();
        StoreStatusModel otc = new StoreStatusModel("1", "非处方药(OTC)");
        StoreStatusModel rx = new StoreStatusModel("2", "处方药");
        models.add(otc);
        models.add(rx);
        return models;
    }

    //支付方式
    public ArrayList<PayTypeModel> getPaymentMethods() {
        // The same first two entries and ids as getPayTypes, plus a third option with id "3".
        ArrayList<PayTypeModel> payTypeModels = new ArrayList<>();
        PayTypeModel zfb = new PayTypeModel("2", "支付宝", R.drawable.zhifubao);
        PayTypeModel wechat = new PayTypeModel("1", "微信", R.drawable.weixin);
        PayTypeModel unionPay = new PayTypeModel("3", "云闪付", R.drawable.yunshanfu);
        payTypeModels.add(zfb);
        payTypeModels.add(wechat);
        payTypeModels.add(unionPay);
        return payTypeModels;
    }

    //照片
    public ArrayList<String> getPhotoSources() {
        // Two photo sources, camera first and album second; callers that act on position depend on
        // this order.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("拍照");
        strings.add("从相册选择");
        return strings;
    }

    //常患病
    public ArrayList<String> getCommonDiseases() {
        // Six disease labels with no codes.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("高血压");
        strings.add("冠心病");
        strings.add("乙肝");
        strings.add("精神病");
        strings.add("哮喘");
        strings.add("白血病");
        return strings;
    }

    //店铺菜单更多
    public ArrayList<ShopDetailMoreModel> getShopMenu() {
        // The same first entry as getHomeShopMenu, followed by the complaint entry.
        ArrayList<ShopDetailMoreModel> moreModels = new ArrayList<>();
        ShopDetailMoreModel zxzx = new ShopDetailMoreModel(R.drawable.show, "首页");
        ShopDetailMoreModel tscs = new ShopDetailMoreModel(R.drawable.shop_tousu, "投诉商家");
        moreModels.add(zxzx);
        moreModels.add(tscs);
        return moreModels;
    }

    /**
     * 定点批次
     *
     * @return
     */
    public ArrayList<KVModel> getBatchOptions() {
        // The first entry has an empty value and a heading label, while the others carry batch
        // values, so picking it gives "".
        ArrayList<KVModel> models = new ArrayList<>();

        KVModel dzqb = new KVModel("定点批次", "");
        KVModel tjqb = new KVModel("第一批次", "第一批");
        KVModel tnjqb = new KVModel("第二批次", "第二批");
        KVModel dsjqb = new KVModel("第三批次", "第三批");
        KVModel dsijqb = new KVModel("第四批次", "第四批");
        models.add(dzqb);
        models.add(tjqb);
        models.add(tnjqb);
        models.add(dsjqb);
        models.add(dsijqb);

        return models;
    }

    /**
     * 获取最近12个月 列表
     *
     * @return
     */
    public ArrayList<MonthSettModel> getRecentMonths() {
        // Twelve months, starting with the current month and going back eleven; each entry gets
        // the compact yyyyMM string first and the display text second. New formatters are made on
        // each call and use the default locale.
        ArrayList<MonthSettModel> models = new ArrayList<>();
        SimpleDateFormat yearMonth = new SimpleDateFormat("yyyy年MM月");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");

        // 获取当前日期
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The current month is added before the loop, so the loop only has to step back eleven
        // times.
        models.add(new MonthSettModel(formatter.format(calendar.getTime()), yearMonth.format(calendar.getTime())));

        // calendar.add on MONTH also adjusts the year, so stepping back from January gives
        // December of the previous year and the yyyyMM values stay correct.
        for (int i = 0; i < 11; i++) {
            // 前一个月
            calendar.add(Calendar.MONTH, -1);
            models.add(new MonthSettModel(formatter.format(calendar.getTime()), yearMonth.format(calendar.getTime())));
        }

        return models;
    }

    //医院等级
    public ArrayList<KVModel> getHospitalLevels() {
        // "全部" carries an empty value, and the levels use "1" to "4", with the last one for
        // unrated.
        ArrayList<KVModel> models = new ArrayList<>();
        KVModel all = new KVModel("全部", "");
        KVModel yiji = new KVModel("一级", "1");
        KVModel erji = new KVModel("二级", "2");
        KVModel sanji = new KVModel("三级", "3");
        KVModel wzhiuji = new KVModel("未定级", "4");

        models.add(all);
        models.add(yiji);
        models.add(erji);
        models.add(sanji);
        models.add(wzhiuji);
        return models;
    }

    //是 否
    public ArrayList<String> getYesNoLabels() {
        // Plain yes and no labels, without the codes that getYesNoOptions carries.
        ArrayList<String> labels = new ArrayList<>();
        labels.add("是");
        labels.add("否");

        return labels;
    }

    //距离排序 机构编码排序
    public ArrayList<KVModel> getSortOptions() {
        // Two sort modes with values "1" and "2".
        ArrayList<KVModel> models = new ArrayList<>();
        KVModel jljx = new KVModel("距离排序", "1");
        KVModel jgbm = new KVModel("机构编码排序", "2");
        models.add(jljx);
        models.add(jgbm);

        return models;
    }

    //距离排序详情 由远到近 由近到远
    public ArrayList<KVModel> getDistanceSortOptions() {
        // A heading entry with an empty value comes first, then far-to-near "1" and near-to-far
        // "2".
        ArrayList<KVModel> models = new ArrayList<>();
        KVModel all = new KVModel("距离排序", "");
        KVModel jljx = new KVModel("由远到近", "1");
        KVModel jgbm = new KVModel("由近到远", "2");

        models.add(all);
        models.add(jljx);
        models.add(jgbm);

        return models;
    }

    //上下线
    public ArrayList<StoreStatusModel> getOnlineStatus() {
        // Online "1" and offline "2".
        ArrayList<StoreStatusModel> options = new ArrayList<>();
        StoreStatusModel shangxian = new StoreStatusModel("1", "上线");
        StoreStatusModel xiaxian = new StoreStatusModel("2", "下线");
        options.add(shangxian);
        options.add(xiaxian);
        return options;
    }

    //地市编码
    public ArrayList<KVModel> getCityCodes() {
        // Thirteen region entries, each with a six-digit code as its value; the first code ends in
        // 00 and the rest follow in the listed order. The entry valued 610881 uses the same digits
        // that getHomeMenu and getRuralHomeMenu look for from index 1 of the institution code.
        ArrayList<KVModel> options = new ArrayList<>();
        KVModel all = new KVModel("榆林市", "610800");
        KVModel yuyang = new KVModel("榆阳区", "610802");
        KVModel shenmu = new KVModel("神木市", "610881");
        KVModel fugu = new KVModel("府谷县", "610822");
        KVModel hengshan = new KVModel("横山区", "610803");
        KVModel jingbian = new KVModel("靖边县", "610824");
        KVModel dinbianxian = new KVModel("定边县", "610825");
        KVModel suide = new KVModel("绥德县", "610826");
        KVModel mizhi = new KVModel("米脂县", "610827");
        KVModel jiaxianxian = new KVModel("佳县", "610828");
        KVModel wubao = new KVModel("吴堡县", "610829");
        KVModel qingjianxian = new KVModel("清涧县", "610830");
        KVModel zizhou = new KVModel("子洲县", "610831");
        options.add(all);
        options.add(yuyang);
        options.add(shenmu);
        options.add(fugu);
        options.add(hengshan);
        options.add(jingbian);
        options.add(dinbianxian);
        options.add(suide);
        options.add(mizhi);
        options.add(jiaxianxian);
        options.add(wubao);
        options.add(qingjianxian);
        options.add(zizhou);
        return options;
    }

    public ArrayList<PhaSortMineModel> getAccountMenu() {
        // Nine entries with ids 6001 to 6009 in display order; getShortAccountMenu reuses five of
        // them with the same ids, icons and labels.
        ArrayList<PhaSortMineModel> accountMenu = new ArrayList<>();

        PhaSortMineModel healthFiles = new PhaSortMineModel("6001", R.drawable.healthfiles_normal, "健康档案");
        PhaSortMineModel accountOf = new PhaSortMineModel("6002", R.drawable.account_normal, "亲情账户");//亲情账户
        PhaSortMineModel trade = new PhaSortMineModel("6003", R.drawable.mine_icon_trade, "我的交易");
        PhaSortMineModel notice = new PhaSortMineModel("6004", R.drawable.icon_about_us, "关于我们");

        //收藏
        PhaSortMineModel collect = new PhaSortMineModel("6005", R.drawable.mine_collect_normal, "我的收藏");
        //足迹
        PhaSortMineModel foot_print = new PhaSortMineModel("6006", R.drawable.mine_foot_print_normal, "我的足迹");
        //意见反馈
        PhaSortMineModel invitation = new PhaSortMineModel("6007", R.drawable.mine_postal_num, "意见反馈");
        //应用协议
        PhaSortMineModel more_protocol = new PhaSortMineModel("6008", R.drawable.icon_more_protocol, "应用协议");
        //设置
        PhaSortMineModel setting = new PhaSortMineModel("6009", R.drawable.icon_setting, "设置");

        accountMenu.add(healthFiles);
        accountMenu.add(accountOf);
        accountMenu.add(trade);
        accountMenu.add(notice);
        accountMenu.add(collect);
        accountMenu.add(foot_print);
        accountMenu.add(invitation);
        accountMenu.add(more_protocol);//应用协议
        accountMenu.add(setting);
        return accountMenu;
    }

    //统筹区划名称
    public ArrayList<KVModel> getCityNames() {
        // Fourteen entries whose value repeats the label, except the heading entry, which has an
        // empty value.
        ArrayList<KVModel> options = new ArrayList<>();
        KVModel all = new KVModel("统筹区划", "");
        KVModel city = new KVModel("市管", "市管");
        KVModel yuyang = new KVModel("榆阳区", "榆阳区");
        KVModel shenmu = new KVModel("神木市", "神木市");
        KVModel fugu = new KVModel("府谷县", "府谷县");
        KVModel hengshan = new KVModel("横山区", "横山区");
        KVModel jingbian = new KVModel("靖边县", "靖边县");
        KVModel dinbianxian = new KVModel("定边县", "定边县");
        KVModel suide = new KVModel("绥德县", "绥德县");
        KVModel mizhi = new KVModel("米脂县", "米脂县");
        KVModel jiaxianxian = new KVModel("佳县", "佳县");
        KVModel wubao = new KVModel("吴堡县", "吴堡县");
        KVModel qingjianxian = new KVModel("清涧县", "清涧县");
        KVModel zizhou = new KVModel("子洲县", "子洲县");
        options.add(all);
        options.add(city);
        options.add(yuyang);
        options.add(shenmu);
        options.add(fugu);
        options.add(hengshan);
        options.add(jingbian);
        options.add(dinbianxian);
        options.add(suide);
        options.add(mizhi);
        options.add(jiaxianxian);
        options.add(wubao);
        options.add(qingjianxian);
        options.add(zizhou);

        return options;
    }

    public ArrayList<PhaSortMineModel> getShortAccountMenu() {
        // A shorter account menu: entries 6002, 6004, 6007, 6008 and 6009, in that order.
        ArrayList<PhaSortMineModel> accountMenu = new ArrayList<>();
        accountMenu.add(new PhaSortMineModel("6002", R.drawable.account_normal, "亲情账户"));
        accountMenu.add(new PhaSortMineModel("6004", R.drawable.icon_about_us, "关于我们"));
        accountMenu.add(new PhaSortMineModel("6007", R.drawable.mine_postal_num, "意见反馈"));
        accountMenu.add(new PhaSortMineModel("6008", R.drawable.icon_more_protocol, "应用协议"));
        accountMenu.add(new PhaSortMineModel("6009", R.drawable.icon_setting, "设置"));
        return accountMenu;
    }

    public List<DataDicModel> getInsuranceTypeDicts() {
        // The same value/label query pattern as the other dictionary lookups, for rows of type
        // INSUTYPE.
        return LitePal.select("value", "label")
                .where("type=?", "INSUTYPE")
                .order("sort asc")
                .find(DataDicModel.class);
    }

    public ArrayList<String> getFrequencies() {
        // Twenty-two frequency labels with no codes, ordered from daily to weekly to hourly to
        // longer intervals, then twice a day and fever-only.
        ArrayList<String> models = new ArrayList<>();
        models.add("每日一次");
        models.add("每日两次");
        models.add("每日三次");
        models.add("每日四次");
        models.add("每日五次");
        models.add("每日六次");
        models.add("每周一次");
        models.add("每周两次");
        models.add("每周三次");
        models.add("每小时一次");
        models.add("每2小时一次");
        models.add("每5小时一次");
        models.add("每8小时一次");
        models.add("每晚一次");
        models.add("隔天一次");
        models.add("五天一次");
        models.add("十天一次");
        models.add("两周一次");
        models.add("三周一次");
        models.add("四周一次");
        models.add("早晚各一次");
        models.add("发热时服用");
        return models;
    }

    //门诊慢特病病种
    public ArrayList<QueryPersonalInfoModel.PsnOpspRegBean> getChronicDiseaseBeans() {
        // Three coded entries; each PsnOpspRegBean takes the code first and the name second.
        ArrayList<QueryPersonalInfoModel.PsnOpspRegBean> diseases = new ArrayList<>();
        QueryPersonalInfoModel.PsnOpspRegBean bean1 = new QueryPersonalInfoModel.PsnOpspRegBean("M03900", "高血压");
        QueryPersonalInfoModel.PsnOpspRegBean bean2 = new QueryPersonalInfoModel.PsnOpspRegBean("M01604", "糖尿病合并高血压");
        QueryPersonalInfoModel.PsnOpspRegBean bean3 = new QueryPersonalInfoModel.PsnOpspRegBean("M01600", "糖尿病");
        diseases.add(bean1);
        diseases.add(bean2);
        diseases.add(bean3);
        return diseases;
    }

    /**
     * Private, so outside code reaches the instance only through getInstance.
     */
    private DictionaryOptions() {

    }

    /**
     * 获取单例对象  使用静态内部类实现
     *
     * @return
     */
    public static DictionaryOptions getInstance() {
        // Delegates to InstanceHolder, whose class initialization creates the instance the first
        // time it is touched; the JVM runs that initialization once.
        return InstanceHolder.getInstance();
    }

    /**
     * 获取 LIST_TYPE 字典列表
     */
    public List<DataDicModel> getAllListTypeDicts() {
        // The same query as getListTypeDicts without the removal for institution type "2", so it
        // always returns every stored LIST_TYPE row.
        return LitePal.select("value", "label")
                .where("type=?", "LIST_TYPE")
                .order("sort asc")
                .find(DataDicModel.class);
    }

    /**
     * 使用静态内部类实现单例
     */
    public static class InstanceHolder {

        /**
         * Built when InstanceHolder is initialized, not when DictionaryOptions loads, so nothing
         * is constructed until getInstance is first called.
         */
        public static DictionaryOptions instance = new DictionaryOptions();

        public static DictionaryOptions getInstance() {
            return instance;
        }

    }

    /**
     * 科室列表
     *
     * @return
     */
    public List<DataDicModel> getDeptDicts() {
        // Rows of type DEPT, with only value and label selected and ordered by sort.
        return LitePal.select("value", "label")
                .where("type=?", "DEPT")
                .order("sort asc")
                .find(DataDicModel.class);
    }

    /**
     * 获取 REFD_SETL_FLAG 字典列表
     *
     * @return
     */
    public List<DataDicModel> getReferralSettleDicts() {
        // Rows of type REFD_SETL_FLAG, with only value and label selected and ordered by sort.
        return LitePal.select("value", "label")
                .where("type=?", "REFD_SETL_FLAG")
                .order("sort asc")
                .find(DataDicModel.class);
    }

    /**
     * 获取清算类别 列表
     */
    public List<DataDicModel> getClearingTypeDicts() {
        // Rows of type CLR_TYPE, with only value and label selected and ordered by sort.
        return LitePal.select("value", "label")
                .where("type=?", "CLR_TYPE")
                .order("sort asc")
                .find(DataDicModel.class);
    }

    /**
     * 获取 病种类型 列表
     */
    public List<DataDicModel> getDiseaseTypeDicts() {
        // Rows of type DISE_TYPE, with only value and label selected and ordered by sort.
        return LitePal.select("value", "label")
                .where("type=?", "DISE_TYPE")
                .order("sort asc")
                .find(DataDicModel.class);
    }

    /**
     * 获取电子处方地址
     */
    public String getElecPrescriptionDir() {
        // Appends the string stored under key ElecPrescrDir, with the literal as the fallback,
        // straight to the root directory without adding a separator, so a stored value needs its
        // own leading slash to form a proper subpath.
        return AppPaths.getRootDir() + KeyValueStore.getStringWithDefault("ElecPrescrDir", "/电子处方/");
    }

    /**
     * 获取 门诊日志 地址
     */
    public String getOutpatientLogDir() {
        // Built the same way as getElecPrescriptionDir, using key OutpatLogDir and its own default
        // folder name.
        return AppPaths.getRootDir() + KeyValueStore.getStringWithDefault("OutpatLogDir", "/门诊日志/");
    }

    /**
     * 获取 STMT_RSLT 字典列表
     */
    public List<DataDicModel> getStatementResultDicts() {
        // Rows of type STMT_RSLT, with only value and label selected and ordered by sort.
        return LitePal.select("value", "label")
                .where("type=?", "STMT_RSLT")
                .order("sort asc")
                .find(DataDicModel.class);
    }

    /**
     * 获取 TRT_ENJYMNT_FLAG 字典列表
     */
    public List<DataDicModel> getTreatmentEnjoymentDicts() {
        // Rows of type TRT_ENJYMNT_FLAG, with only value and label selected and ordered by sort.
        return LitePal.select("value", "label")
                .where("type=?", "TRT_ENJYMNT_FLAG")
                .order("sort asc")
                .find(DataDicModel.class);
    }

    /**
     * 获取 FUND_PAY_TYPE 字典列表
     */
    public List<DataDicModel> getFundPayTypeDicts() {
        // Rows of type FUND_PAY_TYPE, with only value and label selected and ordered by sort,
        // following the same pattern as the other dictionary lookups.
        return LitePal.select("value", "label")
                .where("type=?", "FUND_PAY_TYPE")
                .order("sort asc")
                .find(DataDicModel.class);
    }

}
