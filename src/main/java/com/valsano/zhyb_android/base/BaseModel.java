/*
 * Holds a server reply (code, data, msg, server_time) and gathers the static senders that post to
 * the backend. Most senders build a fastjson JSONObject from their arguments, serialize it with
 * toJSONString, and hand that string, a fixed URL, the caller's tag and a BaseModel-typed callback
 * to AuthRequest.postAuth, InsuranceRequest.post or InsuranceRequest.postWithAdmdvs. Some forward
 * a ready-made dataJson string unchanged, a few send an empty body, and the one file upload calls
 * OkHttpUtils directly. No sender returns a value or keeps state between calls, so results reach
 * the caller only through the callback.
 */
package com.valsano.zhyb_android.base;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.DigestUtils;
import com.valsano.zhyb_android.ui.insured.model.QueryDiseaseHistoryRecordModel;
import com.valsano.zhyb_android.ui.insured.model.SpecialDrugDetailModel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;
import api.SimpleResultCallback;

/**
 * One class plays two roles: an instance carries a reply through its four fields, and the static
 * methods build and send requests. The senders never create or read a BaseModel themselves; the
 * type appears only as the callback's type argument, so whatever parses the reply decides how
 * instances are filled.
 */
public class BaseModel {

    /**
     * No setter or constructor in this class writes these fields, so a freshly built BaseModel
     * answers null from every getter until something outside these senders fills it.
     */
    private String code;
    /**
     * Typed as Object, so the payload's real shape depends on the endpoint, and callers must cast
     * or convert it before use.
     */
    private Object data;
    private String msg;
    /**
     * Kept as a String exactly as received; nothing here parses it into a time value.
     */
    private String server_time;

    /**
     * Each getter hands back the raw field with no defaulting, so callers should expect null for
     * any part the reply did not carry.
     */
    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }


    //----------------- addShipToAddress 配送地址新增 -------------------

    public static void sendAddAddressRequest_user(String tag,
                                                  String FullName, String Phone,
                                                  String Location, String Address, String Latitude, String Longitude,
                                                  String AreaName, String City, String IsDefault,
                                                  ResultCallback<BaseModel> callback) {

        // Each argument goes in under a key of the same name. Latitude and Longitude are Strings,
        // so a value like 30.25 is sent quoted as "30.25", not as a JSON number. With fastjson's
        // default settings toJSONString leaves out any key whose value is null, so a null argument
        // drops its key from the body instead of sending null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("FullName", FullName);
        jsonObject.put("Phone", Phone);
        jsonObject.put("Location", Location);
        jsonObject.put("Address", Address);
        jsonObject.put("Latitude", Latitude);
        jsonObject.put("Longitude", Longitude);
        jsonObject.put("AreaName", AreaName);
        jsonObject.put("City", City);
        jsonObject.put("IsDefault", IsDefault);
        // The edit counterpart, sendUpdateAddressRequest_user, sends these same nine keys plus
        // ShipToAddressId; keep both key sets in step when one changes.
        String url = "https://api.medins.example/api/pShipToAddress/addShipToAddress";

        // Address requests go through AuthRequest.postAuth, the helper the user-side senders here
        // use; tag and callback pass through untouched, and the method returns nothing of its own.
        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addShipToAddress 配送地址新增 -------------------


    //----------------- addAttachmentDoctor 新增附件人员 -------------------

    public static void sendAddAttachmentDoctorRequest(String tag,
                                                      String dr_code, String dr_name, String LoginName,
                                                      ResultCallback<BaseModel> callback) {

        // Three plain string keys; a null dr_code or dr_name is dropped from the body rather than
        // sent as null, so the server sees the key as absent.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dr_code", dr_code);
        jsonObject.put("dr_name", dr_name);
        jsonObject.put("LoginName", LoginName);
        String url = "https://api.medins.example/api/prescribers/addPrescribers";

        // Goes through InsuranceRequest.post, the helper used by the store and doctor side senders
        // in this class, unlike the address calls above.
        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addAttachmentDoctor 新增附件人员 -------------------


    //----------------- addComplaint 投诉建议添加 -------------------

    public static void sendAddComplaintRequest(String tag,
                                               String ComplaintType, String Status,
                                               String Phone, String ComplaintContent, String ComplaintAccessoryId,
                                               String fixmedins_code,
                                               ResultCallback<BaseModel> callback) {

        // ComplaintAccessoryId is taken as a String and put as given, unlike the Object attachment
        // ids in other senders that are turned into "" when null; here a null id removes the key
        // entirely.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ComplaintType", ComplaintType);
        jsonObject.put("Status", Status);
        jsonObject.put("Phone", Phone);
        jsonObject.put("ComplaintContent", ComplaintContent);
        jsonObject.put("ComplaintAccessoryId", ComplaintAccessoryId);
        jsonObject.put("fixmedins_code", fixmedins_code);
        String url = "https://api.medins.example/api/pComplaint/addComplaint";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addComplaint 投诉建议添加 -------------------


    //----------------- addDept 科室信息新增 -------------------
    public static void sendAddDeptRequest(String tag,
                                          String hosp_dept_codg, String caty,
                                          String hosp_dept_name, String begntime, String endtime,
                                          String itro, String dept_resper_name, String dept_resper_tel,
                                          String dept_med_serv_scp, String dept_estbdat, String aprv_bed_cnt,
                                          String hi_crtf_bed_cnt, String poolarea_no,
                                          String dr_psncnt, String phar_psncnt, String nurs_psncnt, String tecn_psncnt,
                                          String memo,
                                          ResultCallback<BaseModel> callback) {

        // All eighteen values are Strings, including the head counts and bed counts, so a bed
        // count of 50 goes out as the string "50". The update sender further down repeats this
        // list and adds deptId and Origin_Code.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hosp_dept_codg", hosp_dept_codg);//科室编码
        jsonObject.put("caty", caty);//科室类别
        jsonObject.put("hosp_dept_name", hosp_dept_name);//科室名称
        jsonObject.put("begntime", begntime);//开始时间
        jsonObject.put("endtime", endtime);//结束时间
        jsonObject.put("itro", itro);//科室简介
        jsonObject.put("dept_resper_name", dept_resper_name);//科主任
        jsonObject.put("dept_resper_tel", dept_resper_tel);//负责人号码
        jsonObject.put("dept_med_serv_scp", dept_med_serv_scp);//诊疗范围
        jsonObject.put("dept_estbdat", dept_estbdat);//科室成立日期
        jsonObject.put("aprv_bed_cnt", aprv_bed_cnt);//核定床位数
        jsonObject.put("hi_crtf_bed_cnt", hi_crtf_bed_cnt);//开放床位数
        jsonObject.put("poolarea_no", poolarea_no);//统筹区编号
        jsonObject.put("dr_psncnt", dr_psncnt);//医师人数
        jsonObject.put("phar_psncnt", phar_psncnt);//药师人数
        jsonObject.put("nurs_psncnt", nurs_psncnt);//护士人数
        jsonObject.put("tecn_psncnt", tecn_psncnt);//技师人数
        jsonObject.put("memo", memo);//备注

        String url = "https://api.medins.example/api/dept/adddept";

        // The body string is built in full before the call; the helper receives only text, so
        // nothing it does can change the JSONObject afterwards.
        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }
    //----------------- addDept 科室信息新增 -------------------


    //----------------- addDoctor 新增医生 -------------------

    public static void sendAddDoctorRequest(String tag,
                                            String hosp_dept_codg, String hosp_dept_name,
                                            String dr_code, String dr_name, String dr_pwd, String dr_type,
                                            String dr_type_name,
                                            String dr_phone,
                                            String accessoryId,
                                            String LoginName,
                                            ResultCallback<BaseModel> callback) {

        // dr_pwd is put exactly as passed, with no DigestUtils.digestHex step;
        // sendRegdoctorRequest is the sender that digests dr_pwd, so callers must pass the form
        // this endpoint expects.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hosp_dept_codg", hosp_dept_codg);
        jsonObject.put("hosp_dept_name", hosp_dept_name);
        jsonObject.put("dr_code", dr_code);
        jsonObject.put("dr_name", dr_name);
        jsonObject.put("dr_pwd", dr_pwd);
        jsonObject.put("dr_type", dr_type);
        jsonObject.put("dr_type_name", dr_type_name);
        jsonObject.put("dr_phone", dr_phone);
        jsonObject.put("accessoryId", accessoryId);
        jsonObject.put("LoginName", LoginName);
        String url = "https://api.medins.example/api/doctor/adddoctor";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addDoctor 新增医生 -------------------


    //----------------- addDrugWhiteList 新增设置药店医保白名单药品 -------------------

    public static void sendAddDrugWhiteListRequest(String tag,
                                                   String ItemCode, String ItemName,
                                                   String spec, String EnterpriseName, String ApprovalNumber,
                                                   String dosforom,
                                                   ResultCallback<BaseModel> callback) {

        // Six string keys copied from the arguments; dosforom is spelled as the key name the body
        // uses, so renaming the parameter must not change the key string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ItemCode", ItemCode);
        jsonObject.put("ItemName", ItemName);
        jsonObject.put("spec", spec);
        jsonObject.put("EnterpriseName", EnterpriseName);
        jsonObject.put("ApprovalNumber", ApprovalNumber);
        jsonObject.put("dosforom", dosforom);
        String url = "https://api.medins.example/api/drugWhiteList/addDrugWhiteList";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addDrugWhiteList 新增设置药店医保白名单药品 -------------------


    //----------------- addElectronicPrescription 添加电子处方  -------------------

    public static void sendAddElectronicPrescriptionRequest(String tag,
                                                            String OrderNo, String wmcpmDiagResults,
                                                            ResultCallback<BaseModel> callback) {

        // wmcpmDiagResults is a String, so even if it holds JSON text it is put as one quoted
        // string value, not as nested objects; the bulk prescription senders near the end pass
        // dataJson as the whole body instead.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        jsonObject.put("wmcpmDiagResults", wmcpmDiagResults);
        String url = "https://api.medins.example/api/pOrder/addElectronicPrescription";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addElectronicPrescription 添加电子处方  -------------------


    //----------------- addFamilyAccount 新增家庭账号 -------------------

    public static void sendAddFamilyAccountRequest(String tag,
                                                   String FullName, String IDNumber, String Phone,
                                                   String Relationship,
                                                   ResultCallback<BaseModel> callback) {

        // Four keys for a new family member; editing the same record later needs the
        // FamilyAccountId that sendEditFamilyAccountRequest adds to these four.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("FullName", FullName);
        jsonObject.put("IDNumber", IDNumber);
        jsonObject.put("Phone", Phone);
        jsonObject.put("Relationship", Relationship);
        String url = "https://api.medins.example/api/FamilyAccount/addFamilyAccount";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addFamilyAccount 新增家庭账号 -------------------


    //----------------- addFeedback 反馈添加 -------------------

    public static void sendAddFeedbackRequest(String tag,
                                              String Type, String ProblemDescription,
                                              String Phone, String accessoryId,
                                              ResultCallback<BaseModel> callback) {

        // Note the lowercase key accessoryId here, while the complaint and government senders use
        // longer capitalized attachment keys; the key text must match what each endpoint reads.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Type", Type);
        jsonObject.put("ProblemDescription", ProblemDescription);
        jsonObject.put("Phone", Phone);
        jsonObject.put("accessoryId", accessoryId);
        String url = "https://api.medins.example/api/pFeedback/addFeedback";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addFeedback 反馈添加 -------------------


    //----------------- addGoodCollection 添加商品收藏 -------------------

    public static void sendAddGoodCollectionRequest(String tag,
                                                    String GoodsNo,
                                                    ResultCallback<BaseModel> callback) {

        // A single GoodsNo identifies the item; sendDelGoodCollectionRequest sends the same
        // one-key body to undo it.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("GoodsNo", GoodsNo);
        String url = "https://api.medins.example/api/pCollection/addGoodsCollection";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addGoodCollection 添加商品收藏 -------------------


    //----------------- addGoods 新增商品 -------------------
    public static void sendAddGoodsRequest(String tag,
                                           String GoodsLocation, String CatalogueId,
                                           String CatalogueName,
                                           Object BannerAccessoryId1, Object BannerAccessoryId2, Object BannerAccessoryId3,
                                           Object Intervaltime, Object IsPromotion,
                                           String PromotionDiscount, String PreferentialPrice, String StoreSimilarity,
                                           String IsPlatformDrug, String DrugsClassification,
                                           String DrugsClassificationName, String MIC_Code, String ItemName,
                                           String ItemCode, String GoodsName,
                                           String Spec,
                                           String EnterpriseName,
                                           String StorageConditions, String ExpiryDateCount,
                                           String InventoryQuantity, String Price,
                                           Object InstructionsAccessoryId,
                                           Object DetailAccessoryId1, Object DetailAccessoryId2, Object DetailAccessoryId3,
                                           Object DetailAccessoryId4, Object DetailAccessoryId5,
                                           String IsOnSale,
                                           String spler_name, String manu_lotnum, String manu_date, String expy_end,
                                           Object ItemType,
                                           String ApprovalNumber, String RegDosform, String EfccAtd, String UsualWay,
                                           String AssociatedDiagnostics, String AssociatedDiseases, String Brand,
                                           String RegistrationCertificateNo,
                                           String ProductionLicenseNo, String Packaging, String ApplicableScope,
                                           String UsageDosage, String Precautions, String Usagemethod,
                                           ResultCallback<BaseModel> callback) {

        // Builds the largest body here, roughly fifty keys, for a new product. Object parameters
        // are turned into strings with String.valueOf so an Integer id 1024 becomes "1024", and a
        // null becomes "" so the key is still sent. String parameters are put as given and a null
        // one drops its key.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("GoodsLocation", GoodsLocation);//商品位置
        jsonObject.put("CatalogueId", CatalogueId);//目录Id(多个，号隔开)
        jsonObject.put("CatalogueName", CatalogueName);//目录名称
        // The null check must come before String.valueOf, because String.valueOf(null Object)
        // yields the text "null"; with the check, a null banner id is sent as "" instead.
        jsonObject.put("BannerAccessoryId1", BannerAccessoryId1 == null ? "" : String.valueOf(BannerAccessoryId1));//产品轮播图1
        jsonObject.put("BannerAccessoryId2", BannerAccessoryId2 == null ? "" : String.valueOf(BannerAccessoryId2));//产品轮播图2
        jsonObject.put("BannerAccessoryId3", BannerAccessoryId3 == null ? "" : String.valueOf(BannerAccessoryId3));//产品轮播图3
        // Intervaltime falls back to "3" and IsPromotion to "1" when null; passing 5 gives "5",
        // passing null gives "3". These are the only Object fields here with non-empty defaults.
        jsonObject.put("Intervaltime", Intervaltime == null ? "3" : String.valueOf(Intervaltime));//间隔时间3秒
        jsonObject.put("IsPromotion", IsPromotion == null ? "1" : String.valueOf(IsPromotion));//是否整件（0非整件，1整件）
        // PromotionDiscount, PreferentialPrice and Price pass through MoneyFormat.format before
        // being put, while InventoryQuantity and ExpiryDateCount go in as given; any change to
        // money handling must touch all three calls here and the same three in
        // sendUpdateGoodsRequest.
        jsonObject.put("PromotionDiscount", MoneyFormat.format(PromotionDiscount));//整件优惠
        jsonObject.put("PreferentialPrice", MoneyFormat.format(PreferentialPrice));//优惠价格
        jsonObject.put("StoreSimilarity", StoreSimilarity);//相似度
        jsonObject.put("IsPlatformDrug", IsPlatformDrug);//平台商品（0,平台商品，1，个店商品）
        jsonObject.put("DrugsClassification", DrugsClassification);//可门店发货医药分类(多个，号隔开)
        jsonObject.put("DrugsClassificationName", DrugsClassificationName);//分类名称
        jsonObject.put("MIC_Code", MIC_Code);//批准文号

        jsonObject.put("ItemName", ItemName);//商品名称
        jsonObject.put("ItemCode", ItemCode);//对照目录
        jsonObject.put("GoodsName", GoodsName);//通用名称
        jsonObject.put("Spec", Spec);//规格
        jsonObject.put("EnterpriseName", EnterpriseName);//生产企业名称(厂家)
        jsonObject.put("StorageConditions", StorageConditions);//储存条件
        jsonObject.put("ExpiryDateCount", ExpiryDateCount);//保质期限(天)	365

        jsonObject.put("InventoryQuantity", InventoryQuantity);
        // Price is formatted here but the drug-library senders sendAddShopDrugDataRequest and
        // sendUpdateShopDrugDataRequest put Price unformatted, so the same value can reach the two
        // endpoints in different text forms.
        jsonObject.put("Price", MoneyFormat.format(Price));
        jsonObject.put("InstructionsAccessoryId", InstructionsAccessoryId == null ? "" : String.valueOf(InstructionsAccessoryId));//药品说明书
        jsonObject.put("DetailAccessoryId1", DetailAccessoryId1 == null ? "" : String.valueOf(DetailAccessoryId1));//商品详情图1
        jsonObject.put("DetailAccessoryId2", DetailAccessoryId2 == null ? "" : String.valueOf(DetailAccessoryId2));//商品详情图2
        jsonObject.put("DetailAccessoryId3", DetailAccessoryId3 == null ? "" : String.valueOf(DetailAccessoryId3));//商品详情图3
        jsonObject.put("DetailAccessoryId4", DetailAccessoryId4 == null ? "" : String.valueOf(DetailAccessoryId4));//商品详情图4
        jsonObject.put("DetailAccessoryId5", DetailAccessoryId5 == null ? "" : String.valueOf(DetailAccessoryId5));//商品详情图5
        jsonObject.put("IsOnSale", IsOnSale);//是否上架

        jsonObject.put("spler_name", spler_name);//供货商名称
        jsonObject.put("manu_lotnum", manu_lotnum);//生产批号
        jsonObject.put("manu_date", manu_date);//生产日期
        jsonObject.put("expy_end", expy_end);//效期截止
        // ItemType follows the same Object-to-string rule as the attachment ids: Integer 1 becomes
        // "1", null becomes "".
        jsonObject.put("ItemType", ItemType == null ? "" : String.valueOf(ItemType));//	1：药品
        jsonObject.put("ApprovalNumber", ApprovalNumber);//批准文号

        jsonObject.put("RegDosform", RegDosform);//规格
        jsonObject.put("EfccAtd", EfccAtd);//功效
        jsonObject.put("UsualWay", UsualWay);//常规方式
        jsonObject.put("AssociatedDiagnostics", AssociatedDiagnostics);//关联诊断
        jsonObject.put("AssociatedDiseases", AssociatedDiseases);//关联疾病
        jsonObject.put("Brand", Brand);//品牌

        jsonObject.put("RegistrationCertificateNo", RegistrationCertificateNo);//注册证号
        jsonObject.put("ProductionLicenseNo", ProductionLicenseNo);//生产许可证号
        jsonObject.put("Packaging", Packaging);//包装
        jsonObject.put("ApplicableScope", ApplicableScope);//适用范围
        jsonObject.put("UsageDosage", UsageDosage);//用法用量
        jsonObject.put("Precautions", Precautions);//注意事项

        jsonObject.put("Usagemethod", Usagemethod);//使用方法
        // New goods are posted to the drafts path; the edit sender later picks between the drafts
        // path and the goods path from drugStatus.
        String url = "https://api.medins.example/api/pDrafts/addGoods";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }
    //----------------- addGoods 新增商品 -------------------


    //----------------- addGovernmentInteraction 政务互动 -------------------

    public static void sendAddGovernmentInteractionRequest(String tag,
                                                           String GovernmentInteractionType, String Phone,
                                                           String GovernmentInteractionContent, String GovernmentInteractionAccessoryId,
                                                           ResultCallback<BaseModel> callback) {

        // Four string keys; GovernmentInteractionAccessoryId is put as given, so a null drops the
        // key rather than sending "".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("GovernmentInteractionType", GovernmentInteractionType);
        jsonObject.put("Phone", Phone);
        jsonObject.put("GovernmentInteractionContent", GovernmentInteractionContent);
        jsonObject.put("GovernmentInteractionAccessoryId", GovernmentInteractionAccessoryId);
        String url = "https://api.medins.example/api/governmentInteraction/addGovernmentInteraction";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addGovernmentInteraction 政务互动 -------------------


    //----------------- addOnlineInquiry 添加在线问诊 -------------------

    public static void sendAddOnlineInquiryRequest_user(String tag,
                                                        String OrderNo,
                                                        String psn_name,
                                                        String mdtrt_cert_no,
                                                        String sex,
                                                        String age,
                                                        String AssociatedDiseases,
                                                        String IsTake,
                                                        String IsAllergy,
                                                        String IsUntowardReaction,
                                                        String Symptom,
                                                        String MedicalRecordAccessory1,
                                                        String MedicalRecordAccessory2,
                                                        String MedicalRecordAccessory3,
                                                        String MedicalRecordAccessory4,
                                                        String MedicalRecordAccessory5,
                                                        String IsDoctor,
                                                        ResultCallback<BaseModel> callback) {

        // Sixteen string keys. The five MedicalRecordAccessory slots are independent keys, so a
        // caller with two files fills slots 1 and 2 and leaves the rest null, which drops those
        // keys from the body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        jsonObject.put("psn_name", psn_name);
        jsonObject.put("mdtrt_cert_no", mdtrt_cert_no);
        jsonObject.put("sex", sex);
        jsonObject.put("age", age);
        jsonObject.put("AssociatedDiseases", AssociatedDiseases);
        jsonObject.put("IsTake", IsTake);
        jsonObject.put("IsAllergy", IsAllergy);
        jsonObject.put("IsUntowardReaction", IsUntowardReaction);
        jsonObject.put("Symptom", Symptom);
        jsonObject.put("MedicalRecordAccessory1", MedicalRecordAccessory1);
        jsonObject.put("MedicalRecordAccessory2", MedicalRecordAccessory2);
        jsonObject.put("MedicalRecordAccessory3", MedicalRecordAccessory3);
        jsonObject.put("MedicalRecordAccessory4", MedicalRecordAccessory4);
        jsonObject.put("MedicalRecordAccessory5", MedicalRecordAccessory5);
        jsonObject.put("IsDoctor", IsDoctor);
        String url = "https://api.medins.example/api/pOnlineInquiry/addOnlineInquiry";

        // Sent through AuthRequest.postAuth like the other user-side calls; IsDoctor rides in the
        // body, not in the path.
        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addOnlineInquiry 添加在线问诊 -------------------


    //----------------- addOrderShoppingCartGoods 添加订单中商品 -------------------

    public static void sendAddOrderShopCarRequest(String tag,
                                                  String OrderNo,
                                                  int ShoppingCartNum,
                                                  ResultCallback<BaseModel> callback) {

        // ShoppingCartNum is an int, so it serializes as a bare JSON number, for example 2 becomes
        // 2 unquoted, unlike the string counts in other senders. It can never be null, and 0 or a
        // negative count is sent as is with no check here.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        jsonObject.put("ShoppingCartNum", ShoppingCartNum);
        String url = "https://api.medins.example/api/pShoppingCart/addOrderShoppingCartGoods";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    /**
     * Same two-key body as sendAddOrderShopCarRequest, but sent through InsuranceRequest.post to
     * the merchant cart path; the _mana suffix marks the store-side twin of a user call.
     */
    public static void sendAddOrderShopCarRequest_mana(String tag,
                                                       String OrderNo,
                                                       int ShoppingCartNum,
                                                       ResultCallback<BaseModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        jsonObject.put("ShoppingCartNum", ShoppingCartNum);
        String url = "https://api.medins.example/api/pShoppingCart/addMerchantOrderShoppingCartGoods";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addOrderShoppingCartGoods 添加订单中商品 -------------------


    //----------------- addPatient 新增线下接诊患者 -------------------

    public static void sendAddPatientRequest(String tag,
                                             String psn_name, String mdtrt_cert_no, String sex,
                                             String age, String phone,
                                             ResultCallback<BaseModel> callback) {

        // Five patient keys; age is a String, so "35" goes out quoted. sendEditPatientRequest
        // sends these five plus PatientId.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("psn_name", psn_name);
        jsonObject.put("mdtrt_cert_no", mdtrt_cert_no);
        jsonObject.put("sex", sex);
        jsonObject.put("age", age);
        jsonObject.put("phone", phone);
        String url = "https://api.medins.example/api/pharmacy/addPatient";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addPatient 新增线下接诊患者 -------------------


    //----------------- addShoppingCartGoods 添加购物车商品 -------------------

    public static void sendAddShopCarRequest(String tag,
                                             String fixmedins_code, String GoodsNo, int ShoppingCartNum,
                                             ResultCallback<BaseModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fixmedins_code", fixmedins_code);
        jsonObject.put("GoodsNo", GoodsNo);
        jsonObject.put("ShoppingCartNum", ShoppingCartNum);
        String url = "https://api.medins.example/api/pShoppingCart/addShoppingCartGoods";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    /**
     * Store-side twin of sendAddShopCarRequest: identical body, different path and helper. A
     * change to one body must be mirrored in the other.
     */
    public static void sendAddShopCarRequest_mana(String tag,
                                                  String fixmedins_code, String GoodsNo, int ShoppingCartNum,
                                                  ResultCallback<BaseModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fixmedins_code", fixmedins_code);
        jsonObject.put("GoodsNo", GoodsNo);
        jsonObject.put("ShoppingCartNum", ShoppingCartNum);
        String url = "https://api.medins.example/api/pShoppingCart/addMerchantShoppingCartGoods";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addShoppingCartGoods 添加购物车商品 -------------------


    //----------------- addDrugData 商品库新增商品 -------------------

    public static void sendAddShopDrugDataRequest(String tag,
                                                  String DrugsClassification,
                                                  String DrugsClassificationName,
                                                  String ItemName,
                                                  String Spec,
                                                  String EnterpriseName, String StorageConditions,
                                                  String ExpiryDateCount, String InventoryQuantity,
                                                  String Price,
                                                  Object InstructionsAccessoryId,
                                                  Object DetailAccessoryId1, Object DetailAccessoryId2, Object DetailAccessoryId3,
                                                  Object DetailAccessoryId4, Object DetailAccessoryId5,
                                                  Object ItemType,
                                                  String ApprovalNumber, String RegDosform, String EfccAtd, String UsualWay,
                                                  String AssociatedDiseases, String Brand, String RegistrationCertificateNo,
                                                  String ProductionLicenseNo, String Packaging, String ApplicableScope,
                                                  String UsageDosage, String Precautions, String Usagemethod,
                                                  ResultCallback<BaseModel> callback) {

        // Same null-to-"" rule for Object ids as the goods senders, but Price is put unformatted
        // and there are no banner, promotion or catalogue keys; sendUpdateShopDrugDataRequest
        // repeats this list with DrugDataId added.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("DrugsClassification", DrugsClassification);
        jsonObject.put("DrugsClassificationName", DrugsClassificationName);
        jsonObject.put("ItemName", ItemName);
        jsonObject.put("Spec", Spec);
        jsonObject.put("EnterpriseName", EnterpriseName);
        jsonObject.put("StorageConditions", StorageConditions);
        jsonObject.put("ExpiryDateCount", ExpiryDateCount);
        jsonObject.put("InventoryQuantity", InventoryQuantity);
        jsonObject.put("Price", Price);
        jsonObject.put("InstructionsAccessoryId", InstructionsAccessoryId == null ? "" : String.valueOf(InstructionsAccessoryId));
        jsonObject.put("DetailAccessoryId1", DetailAccessoryId1 == null ? "" : String.valueOf(DetailAccessoryId1));
        jsonObject.put("DetailAccessoryId2", DetailAccessoryId2 == null ? "" : String.valueOf(DetailAccessoryId2));
        jsonObject.put("DetailAccessoryId3", DetailAccessoryId3 == null ? "" : String.valueOf(DetailAccessoryId3));
        jsonObject.put("DetailAccessoryId4", DetailAccessoryId4 == null ? "" : String.valueOf(DetailAccessoryId4));
        jsonObject.put("DetailAccessoryId5", DetailAccessoryId5 == null ? "" : String.valueOf(DetailAccessoryId5));
        jsonObject.put("ItemType", ItemType == null ? "" : String.valueOf(ItemType));
        jsonObject.put("ApprovalNumber", ApprovalNumber);
        jsonObject.put("RegDosform", RegDosform);
        jsonObject.put("EfccAtd", EfccAtd);
        jsonObject.put("UsualWay", UsualWay);
        jsonObject.put("AssociatedDiseases", AssociatedDiseases);
        jsonObject.put("Brand", Brand);
        jsonObject.put("RegistrationCertificateNo", RegistrationCertificateNo);
        jsonObject.put("ProductionLicenseNo", ProductionLicenseNo);
        jsonObject.put("Packaging", Packaging);
        jsonObject.put("ApplicableScope", ApplicableScope);
        jsonObject.put("UsageDosage", UsageDosage);
        jsonObject.put("Precautions", Precautions);
        jsonObject.put("Usagemethod", Usagemethod);
        String url = "https://api.medins.example/api/pStoreDrugData/addDrugData";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addDrugData 商品库新增商品 -------------------


    //----------------- addSpecialDrug 特药备案提交 -------------------

    public static void sendAddSpecialDrugRequest(String tag,
                                                 String name, String idCardNo, String phone,
                                                 String applicationFormAccessoryId,
                                                 String prescriptionAccessoryId,
                                                 String diagnosisAccessoryId,
                                                 String caseAccessoryId,
                                                 String commitmentLetterAccessoryId, String isInProvince,
                                                 ArrayList<SpecialDrugDetailModel.DataBean.MedInsuDirListBean> detail,
                                                 ResultCallback<BaseModel> callback) {

        // Parameter names and body keys differ: idCardNo is sent as id_card_no and
        // applicationFormAccessoryId as ApplicationFormAccessoryId1. The key strings are what the
        // server reads, so rename parameters freely but never the keys.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("id_card_no", idCardNo);
        jsonObject.put("phone", phone);
        jsonObject.put("ApplicationFormAccessoryId1", applicationFormAccessoryId);//申请表附件
        jsonObject.put("PrescriptionAccessoryId1", prescriptionAccessoryId);//处方
        jsonObject.put("DiagnosisAccessoryId1", diagnosisAccessoryId);//诊断证明
        jsonObject.put("CaseAccessoryId1", caseAccessoryId);//病历
        jsonObject.put("CommitmentLetterAccessoryId", commitmentLetterAccessoryId);//自愿申报承诺书
        jsonObject.put("IsInProvince", isInProvince);//	备案人员省内 0-否 1-是

        // One JSONObject is built per detail entry, in list order. An empty list yields
        // "med_insu_dir_list":[]; a null list throws NullPointerException in the for-each before
        // anything is posted.
        JSONArray jsonArrayAuditDetail = new JSONArray();
        for (SpecialDrugDetailModel.DataBean.MedInsuDirListBean data : detail) {
            JSONObject resultObject = new JSONObject();
            // Every one of the twelve per-entry values is wrapped in StringUtils.emptyIfNull,
            // while the top-level keys above are put as given; the two levels treat missing values
            // differently.
            resultObject.put("fixmedins_code", StringUtils.emptyIfNull(data.getFixmedins_code()));
            resultObject.put("fixmedins_name", StringUtils.emptyIfNull(data.getFixmedins_name()));
            resultObject.put("hosp_dept_name", StringUtils.emptyIfNull(data.getHosp_dept_name()));
            resultObject.put("dr_code", StringUtils.emptyIfNull(data.getDr_code()));
            resultObject.put("dr_name", StringUtils.emptyIfNull(data.getDr_name()));
            resultObject.put("ProfessionalTitle", StringUtils.emptyIfNull(data.getProfessionalTitle()));
            resultObject.put("MIC_Code", StringUtils.emptyIfNull(data.getMIC_Code()));
            resultObject.put("ItemName", StringUtils.emptyIfNull(data.getItemName()));
            resultObject.put("cnt", StringUtils.emptyIfNull(data.getCnt()));
            resultObject.put("cnt_prcunt", StringUtils.emptyIfNull(data.getCnt_prcunt()));
            resultObject.put("begintime", StringUtils.emptyIfNull(data.getBegintime()));
            resultObject.put("endtime", StringUtils.emptyIfNull(data.getEndtime()));
            jsonArrayAuditDetail.add(resultObject);
        }

        // The JSONArray is nested as a real array in the body, not as a string, so toJSONString
        // writes it as [ {...}, {...} ].
        jsonObject.put("med_insu_dir_list", jsonArrayAuditDetail);

        String url = "https://api.medins.example/api/specialDrug/addSpecialDrug";
        // Filing and re-filing share this body layout but post to different paths; keep both
        // senders in step when the detail fields change.
        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addSpecialDrug 特药备案提交 -------------------


    //----------------- addStoreCollection 添加店铺收藏 -------------------

    public static void sendAddStoreCollectionRequest(String tag,
                                                     String fixmedins_code,
                                                     ResultCallback<BaseModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fixmedins_code", fixmedins_code);
        String url = "https://api.medins.example/api/pCollection/addStoreCollection";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addStoreCollection 添加店铺收藏 -------------------


    //----------------- addTrack 新增浏览记录 -------------------

    public static void sendAddTrackRequest(String tag,
                                           String GoodsNo,
                                           ResultCallback<BaseModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("GoodsNo", GoodsNo);
        String url = "https://api.medins.example/api/pTrack/addTrack";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- addTrack 新增浏览记录 -------------------


    //----------------- againAddSpecialDrug 重新报备 -------------------

    public static void sendAgainAddSpecialDrugRequest(String tag,
                                                      String SpecialDrugFilingId,
                                                      String name, String idCardNo, String phone,
                                                      String applicationFormAccessoryId,
                                                      String prescriptionAccessoryId,
                                                      String diagnosisAccessoryId,
                                                      String caseAccessoryId,
                                                      String commitmentLetterAccessoryId,
                                                      ArrayList<SpecialDrugDetailModel.DataBean.MedInsuDirListBean> detail,
                                                      ResultCallback<BaseModel> callback) {

        // Resubmits an existing filing, named by SpecialDrugFilingId. The body repeats
        // sendAddSpecialDrugRequest's keys without IsInProvince, so a re-filing carries no
        // province flag.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("SpecialDrugFilingId", SpecialDrugFilingId);
        jsonObject.put("name", name);
        jsonObject.put("id_card_no", idCardNo);
        jsonObject.put("phone", phone);
        jsonObject.put("ApplicationFormAccessoryId1", applicationFormAccessoryId);//申请表附件
        jsonObject.put("PrescriptionAccessoryId1", prescriptionAccessoryId);//处方
        jsonObject.put("DiagnosisAccessoryId1", diagnosisAccessoryId);//诊断证明
        jsonObject.put("CaseAccessoryId1", caseAccessoryId);//病历
        jsonObject.put("CommitmentLetterAccessoryId", commitmentLetterAccessoryId);//自愿申报承诺书

        // Same per-entry mapping as the add sender; a null detail list throws before the post, an
        // empty one sends [].
        JSONArray jsonArrayAuditDetail = new JSONArray();
        for (SpecialDrugDetailModel.DataBean.MedInsuDirListBean data : detail) {
            JSONObject resultObject = new JSONObject();
            resultObject.put("fixmedins_code", StringUtils.emptyIfNull(data.getFixmedins_code()));
            resultObject.put("fixmedins_name", StringUtils.emptyIfNull(data.getFixmedins_name()));
            resultObject.put("hosp_dept_name", StringUtils.emptyIfNull(data.getHosp_dept_name()));
            resultObject.put("dr_code", StringUtils.emptyIfNull(data.getDr_code()));
            resultObject.put("dr_name", StringUtils.emptyIfNull(data.getDr_name()));
            resultObject.put("ProfessionalTitle", StringUtils.emptyIfNull(data.getProfessionalTitle()));
            resultObject.put("MIC_Code", StringUtils.emptyIfNull(data.getMIC_Code()));
            resultObject.put("ItemName", StringUtils.emptyIfNull(data.getItemName()));
            resultObject.put("cnt", StringUtils.emptyIfNull(data.getCnt()));
            resultObject.put("cnt_prcunt", StringUtils.emptyIfNull(data.getCnt_prcunt()));
            resultObject.put("begintime", StringUtils.emptyIfNull(data.getBegintime()));
            resultObject.put("endtime", StringUtils.emptyIfNull(data.getEndtime()));
            jsonArrayAuditDetail.add(resultObject);
        }

        jsonObject.put("med_insu_dir_list", jsonArrayAuditDetail);

        // Posts to the special-drug edit path, not the add path, so the server treats it as an
        // update of the filing id above.
        String url = "https://api.medins.example/api/specialDrug/editSpecialDrug";
        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- againAddSpecialDrug 重新报备 -------------------


    //----------------- applyWithdrawal 门店提现申请 -------------------

    public static void sendApplyWithdrawalRequest(String tag,
                                                  String ReceiveMethod, String ReceiveAccount, String FullName,
                                                  String Phone, String TakeAmount, String AccountBalance,
                                                  String TakeType,
                                                  ResultCallback<BaseModel> callback) {

        // Seven string keys; TakeAmount and AccountBalance go out exactly as given, with no
        // MoneyFormat step, so "100.5" stays "100.5".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ReceiveMethod", ReceiveMethod);
        jsonObject.put("ReceiveAccount", ReceiveAccount);
        jsonObject.put("FullName", FullName);
        jsonObject.put("Phone", Phone);
        jsonObject.put("TakeAmount", TakeAmount);
        jsonObject.put("AccountBalance", AccountBalance);
        jsonObject.put("TakeType", TakeType);
        String url = "https://api.medins.example/api/pAccount/takeCash";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }
    //----------------- applyWithdrawal 门店提现申请 -------------------


    //----------------- applyWithdrawal 医生提现申请 -------------------

    public static void sendApplyWithdrawalRequest_doctor(String tag,
                                                         String ReceiveMethod, String ReceiveAccount, String FullName,
                                                         String Phone, String TakeAmount, String AccountBalance,
                                                         String TakeType,
                                                         ResultCallback<BaseModel> callback) {

        // Body identical to the store withdrawal above; only the path differs, so the caller picks
        // the role by picking the method.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ReceiveMethod", ReceiveMethod);
        jsonObject.put("ReceiveAccount", ReceiveAccount);
        jsonObject.put("FullName", FullName);
        jsonObject.put("Phone", Phone);
        jsonObject.put("TakeAmount", TakeAmount);
        jsonObject.put("AccountBalance", AccountBalance);
        jsonObject.put("TakeType", TakeType);
        String url = "https://api.medins.example/api/pAccount/doctorTakeCash";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- applyWithdrawal 医生提现申请 -------------------


    //----------------- auditReminder 提示审核 -------------------

    public static void sendAuditReminderRequest(String tag,
                                                String OrderNo,
                                                ResultCallback<BaseModel> callback) {

        // One OrderNo key sent through AuthRequest.postAuth, the user-side helper, though the path
        // sits with the video-order calls.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        String url = "https://api.medins.example/api/imVideo/reminderApproveOrder";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- auditReminder 提示审核 -------------------


    //----------------- authDoctorActivation 医生进行激活注册 -------------------

    public static void sendAuthDoctorRequest(String tag,
                                             String doctorId, String fixmedins_code, String fixmedins_name, String dr_name,
                                             String dr_phone, Object doctorAccessoryId, String qualificationCertificateNo,
                                             String idNumber, Object frontAccessoryId, Object backAccessoryId,
                                             String activationType,
                                             ResultCallback<BaseModel> callback) {

        // Parameter and key case differ: idNumber goes out as IDNumber and doctorAccessoryId as
        // DoctorAccessoryId. The three Object attachment ids become "" when null and their string
        // form otherwise, so the keys are always present.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("doctorId", doctorId);
        jsonObject.put("fixmedins_code", fixmedins_code);
        jsonObject.put("fixmedins_name", fixmedins_name);
        jsonObject.put("dr_name", dr_name);
        jsonObject.put("dr_phone", dr_phone);
        jsonObject.put("DoctorAccessoryId", doctorAccessoryId == null ? "" : String.valueOf(doctorAccessoryId));
        jsonObject.put("QualificationCertificateNo", qualificationCertificateNo);
        jsonObject.put("IDNumber", idNumber);
        jsonObject.put("FrontAccessoryId", frontAccessoryId == null ? "" : String.valueOf(frontAccessoryId));
        jsonObject.put("BackAccessoryId", backAccessoryId == null ? "" : String.valueOf(backAccessoryId));
        jsonObject.put("ActivationType", activationType);
        String url = "https://api.medins.example/api/pAuthenticationActivation/doctorActivation";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- authDoctorActivation 医生进行激活注册 -------------------


    //----------------- authLoginActivation 账号激活登录认证 -------------------

    public static void sendAuthLoginRequest(String tag,
                                            String ActivationType,
                                            ResultCallback<BaseModel> callback) {

        // A single ActivationType key; the same key also appears in sendAuthDoctorRequest's larger
        // body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ActivationType", ActivationType);
        String url = "https://api.medins.example/api/pAuthenticationActivation/loginActivation";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- authLoginActivation 账号激活登录认证 -------------------


    //----------------- authMedinsInfoActivation 门店信息认证 -------------------

    public static void sendAuthManaRequest(String tag,
                                           String fixmedins_code, String fixmedins_name, String fixmedins_type,
                                           String Director, String fixmedins_phone, String SettlementBankCard, String Bank,
                                           Object FrontAccessoryId, Object BackAccessoryId, Object BusinessLicenseAccessoryId,
                                           Object DrugBLAccessoryId, Object MedicalDeviceBLAccessoryId, Object GSCertificateAccessoryId,
                                           Object AccountLicenceAccessoryId, Object DoorHeaderAccessoryId, Object InteriorOneAccessoryId,
                                           Object InteriorTwoAccessoryId,
                                           ResultCallback<BaseModel> callback) {

        // Seven String fields go in as given and drop out when null; the ten Object attachment ids
        // that follow always appear, as "" when null, so the server sees every attachment slot
        // even if empty.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fixmedins_code", fixmedins_code);
        jsonObject.put("fixmedins_name", fixmedins_name);
        jsonObject.put("fixmedins_type", fixmedins_type);
        jsonObject.put("Director", Director);
        jsonObject.put("fixmedins_phone", fixmedins_phone);
        jsonObject.put("SettlementBankCard", SettlementBankCard);
        jsonObject.put("Bank", Bank);
        jsonObject.put("FrontAccessoryId", FrontAccessoryId == null ? "" : String.valueOf(FrontAccessoryId));
        jsonObject.put("BackAccessoryId", BackAccessoryId == null ? "" : String.valueOf(BackAccessoryId));
        jsonObject.put("BusinessLicenseAccessoryId", BusinessLicenseAccessoryId == null ? "" : String.valueOf(BusinessLicenseAccessoryId));
        jsonObject.put("DrugBLAccessoryId", DrugBLAccessoryId == null ? "" : String.valueOf(DrugBLAccessoryId));
        jsonObject.put("MedicalDeviceBLAccessoryId", MedicalDeviceBLAccessoryId == null ? "" : String.valueOf(MedicalDeviceBLAccessoryId));
        jsonObject.put("GSCertificateAccessoryId", GSCertificateAccessoryId == null ? "" : String.valueOf(GSCertificateAccessoryId));
        jsonObject.put("AccountLicenceAccessoryId", AccountLicenceAccessoryId == null ? "" : String.valueOf(AccountLicenceAccessoryId));
        jsonObject.put("DoorHeaderAccessoryId", DoorHeaderAccessoryId == null ? "" : String.valueOf(DoorHeaderAccessoryId));
        jsonObject.put("InteriorOneAccessoryId", InteriorOneAccessoryId == null ? "" : String.valueOf(InteriorOneAccessoryId));
        jsonObject.put("InteriorTwoAccessoryId", InteriorTwoAccessoryId == null ? "" : String.valueOf(InteriorTwoAccessoryId));
        String url = "https://api.medins.example/api/pAuthenticationActivation/medinsinfoActivation";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- authMedinsInfoActivation 门店信息认证 -------------------


    //----------------- cancelOnlineInquiry 医生取消在线问诊申请 -------------------

    public static void sendCancelOnlineInquiryRequest(String tag,
                                                      String OnlineInquiryNo,
                                                      ResultCallback<BaseModel> callback) {

        // Cancels by OnlineInquiryNo; sendConfirmOnlineInquiryRequest sends the same one-key body
        // to the confirm path.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OnlineInquiryNo", OnlineInquiryNo);
        String url = "https://api.medins.example/api/pharmacy/cancelOnlineInquiry";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- cancelOnlineInquiry 医生取消在线问诊申请 -------------------


    //----------------- cancleOrder 取消订单 -------------------

    public static void sendCancleOrderRequest_user(String tag,
                                                   String OrderNo,
                                                   ResultCallback<BaseModel> callback) {

        // User-side order cancel through AuthRequest.postAuth; sendStoreCancelOrderRequest sends
        // the same OrderNo body through InsuranceRequest.post for the store.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        String url = "https://api.medins.example/api/newOrder/cancelOrder";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- cancleOrder 取消订单 -------------------


    //----------------- cancleSettletment 电子处方结算撤销 -------------------

    public static void sendCancleSettletmentRequest(String tag,
                                                    String ipt_otp_no, String psn_no, String setl_id,
                                                    String mdtrt_id,
                                                    ResultCallback<BaseModel> callback) {

        // Four identifiers for a settlement to reverse; all are put as given, so a null one leaves
        // its key out.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ipt_otp_no", ipt_otp_no);
        jsonObject.put("psn_no", psn_no);
        jsonObject.put("setl_id", setl_id);
        jsonObject.put("mdtrt_id", mdtrt_id);
        String url = "https://api.medins.example/api/cancleSettletment/cancleSettletment";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- cancleSettletment 电子处方结算撤销 -------------------


    //----------------- changeSex 尊称修改 -------------------

    public static void sendChangeSexRequest(String tag,
                                            String sex,
                                            ResultCallback<BaseModel> callback) {

        // A single sex key through AuthRequest.postAuth; the value is whatever string the caller
        // chose.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sex", sex);
        String url = "https://api.medins.example/api/insuredSet/changeSex";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- changeSex 尊称修改 -------------------


    //----------------- confirmOnlineInquiry 医生确认在线问诊申请 -------------------

    public static void sendConfirmOnlineInquiryRequest(String tag,
                                                       String OnlineInquiryNo,
                                                       ResultCallback<BaseModel> callback) {

        // Same OnlineInquiryNo body as the cancel call; only the path decides confirm versus
        // cancel.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OnlineInquiryNo", OnlineInquiryNo);
        String url = "https://api.medins.example/api/pharmacy/confirmOnlineInquiry";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- confirmOnlineInquiry 医生确认在线问诊申请 -------------------


    //----------------- confirmReceipt 确认收货 -------------------

    public static void sendConfirmReceiptOrderRequest_user(String tag,
                                                           String OrderNo,
                                                           ResultCallback<BaseModel> callback) {

        // One OrderNo key through AuthRequest.postAuth to the logistics path.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        String url = "https://api.medins.example/api/pLogisticsProgress/confirmReceipt";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- confirmReceipt 确认收货 -------------------


    //----------------- contentsMatch 对码  -------------------
    public static void sendContentsMatchRequest(String tag,
                                                String ItemType,
                                                String ItemCode,
                                                String ItemName,
                                                String MIC_Code,
                                                String Price,
                                                String spler_name,
                                                String manu_lotnum,
                                                String rx_flag,
                                                String manu_date,
                                                String expy_end,
                                                String purc_retn_stoin_time,
                                                String purc_retn_cnt,
                                                ResultCallback<BaseModel> callback) {

        // Twelve caller values plus one fixed key. Price and the dates are Strings put as given,
        // so their format must already match what the server expects.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("ItemType", ItemType);//	1：药品
        jsonObject.put("ItemCode", ItemCode);//	进货编码
        jsonObject.put("ItemName", ItemName);//	商品名称
        jsonObject.put("MIC_Code", MIC_Code);//	批准文号
        jsonObject.put("Price", Price);//Price
        jsonObject.put("spler_name", spler_name);//	供货商名称

        jsonObject.put("manu_lotnum", manu_lotnum);//	生产批号
        jsonObject.put("rx_flag", rx_flag);//	处方药标志
        jsonObject.put("manu_date", manu_date);//	生产日期
        jsonObject.put("expy_end", expy_end);//	效期截止
        jsonObject.put("purc_retn_stoin_time", purc_retn_stoin_time);//	进货入库时间
        jsonObject.put("purc_retn_cnt", purc_retn_cnt);//	进货退货数量
        // trdn_flag is hard-coded to "0" on every call; no parameter can change it, so another
        // trade type would need a new parameter or sender.
        jsonObject.put("trdn_flag", "0");//	贸易标识(0 购进 1 销售 2 通用 3 退货 6 非销售)

        String url = "https://api.medins.example/api/MICComparison/comparison";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }
    //----------------- contentsMatch 对码  -------------------


    //----------------- delShipToAddress 配送地址删除 -------------------

    public static void sendDelAddressRequest_user(String tag,
                                                  String ShipToAddressId,
                                                  ResultCallback<BaseModel> callback) {

        // Deletes one address by ShipToAddressId through AuthRequest.postAuth.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ShipToAddressId", ShipToAddressId);
        String url = "https://api.medins.example/api/pShipToAddress/delShipToAddress";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- delShipToAddress 配送地址删除 -------------------


    //----------------- delAllShoppingCartGoods 清空购物车商品 -------------------

    public static void sendDelAllShopCarRequest(String tag,
                                                String fixmedins_code,
                                                ResultCallback<BaseModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fixmedins_code", fixmedins_code);
        String url = "https://api.medins.example/api/pShoppingCart/delAllShoppingCartGoods";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    /**
     * Store-side twin of the cart clear: same one-key body, merchant path, InsuranceRequest.post.
     */
    public static void sendDelAllShopCarRequest_mana(String tag,
                                                     String fixmedins_code,
                                                     ResultCallback<BaseModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fixmedins_code", fixmedins_code);
        String url = "https://api.medins.example/api/pShoppingCart/delMerchantAllShoppingCartGoods";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- delAllShoppingCartGoods 清空购物车商品 -------------------


    //----------------- delAttachmentUpload 删除附件 -------------------

    public static void sendDelAttachmentUploadRequest(String tag,
                                                      String AccessoryId,
                                                      ResultCallback<BaseModel> callback) {

        // One AccessoryId key; this is the only delete here sent for attachments, and it goes
        // through AuthRequest.postAuth.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("AccessoryId", AccessoryId);
        String url = "https://api.medins.example/api/attachmentUpload/delAttachmentUpload";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- delAttachmentUpload 删除附件 -------------------


    //----------------- delCatalogue 删除目录  -------------------

    public static void sendDelCataRequest(String tag,
                                          String CatalogueId,
                                          ResultCallback<BaseModel> callback) {

        // One CatalogueId key through InsuranceRequest.post.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("CatalogueId", CatalogueId);
        String url = "https://api.medins.example/api/pCatalogue/delCatalogue";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- delCatalogue 删除目录  -------------------


    //----------------- deldoctor 删除医生 -------------------

    public static void sendDelDoctorRequest(String tag,
                                            String doctorId,
                                            ResultCallback<BaseModel> callback) {

        // Deletes by doctorId; sendLogoffdoctorRequest sends the same one-key body to the logoff
        // path.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("doctorId", doctorId);
        String url = "https://api.medins.example/api/doctor/deldoctor";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- deldoctor 删除医生 -------------------


    //----------------- delDrugWhiteList 设置药店医保白名单删除 -------------------

    public static void sendDelDrugWhiteListRequest(String tag,
                                                   String DrugWhiteListId,
                                                   ResultCallback<BaseModel> callback) {

        // One DrugWhiteListId key; the add sender does not return this id here, it comes to the
        // caller through the callback or a listing.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("DrugWhiteListId", DrugWhiteListId);
        String url = "https://api.medins.example/api/drugWhiteList/delDrugWhiteList";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- delDrugWhiteList 设置药店医保白名单删除 -------------------


    //----------------- delFamilyAccount 删除家庭账号 -------------------

    public static void sendDelFamilyAccountRequest(String tag,
                                                   String FamilyAccountId,
                                                   ResultCallback<BaseModel> callback) {

        // Deletes one family account by FamilyAccountId via AuthRequest.postAuth.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("FamilyAccountId", FamilyAccountId);
        String url = "https://api.medins.example/api/FamilyAccount/delFamilyAccount";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- delFamilyAccount 删除家庭账号 -------------------


    //----------------- delGoodsCollection 取消商品收藏 -------------------

    public static void sendDelGoodCollectionRequest(String tag,
                                                    String GoodsNo,
                                                    ResultCallback<BaseModel> callback) {

        // Same GoodsNo body as sendAddGoodCollectionRequest; only the path decides add or remove.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("GoodsNo", GoodsNo);
        String url = "https://api.medins.example/api/pCollection/delGoodsCollection";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- delGoodsCollection 取消商品收藏 -------------------


    //----------------- delGoods 删除商品 -------------------

    public static void sendDelGoodsRequest(String tag,
                                           String GoodsNo,
                                           ResultCallback<BaseModel> callback) {

        // Deletes a listed goods item; sendDraftsDelGoodsRequest sends the same GoodsNo body to
        // the drafts path, so pick the sender by where the item lives.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("GoodsNo", GoodsNo);
        String url = "https://api.medins.example/api/pGoods/delGoods";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- delGoods 删除商品 -------------------


    //----------------- deleteCatalogCompAudited 删除对码 -------------------

    public static void sendDelMatchRequest(String tag,
                                           String fixmedins_hilist_id,
                                           String list_type,
                                           String med_list_codg,
                                           String MICComparisonItemId,
                                           ResultCallback<BaseModel> callback) {

        // Four identifiers name the matched entry to remove; all are Strings put as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fixmedins_hilist_id", fixmedins_hilist_id);//所属医药机构目录编号
        jsonObject.put("list_type", list_type);//备案目录类别(详见字典表)
        jsonObject.put("med_list_codg", med_list_codg);//医疗目录编码
        jsonObject.put("MICComparisonItemId", MICComparisonItemId);//对码表id

        String url = "https://api.medins.example/api/deleteCatalogCompAudited/deleteCatalogCompAudited";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- deleteCatalogCompAudited 删除对码 -------------------


    //----------------- delOrder 取消和删除订单 -------------------

    public static void sendDelOrderRequest(String tag,
                                           String OrderNo,
                                           ResultCallback<BaseModel> callback) {

        // One OrderNo key through AuthRequest.postAuth; the path differs from both cancel senders.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        String url = "https://api.medins.example/api/pOrder/delOrder";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- delOrder 取消和删除订单 -------------------


    //----------------- delPatient 删除线下接诊患者 -------------------

    public static void sendDelPatientRequest(String tag,
                                             String PatientId,
                                             ResultCallback<BaseModel> callback) {

        // Deletes one offline patient by PatientId through InsuranceRequest.post.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PatientId", PatientId);
        String url = "https://api.medins.example/api/pharmacy/delPatient";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- delPatient 删除线下接诊患者 -------------------


    //----------------- delShoppingCartGoods 删除购物车商品 -------------------

    public static void sendDelShopCarRequest(String tag,
                                             String GoodsNo,
                                             ResultCallback<BaseModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("GoodsNo", GoodsNo);
        String url = "https://api.medins.example/api/pShoppingCart/delShoppingCartGoods";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- delShoppingCartGoods 删除购物车商品 -------------------


    //----------------- delDrugData 商品库删除商品 -------------------

    public static void sendDelShopDrugDataRequest(String tag,
                                                  String DrugDataId,
                                                  ResultCallback<BaseModel> callback) {

        // Deletes one library entry by DrugDataId.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("DrugDataId", DrugDataId);
        String url = "https://api.medins.example/api/pStoreDrugData/delDrugData";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- delDrugData 商品库删除商品 -------------------


    //----------------- delStoreCollection 取消店铺收藏 -------------------

    public static void sendDelStoreCollectionRequest(String tag,
                                                     String fixmedins_code,
                                                     ResultCallback<BaseModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fixmedins_code", fixmedins_code);
        String url = "https://api.medins.example/api/pCollection/delStoreCollection";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //-----------------  delStoreCollection取消店铺收藏 -------------------


    //----------------- delTrack 清空浏览记录 -------------------

    public static void sendDelTrackRequest(String tag,
                                           String TrackId,
                                           ResultCallback<BaseModel> callback) {

        // IsAll is fixed to "0", so every call targets only the record named by TrackId; no sender
        // here sets IsAll to another value for tracks.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("IsAll", "0");
        jsonObject.put("TrackId", TrackId);
        String url = "https://api.medins.example/api/pTrack/delTrack";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- delTrack 清空浏览记录 -------------------


    //----------------- deldept 删除科室 -------------------

    public static void sendDeletDeptRequest(String tag,
                                            String deptId,
                                            String hosp_dept_codg,
                                            String hosp_dept_name,
                                            String begntime,
                                            ResultCallback<BaseModel> callback) {

        // Four dept keys including begntime, sent to the dept removal path; all are put as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId);
        jsonObject.put("hosp_dept_codg", hosp_dept_codg);
        jsonObject.put("hosp_dept_name", hosp_dept_name);
        jsonObject.put("begntime", begntime);
        String url = "https://api.medins.example/api/pauseDepartmentInfo/deldept";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- deldept 删除科室 -------------------


    //----------------- delGoods 草稿箱删除商品 -------------------

    public static void sendDraftsDelGoodsRequest(String tag,
                                                 String GoodsNo,
                                                 ResultCallback<BaseModel> callback) {

        // Drafts twin of sendDelGoodsRequest, posting the same GoodsNo body to the drafts path.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("GoodsNo", GoodsNo);
        String url = "https://api.medins.example/api/pDrafts/delGoods";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- delGoods 草稿箱删除商品 -------------------


    //----------------- editFamilyAccount 修改家庭账号 -------------------

    public static void sendEditFamilyAccountRequest(String tag,
                                                    String FamilyAccountId,
                                                    String FullName, String IDNumber,
                                                    String Phone, String Relationship,
                                                    ResultCallback<BaseModel> callback) {

        // Same four keys as the add sender plus FamilyAccountId, which selects the record to
        // change.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("FamilyAccountId", FamilyAccountId);
        jsonObject.put("FullName", FullName);
        jsonObject.put("IDNumber", IDNumber);
        jsonObject.put("Phone", Phone);
        jsonObject.put("Relationship", Relationship);
        String url = "https://api.medins.example/api/FamilyAccount/editFamilyAccount";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- editFamilyAccount 修改家庭账号 -------------------


    //----------------- editInsuredAssociatedDiseases 修改关联疾病 -------------------

    public static void sendEditInsuredAssociatedDiseasesRequest(String tag,
                                                                String AssociatedDiseases, ResultCallback<BaseModel> callback) {

        // One AssociatedDiseases string; any list of diseases must already be joined into that
        // string by the caller.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("AssociatedDiseases", AssociatedDiseases);
        String url = "https://api.medins.example/api/insuredReg/editInsuredAssociatedDiseases";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- editInsuredAssociatedDiseases 修改关联疾病 -------------------


    //----------------- editPatient 修改线下接诊患者 -------------------

    public static void sendEditPatientRequest(String tag,
                                              String PatientId,
                                              String psn_name, String mdtrt_cert_no, String sex,
                                              String age, String phone,
                                              ResultCallback<BaseModel> callback) {

        // Add-patient body plus PatientId, which picks the record to overwrite.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PatientId", PatientId);
        jsonObject.put("psn_name", psn_name);
        jsonObject.put("mdtrt_cert_no", mdtrt_cert_no);
        jsonObject.put("sex", sex);
        jsonObject.put("age", age);
        jsonObject.put("phone", phone);
        String url = "https://api.medins.example/api/pharmacy/editPatient";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- editPatient 修改线下接诊患者 -------------------


    //----------------- editdoctorIsEnable 启用-停用 -------------------

    public static void sendEditdoctorIsEnableRequest(String tag,
                                                     String doctorId,
                                                     String IsEnable,
                                                     ResultCallback<BaseModel> callback) {

        // doctorId plus the IsEnable string, put as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("doctorId", doctorId);
        jsonObject.put("IsEnable", IsEnable);
        String url = "https://api.medins.example/api/doctor/editdoctorIsEnable";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- editdoctorIsEnable 启用-停用 -------------------


    //----------------- editdoctorIsOnline 设置在线和离线 -------------------

    public static void sendEditdoctorIsOnlineRequest(String tag,
                                                     String doctorId,
                                                     String IsOnline,
                                                     ResultCallback<BaseModel> callback) {

        // Four-argument overload, with doctorId; the three-argument overload further down sends
        // only IsOnline to the same path. Java picks by argument count, so the call site decides
        // whether doctorId is in the body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("doctorId", doctorId);
        jsonObject.put("IsOnline", IsOnline);
        String url = "https://api.medins.example/api/doctor/editdoctorIsOnline";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- editdoctorIsOnline 设置在线和离线 -------------------


    //----------------- drugstoreSettleRevoke 药店结算撤销 -------------------

    public static void sendFixmedinSettleDeleteRequest(String tag,
                                                       String psn_no,
                                                       String setl_id,
                                                       String mdtrt_id,
                                                       ResultCallback<BaseModel> callback) {

        // Three settlement identifiers; sendCancleSettletmentRequest sends these three plus
        // ipt_otp_no to a different path.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("psn_no", psn_no);
        jsonObject.put("setl_id", setl_id);
        jsonObject.put("mdtrt_id", mdtrt_id);
        String url = "https://api.medins.example/api/drugstoreSettleRevoke/drugstoreSettleRevoke";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- drugstoreSettleRevoke 药店结算撤销 -------------------


    //----------------- forgetPassword 用户密码重置 -------------------

    public static void sendForgetPasswordRequest(String tag,
                                                 String username,
                                                 String newPassword,
                                                 String verificationCode,
                                                 String dr_phone,
                                                 ResultCallback<BaseModel> callback) {

        // Only newPassword passes through DigestUtils.digestHex; username, verificationCode and
        // dr_phone go out as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("username", username);
        jsonObject.put("newPassword", DigestUtils.digestHex(newPassword));
        jsonObject.put("verificationCode", verificationCode);
        jsonObject.put("dr_phone", dr_phone);
        String url = "https://api.medins.example/api/user/forgetPassword";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- forgetPassword 用户密码重置 -------------------


    //----------------- addLogisticsProgress 物流进度添加 -------------------

    public static void sendImmediateDeliveryRequest(String tag,
                                                    String OrderNo,
                                                    String ShippingMethod,
                                                    String ShippingMethodName,
                                                    String FullName, String Phone, String Address,
                                                    String SelfDeliveryName,
                                                    String SelfDeliveryPhone, String ExpressCompany, String ExpressNo,
                                                    ResultCallback<BaseModel> callback) {

        // Ten string keys; the delivery and express fields are all put as given, and any left null
        // drop out of the body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        jsonObject.put("ShippingMethod", ShippingMethod);
        jsonObject.put("ShippingMethodName", ShippingMethodName);
        jsonObject.put("FullName", FullName);
        jsonObject.put("Phone", Phone);
        jsonObject.put("Address", Address);

        jsonObject.put("SelfDeliveryName", SelfDeliveryName);
        jsonObject.put("SelfDeliveryPhone", SelfDeliveryPhone);
        jsonObject.put("ExpressCompany", ExpressCompany);
        jsonObject.put("ExpressNo", ExpressNo);
        String url = "https://api.medins.example/api/pLogisticsProgress/addLogisticsProgress";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }
    //----------------- addLogisticsProgress 物流进度添加 -------------------


    //----------------- insuredForgotPassword 被保人忘记密码 -------------------
    public static void sendInsuredFindPwdRequest(String tag,
                                                 String phone,
                                                 String verificationCode,
                                                 String pwd,
                                                 String confirm_pwd,
                                                 ResultCallback<BaseModel> callback) {

        // Both pwd and confirm_pwd are digested separately with DigestUtils.digestHex before being
        // put; phone and the code go out as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("verificationCode", verificationCode);
        jsonObject.put("pwd", DigestUtils.digestHex(pwd));
        jsonObject.put("confirm_pwd", DigestUtils.digestHex(confirm_pwd));
        String url = "https://api.medins.example/api/insuredForgotPassword/insuredForgotPassword";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- insuredForgotPassword 被保人忘记密码 -------------------


    //----------------- insuredReg 注册 -------------------

    public static void sendInsuredRegistRequest(String tag,
                                                String phone,
                                                String verificationCode,
                                                String pwd,
                                                String confirm_pwd,
                                                ResultCallback<BaseModel> callback) {

        // pwd and confirm_pwd are put exactly as passed here, with no digest step in this method,
        // so the caller supplies the form this endpoint expects.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("verificationCode", verificationCode);
        jsonObject.put("pwd", pwd);
        jsonObject.put("confirm_pwd", confirm_pwd);
        String url = "https://api.medins.example/api/insuredReg/insuredReg";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- insuredReg 注册 -------------------


    //----------------- changePwd 修改密码 -------------------

    public static void sendInsuredUpdatePwdRequest(String tag,
                                                   String original_pwd,
                                                   String pwd,
                                                   String confirm_pwd,
                                                   ResultCallback<BaseModel> callback) {

        // All three password values are digested with DigestUtils.digestHex before sending.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("original_pwd", DigestUtils.digestHex(original_pwd));
        jsonObject.put("pwd", DigestUtils.digestHex(pwd));
        jsonObject.put("confirm_pwd", DigestUtils.digestHex(confirm_pwd));
        String url = "https://api.medins.example/api/insuredSet/changePwd";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- changePwd 修改密码 -------------------


    //----------------- insuredUpload 上传头像 -------------------

    public static void sendInsuredUploadRequest(String tag,
                                                String accessoryId,
                                                SimpleResultCallback<BaseModel> callback) {

        // Takes a SimpleResultCallback, the same callback type sendUploadFileRequest uses, and
        // passes it to AuthRequest.postAuth; the body is just the accessoryId.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accessoryId", accessoryId);
        String url = "https://api.medins.example/api/attachmentUpload/insuredUpload";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- insuredUpload 上传头像 -------------------


    //----------------- isReadMessage 修改消息为已读 -------------------

    public static void sendIsReadMessageRequest(String tag,
                                                String MessageId,
                                                String IsAll,
                                                ResultCallback<BaseModel> callback) {

        // Store-side read marker through InsuranceRequest.post; the user-side sender below sends
        // the same two keys through AuthRequest.postAuth.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("MessageId", MessageId);
        jsonObject.put("IsAll", IsAll);
        String url = "https://api.medins.example/api/pMessage/isReadMessage";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- isReadMessage 修改消息为已读 -------------------


    //----------------- logoffdoctor 注销医生 -------------------

    public static void sendLogoffdoctorRequest(String tag,
                                               String doctorId,
                                               ResultCallback<BaseModel> callback) {

        // Same doctorId body as the delete sender, sent to the logoff path.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("doctorId", doctorId);
        String url = "https://api.medins.example/api/doctor/logoffdoctor";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- logoffdoctor 注销医生 -------------------


    //----------------- medinsMonSetlAppy 月度结算 -------------------

    public static void sendMonthSettDeclarRequest(String tag,
                                                  String begndate,
                                                  String enddate,
                                                  ResultCallback<BaseModel> callback) {

        // clr_type, clr_way and clr_type_lv2 are fixed to "", which is non-null, so those keys are
        // always present with empty values; only the two dates come from the caller.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("clr_type", "");
        jsonObject.put("clr_way", "");
        jsonObject.put("clr_type_lv2", "");
        jsonObject.put("begndate", begndate);
        jsonObject.put("enddate", enddate);
        String url = "https://api.medins.example/api/medinsMonSetlAppy/medinsMonSetlAppy";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- medinsMonSetlAppy 月度结算 -------------------


    //----------------- onOffGoods 上下架商品 -------------------

    public static void sendOnOffGoodsRequest(String tag,
                                             String GoodsNo,
                                             String IsOnSale,
                                             ResultCallback<BaseModel> callback) {

        // GoodsNo plus the IsOnSale string; the same key appears in both goods add and edit
        // bodies.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("GoodsNo", GoodsNo);
        jsonObject.put("IsOnSale", IsOnSale);
        String url = "https://api.medins.example/api/pGoods/onOffGoods";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- onOffGoods 上下架商品 -------------------


    //-----------------  outpatientFeeListUpCancel 门诊费用明细上传撤销 -------------------
    public static void sendOutpatFeeListUpCancelRequest(String tag, String psn_no,
                                                        String mdtrt_id, String chrg_bchno, String settlementClassification, String admdvs,
                                                        ResultCallback<BaseModel> callback) {

        // admdvs is not put in the body; it goes to InsuranceRequest.postWithAdmdvs as its own
        // argument, so the body carries only the four keys above it.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("psn_no", psn_no);
        jsonObject.put("chrg_bchno", chrg_bchno);
        jsonObject.put("mdtrt_id", mdtrt_id);
        jsonObject.put("settlementClassification", settlementClassification);
        String url = "https://api.medins.example/api/outpatientFeeListUpCancel/outpatientFeeListUpCancel";

        InsuranceRequest.postWithAdmdvs(tag, url, jsonObject.toJSONString(), admdvs, callback);

    }

    //-----------------  outpatientFeeListUpCancel 门诊费用明细上传撤销 -------------------


    //----------------- outpatientMdtrtinfoUpA 门诊挂号接口A -------------------

    public static void sendOutpatMdtrtUpARequest(String tag,
                                                 String dataJson, String admdvs,
                                                 ResultCallback<BaseModel> callback) {

        // dataJson is forwarded unchanged, so the caller must pass well-formed JSON; admdvs again
        // travels beside the body, not inside it.
        String url = "https://api.medins.example/api/outpatientMdtrtinfoUpA/outpatientMdtrtinfoUpA";
        InsuranceRequest.postWithAdmdvs(tag, url, dataJson, admdvs, callback);

    }

    //----------------- outpatientMdtrtinfoUpA 门诊挂号接口A -------------------


    //----------------- phoneUpdate 尊称修改验证绑定手机-------------------

    public static void sendPhoneUpdateRequest(String tag,
                                              String phone,
                                              String verificationCode,
                                              ResultCallback<BaseModel> callback) {

        // phone and verificationCode through AuthRequest.postAuth to the phone-change path.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("verificationCode", verificationCode);
        String url = "https://api.medins.example/api/insuredSet/changePhone";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //-----------------phoneUpdate 尊称修改验证绑定手机-------------------


    //----------------- prescrVoucherSubmitApprove 处方凭证门店提交审核 -------------------
    public static void sendPrescrVoucherSubmitApproveRequest(String tag,
                                                             String OrderNo, Object OrderAccessoryId,
                                                             ResultCallback<BaseModel> callback) {

        // OrderAccessoryId is an Object turned into "" when null and into its string form
        // otherwise, for example 77 becomes "77".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        jsonObject.put("OrderAccessoryId", OrderAccessoryId == null ? "" : String.valueOf(OrderAccessoryId));
        String url = "https://api.medins.example/api/imVideo/prescriptionVoucherSubmitApprove";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- prescrVoucherSubmitApprove 处方凭证门店提交审核 -------------------


    //----------------- refundImVideoOrder 退款在线订单 -------------------

    public static void sendRefundImVideoOrderRequest(String tag,
                                                     String OrderNo,
                                                     ResultCallback<BaseModel> callback) {

        // One OrderNo key through AuthRequest.postAuth.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        String url = "https://api.medins.example/api/imVideo/refundImVideoOrder";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- refundImVideoOrder 退款在线订单 -------------------


    //----------------- regdoctor 医生注册 -------------------

    public static void sendRegdoctorRequest(String tag,
                                            String dr_name, String IDNumber, String dr_phone, String dr_code,
                                            String dr_pwd, String fixmedins_code, String fixmedins_name,
                                            String ProfessionalTitle, String hosp_dept_codg, String accessoryId,
                                            String BankAccountName, String Bank, String BankAccount,
                                            String LoginName,
                                            ResultCallback<BaseModel> callback) {

        // dr_pwd is digested with DigestUtils.digestHex here, while sendUpdatedoctorinfoRequest
        // puts dr_pwd as given. dr_type and dr_type_name are fixed, so this sender always
        // registers a physician.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dr_name", dr_name);
        jsonObject.put("IDNumber", IDNumber);
        jsonObject.put("dr_phone", dr_phone);
        jsonObject.put("dr_code", dr_code);
        jsonObject.put("dr_pwd", DigestUtils.digestHex(dr_pwd));
        jsonObject.put("dr_type", "1");//人员类别1:医师, 2:药师
        jsonObject.put("dr_type_name", "医师");//人员类别描述
        jsonObject.put("fixmedins_code", fixmedins_code);
        jsonObject.put("fixmedins_name", fixmedins_name);//医院名称
        jsonObject.put("ProfessionalTitle", ProfessionalTitle);
        jsonObject.put("hosp_dept_codg", hosp_dept_codg);//科室编码
        jsonObject.put("accessoryId", accessoryId);
        jsonObject.put("BankAccountName", BankAccountName);
        jsonObject.put("Bank", Bank);
        jsonObject.put("BankAccount", BankAccount);
        jsonObject.put("LoginName", LoginName);
        String url = "https://api.medins.example/api/doctor/regdoctor";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- regdoctor 医生注册 -------------------


    //----------------- remindShipment 用户提醒发货 -------------------

    public static void sendRemindShipmentRequest(String tag,
                                                 String OrderNo,
                                                 ResultCallback<BaseModel> callback) {

        // One OrderNo key through AuthRequest.postAuth.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        String url = "https://api.medins.example/api/pOrder/remindShipment";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- remindShipment 用户提醒发货 -------------------


    //----------------- newResetPaymentPwd 重置企业支付密码 -------------------

    public static void sendResetEnterprisePwdRequest(String tag,
                                                     String certify_id,
                                                     String PaymentPwd,
                                                     ResultCallback<BaseModel> callback) {

        // PaymentPwd goes out as passed, with no digest step in this method.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("certify_id", certify_id);
        jsonObject.put("PaymentPwd", PaymentPwd);
        String url = "https://api.medins.example/api/faceCertify/newResetPaymentPwd";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- newResetPaymentPwd 重置企业支付密码 -------------------


    //----------------- revokeSpecialDrug 特药备案撤销提交 -------------------

    public static void sendRevokeSpecialDrugRequest(String tag,
                                                    String id_card_no,
                                                    String SpecialDrugFilingId,
                                                    ResultCallback<BaseModel> callback) {

        // Names the filing by both id_card_no and SpecialDrugFilingId.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id_card_no", id_card_no);
        jsonObject.put("SpecialDrugFilingId", SpecialDrugFilingId);
        String url = "https://api.medins.example/api/specialDrug/revokeSpecialDrug";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- revokeSpecialDrug 特药备案撤销提交 -------------------


    //----------------- saveLogisticsDistribution 保存物流配置信息  -------------------

    public static void sendSaveLogisCofigRequest(String tag,
                                                 String IsSelfDelivery,
                                                 String SelfDeliveryName,
                                                 String SelfDeliveryPhone,
                                                 String SelfDeliveryArea,
                                                 String IsExpress,
                                                 String ExpressCompany,
                                                 ResultCallback<BaseModel> callback) {

        // Six string keys; flags such as IsSelfDelivery and IsExpress are strings, so "1" and "0"
        // are sent quoted.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("IsSelfDelivery", IsSelfDelivery);
        jsonObject.put("SelfDeliveryName", SelfDeliveryName);
        jsonObject.put("SelfDeliveryPhone", SelfDeliveryPhone);
        jsonObject.put("SelfDeliveryArea", SelfDeliveryArea);
        jsonObject.put("IsExpress", IsExpress);
        jsonObject.put("ExpressCompany", ExpressCompany);
        String url = "https://api.medins.example/api/pStoreInformation/saveLogisticsDistribution";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- saveLogisticsDistribution 保存物流配置信息  -------------------

    //----------------- saveErrandService 保存跑腿配置信息  -------------------
    public static void sendSaveLogisCofigRequest_v2(String tag,
                                                    String IsExpress,
                                                    String InExpressAmount,
                                                    String OutsideExpressAmount,
                                                    String IsErrand,
                                                    String FreeDeliveryAmount,
                                                    String MaxDistance,
                                                    ResultCallback<BaseModel> callback) {

        // Amounts and MaxDistance are Strings put as given, so "10" goes out as "10" with no
        // number check.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("IsExpress", IsExpress);
        jsonObject.put("InExpressAmount", InExpressAmount);
        jsonObject.put("OutsideExpressAmount", OutsideExpressAmount);
        jsonObject.put("IsErrand", IsErrand);
        jsonObject.put("FreeDeliveryAmount", FreeDeliveryAmount);
        jsonObject.put("MaxDistance", MaxDistance);
        String url = "https://api.medins.example/api/pStoreInformation/saveErrandService";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- saveErrandService 保存跑腿配置信息  -------------------


    //----------------- saveSecretKey 保存生成密钥配置信息  -------------------

    public static void sendSaveSecretKeyRequest(String tag,
                                                String Secretid,
                                                String SecretKey,
                                                String PrivateKey,
                                                String PublicKey,
                                                String PharmacistName,
                                                String PharmacistCode,
                                                ResultCallback<BaseModel> callback) {

        // Six key and identity strings put as given; nothing here encodes or checks them.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Secretid", Secretid);
        jsonObject.put("SecretKey", SecretKey);
        jsonObject.put("PrivateKey", PrivateKey);
        jsonObject.put("PublicKey", PublicKey);
        jsonObject.put("PharmacistName", PharmacistName);
        jsonObject.put("PharmacistCode", PharmacistCode);
        String url = "https://api.medins.example/api/electronicPrescription/saveSecretKey";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- saveSecretKey 保存生成密钥配置信息  -------------------


    //----------------- saveStoreInformation 保存店铺信息 -------------------

    public static void sendSaveStoreInfoRequest(String tag,
                                                Object StoreAccessoryId, String StoreName, String IsAutomatic,
                                                String StartTime, String EndTime, String IsShowSold,
                                                String IsShowGoodsSold, String IsShowMargin, String StartingPrice,
                                                String StoreAdress, String DetailedAddress,
                                                String Telephone, String Wechat, String OpeningStartTime,
                                                String OpeningEndTime, String DistributionScope, String BusinessScope,
                                                String FeaturedServices,
                                                String Notice,
                                                ResultCallback<BaseModel> callback) {

        JSONObject jsonObject = new JSONObject();
        // StoreAccessoryId is the only Object value and becomes "" when null; every other field is
        // a String put as given and dropped when null.
        jsonObject.put("StoreAccessoryId", StoreAccessoryId == null ? "" : String.valueOf(StoreAccessoryId));//店铺图片
        jsonObject.put("StoreName", StoreName);//店铺名称
        jsonObject.put("IsAutomatic", IsAutomatic);//立即配送（0，关闭，1，开启）
        jsonObject.put("StartTime", StartTime);//起始时间
        jsonObject.put("EndTime", EndTime);//结束时间
        jsonObject.put("IsShowSold", IsShowSold);//月售几件(0,不显示，1，显示)
        jsonObject.put("IsShowGoodsSold", IsShowGoodsSold);//商品销量(0,不显示，1，显示)
        jsonObject.put("IsShowMargin", IsShowMargin);//配送起送(0,不显示，1，显示)
        jsonObject.put("StartingPrice", StartingPrice);//	起送金额
        jsonObject.put("StoreAdress", StoreAdress);//门店地址(省，市，区)
        jsonObject.put("DetailedAddress", DetailedAddress);//详细地址
        jsonObject.put("Telephone", Telephone);//手机号
        jsonObject.put("Wechat", Wechat);//微信号
        jsonObject.put("OpeningStartTime", OpeningStartTime);//营业开始时间
        jsonObject.put("OpeningEndTime", OpeningEndTime);//营业结束时间
        jsonObject.put("DistributionScope", DistributionScope);//配送范围 (多个，号隔开)

        jsonObject.put("BusinessScope", BusinessScope);//经营范围
        jsonObject.put("FeaturedServices", FeaturedServices);//配送服务(多个，号隔开)
        jsonObject.put("Notice", Notice);//温馨提示
        String url = "https://api.medins.example/api/pStoreInformation/saveStoreInformation";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- saveStoreInformation 保存店铺信息  -------------------


    //----------------- sendSMS 发送验证码 -------------------

    public static void sendSendsmsRequest(String tag,
                                          String phone, String type,
                                          ResultCallback<BaseModel> callback) {

        // phone plus a caller-chosen type through AuthRequest.postAuth.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("type", type);
        String url = "https://api.medins.example/api/sendSMS/sendSMS";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- sendSMS 发送验证码 -------------------


    //----------------- sendSMSV2 发送验证码——V2 -------------------

    public static void sendSendsmsRequestv2(String tag,
                                            String LoginName,
                                            ResultCallback<BaseModel> callback) {

        // type is fixed to "1"; this version sends LoginName instead of a phone, through
        // InsuranceRequest.post.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("LoginName", LoginName);
        jsonObject.put("type", "1");
        String url = "https://api.medins.example/api/sendSMS/sendSMSV2";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- sendSMSV2 发送验证码——V2 -------------------


    //----------------- sendSMSV3 支付密码发送短信 -------------------

    public static void sendSendsmsRequestv3(String tag,
                                            String id_card_no,
                                            ResultCallback<BaseModel> callback) {

        // type is fixed to "1" as in v2, but the body keys on id_card_no and the helper is
        // AuthRequest.postAuth.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id_card_no", id_card_no);
        jsonObject.put("type", "1");
        String url = "https://api.medins.example/api/sendSMS/sendSMSV3";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- sendSMSV3 支付密码发送短信 -------------------


    //----------------- setPaymentPwd 设置支付密码 -------------------

    public static void sendSetEnterprisePwdRequest(String tag,
                                                   String id_card_no, String phone,
                                                   String verificationCode,
                                                   String PaymentPwd,
                                                   ResultCallback<BaseModel> callback) {

        // Four keys; PaymentPwd is put as passed, with no digest step.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id_card_no", id_card_no);
        jsonObject.put("phone", phone);
        jsonObject.put("verificationCode", verificationCode);
        jsonObject.put("PaymentPwd", PaymentPwd);
        String url = "https://api.medins.example/api/insuredSet/setPaymentPwd";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- setPaymentPwd 设置支付密码 -------------------


    //----------------- setPresSwitch 处方开关 -------------------

    public static void sendSetPresSwitchRequest(String tag,
                                                String IsIMVideo,
                                                ResultCallback<BaseModel> callback) {

        // One IsIMVideo string through InsuranceRequest.post.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("IsIMVideo", IsIMVideo);
        String url = "https://api.medins.example/api/prescribers/setPresSwitch";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- setPresSwitch 处方开关 -------------------


    //----------------- systemSet 药店配置 -------------------
    public static void sendSetSystemRequest(String tag,
                                            String ElectronicPrescription,
                                            String OutpatientMdtrtinfo,
                                            ResultCallback<BaseModel> callback) {

        // Two switch strings, each put as given; a null one drops its key.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ElectronicPrescription", ElectronicPrescription);//一键复制文本(0,关闭，1，开启)
        jsonObject.put("OutpatientMdtrtinfo", OutpatientMdtrtinfo);//门诊接收(0,关闭，1，开启)

        String url = "https://api.medins.example/api/systemSet/systemSet";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }
    //----------------- systemSet 药店配置 -------------------


    //----------------- stmtDetail 提交平台对账细单 -------------------
    public static void sendStmtDetailRequest(String tag,
                                             String StmtTotalId,
                                             String setl_optins,
                                             String stmt_begndate,
                                             String stmt_enddate,
                                             String medfee_sumamt,
                                             String fund_pay_sumamt,
                                             String cash_payamt,
                                             String fixmedins_setl_cnt,
                                             ResultCallback<BaseModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("StmtTotalId", StmtTotalId);//	流水id
        jsonObject.put("setl_optins", setl_optins);//	清算经办机构
        jsonObject.put("stmt_begndate", stmt_begndate);//	对账开始时间
        jsonObject.put("stmt_enddate", stmt_enddate);//	对账结束时间
        jsonObject.put("medfee_sumamt", medfee_sumamt);//	医疗总费用
        jsonObject.put("fund_pay_sumamt", fund_pay_sumamt);//	基金支付总额
        jsonObject.put("cash_payamt", cash_payamt);//	现金支付总额
        jsonObject.put("fixmedins_setl_cnt", fixmedins_setl_cnt);//	定点医药机构结算笔数

        String url = "https://api.medins.example/api/stmtDetail/stmtDetail";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- stmtDetail提交平台对账细单 -------------------


    //----------------- storeCancelOrder 门店取消订单 -------------------
    public static void sendStoreCancelOrderRequest(String tag,
                                                   String OrderNo,
                                                   ResultCallback<BaseModel> callback) {

        // Store-side cancel with the same OrderNo body as the user cancel, through
        // InsuranceRequest.post.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);

        String url = "https://api.medins.example/api/newOrder/storeCancelOrder";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- storeCancelOrder 门店取消订单 -------------------

    //----------------- storeDelOrder 门店删除订单 -------------------

    public static void sendStoreDelOrderRequest(String tag,
                                                String OrderNo,
                                                ResultCallback<BaseModel> callback) {

        // Store-side delete with one OrderNo key, sent to a different path from the user delete.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);

        String url = "https://api.medins.example/api/pOrder/storeDelOrder";
        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }
    //----------------- storeDelOrder 门店删除订单 -------------------


    //-----------------  syncMedListMap  信息匹配-------------------

    public static void sendSyncMedListMapRequest(String tag, ResultCallback<BaseModel> callback) {

        // The request carries no fields of its own.
        String url = "https://api.medins.example/api/syncMedListMap/syncMedListMap";

        // The body is the empty string, not "{}", so the helper receives no JSON object at all.
        InsuranceRequest.post(tag, url, "", callback);

    }

    //-----------------  syncMedListMap  信息匹配-------------------

    //----------------- UpdateAddress 配送地址修改-------------------

    public static void sendUpdateAddressRequest_user(String tag,
                                                     String ShipToAddressId,
                                                     String FullName, String Phone,
                                                     String Location, String Address, String Latitude, String Longitude,
                                                     String AreaName, String City, String IsDefault,
                                                     ResultCallback<BaseModel> callback) {

        // Add-address body plus ShipToAddressId, which selects the record; the other nine keys are
        // identical to the add sender.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ShipToAddressId", ShipToAddressId);
        jsonObject.put("FullName", FullName);
        jsonObject.put("Phone", Phone);
        jsonObject.put("Location", Location);
        jsonObject.put("Address", Address);
        jsonObject.put("Latitude", Latitude);
        jsonObject.put("Longitude", Longitude);
        jsonObject.put("AreaName", AreaName);
        jsonObject.put("City", City);

        jsonObject.put("IsDefault", IsDefault);
        String url = "https://api.medins.example/api/pShipToAddress/editShipToAddress";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- UpdateAddress 配送地址修改-------------------


    //----------------- UpdateDept 修改科室 -------------------
    public static void sendUpdateDeptRequest(String tag,
                                             String deptId,
                                             String Origin_Code,
                                             String hosp_dept_codg,
                                             String caty,
                                             String hosp_dept_name,
                                             String begntime,
                                             String endtime,
                                             String itro,
                                             String dept_resper_name,
                                             String dept_resper_tel,
                                             String dept_med_serv_scp,
                                             String dept_estbdat,
                                             String aprv_bed_cnt,
                                             String hi_crtf_bed_cnt,
                                             String poolarea_no,
                                             String dr_psncnt,
                                             String phar_psncnt,
                                             String nurs_psncnt,
                                             String tecn_psncnt,
                                             String memo,
                                             ResultCallback<BaseModel> callback) {

        // Add-dept body plus deptId and Origin_Code, so a dept whose code changes can still be
        // matched by its old code.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId);//科室Id
        jsonObject.put("Origin_Code", Origin_Code);//源科室编码
        jsonObject.put("hosp_dept_codg", hosp_dept_codg);//科室编码
        jsonObject.put("caty", caty);//	科室类别
        jsonObject.put("hosp_dept_name", hosp_dept_name);//科室名称
        jsonObject.put("begntime", begntime);//开始时间
        jsonObject.put("endtime", endtime);//结束时间
        jsonObject.put("itro", itro);//科室简介
        jsonObject.put("dept_resper_name", dept_resper_name);//科主任
        jsonObject.put("dept_resper_tel", dept_resper_tel);//负责人号码
        jsonObject.put("dept_med_serv_scp", dept_med_serv_scp);//诊疗范围
        jsonObject.put("dept_estbdat", dept_estbdat);//科室成立日期
        jsonObject.put("aprv_bed_cnt", aprv_bed_cnt);//核定床位数
        jsonObject.put("hi_crtf_bed_cnt", hi_crtf_bed_cnt);//开放床位数
        jsonObject.put("poolarea_no", poolarea_no);//统筹区编号
        jsonObject.put("dr_psncnt", dr_psncnt);//医师人数
        jsonObject.put("phar_psncnt", phar_psncnt);//药师人数
        jsonObject.put("nurs_psncnt", nurs_psncnt);//护士人数
        jsonObject.put("tecn_psncnt", tecn_psncnt);//技师人数
        jsonObject.put("memo", memo);//备注

        String url = "https://api.medins.example/api/dept/editdept";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- UpdateDept 修改科室 -------------------


    //----------------- updateDiseaseHistoryRecord 修改问诊用户历史病历  -------------------

    public static void sendUpdateDiseaseHistoryRecordRequest(String tag, String phone,
                                                             QueryDiseaseHistoryRecordModel.DataBean data, ResultCallback<BaseModel> callback) {

        // data must not be null: the first getter call on a null data throws NullPointerException
        // before the post. Each history field is wrapped in StringUtils.emptyIfNull, while phone
        // is put as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("AllergyHistory", StringUtils.emptyIfNull(data.getAllergyHistory()));     //	过敏史
        jsonObject.put("PastMedicalHistory", StringUtils.emptyIfNull(data.getPastMedicalHistory()));   //	既往病史
        jsonObject.put("FamilyMedicalHistory", StringUtils.emptyIfNull(data.getFamilyMedicalHistory())); //	家族史
        jsonObject.put("SurgicalHistory", StringUtils.emptyIfNull(data.getSurgicalHistory()));  //	手术史
        jsonObject.put("LiverFunction", StringUtils.emptyIfNull(data.getLiverFunction()));   //	肝功能
        jsonObject.put("RenalFunction", StringUtils.emptyIfNull(data.getRenalFunction())); //	肾功能

        String url = "https://api.medins.example/api/diseaseHistoryRecord/updateDiseaseHistoryRecord";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- updateDiseaseHistoryRecord 修改问诊用户历史病历  -------------------


    //----------------- editdoctor 修改医生 -------------------

    public static void sendUpdateDoctorRequest(String tag,
                                               String doctorId,
                                               String hosp_dept_codg, String hosp_dept_name,
                                               String dr_code, String dr_name, String dr_pwd, String dr_type,
                                               String dr_type_name,
                                               String dr_phone,
                                               String accessoryId,
                                               String LoginName,
                                               ResultCallback<BaseModel> callback) {

        // Add-doctor body plus doctorId; dr_pwd is again put as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("doctorId", doctorId);
        jsonObject.put("hosp_dept_codg", hosp_dept_codg);
        jsonObject.put("hosp_dept_name", hosp_dept_name);
        jsonObject.put("dr_code", dr_code);
        jsonObject.put("dr_name", dr_name);
        jsonObject.put("dr_pwd", dr_pwd);
        jsonObject.put("dr_type", dr_type);
        jsonObject.put("dr_type_name", dr_type_name);
        jsonObject.put("dr_phone", dr_phone);
        jsonObject.put("accessoryId", accessoryId);
        jsonObject.put("LoginName", LoginName);
        String url = "https://api.medins.example/api/doctor/editdoctor";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- editdoctor 修改医生 -------------------


    //----------------- changePaymentPwd 修改支付密码 -------------------

    public static void sendUpdateEnterprisePwdRequest(String tag,
                                                      String id_card_no, String phone,
                                                      String verificationCode,
                                                      String PaymentPwd,
                                                      String OriginalPaymentPwd,
                                                      ResultCallback<BaseModel> callback) {

        // Both PaymentPwd and OriginalPaymentPwd are put as passed, with no digest step.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id_card_no", id_card_no);
        jsonObject.put("phone", phone);
        jsonObject.put("verificationCode", verificationCode);
        jsonObject.put("PaymentPwd", PaymentPwd);
        jsonObject.put("OriginalPaymentPwd", OriginalPaymentPwd);
        String url = "https://api.medins.example/api/insuredSet/changePaymentPwd";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- changePaymentPwd 修改支付密码 -------------------


    //----------------- editGoods 修改商品 -------------------

    /**
     * @param drugStatus 药品状况 0：草稿箱药品，1：商品
     */
    public static void sendUpdateGoodsRequest(String tag,
                                              String GoodsNo,
                                              String GoodsLocation, String CatalogueId,
                                              String CatalogueName, Object BannerAccessoryId1, Object BannerAccessoryId2,
                                              Object BannerAccessoryId3,
                                              Object Intervaltime, Object IsPromotion,
                                              String PromotionDiscount, String PreferentialPrice, String StoreSimilarity,
                                              String IsPlatformDrug, String DrugsClassification,
                                              String DrugsClassificationName, String MIC_Code,
                                              String ItemName, String ItemCode,
                                              String GoodsName,
                                              String Spec,
                                              String EnterpriseName,
                                              String StorageConditions,
                                              String ExpiryDateCount, String InventoryQuantity,
                                              String Price,
                                              Object InstructionsAccessoryId,
                                              Object DetailAccessoryId1, Object DetailAccessoryId2, Object DetailAccessoryId3,
                                              Object DetailAccessoryId4, Object DetailAccessoryId5,
                                              String IsOnSale,
                                              String spler_name, String manu_lotnum, String manu_date, String expy_end,
                                              Object ItemType,
                                              String ApprovalNumber, String RegDosform, String EfccAtd, String UsualWay,
                                              String AssociatedDiagnostics, String AssociatedDiseases, String Brand,
                                              String RegistrationCertificateNo,
                                              String ProductionLicenseNo,
                                              String Packaging, String ApplicableScope,
                                              String UsageDosage, String Precautions,
                                              String Usagemethod,
                                              String drugStatus,
                                              ResultCallback<BaseModel> callback) {

        // Add-goods body plus GoodsNo, with the same null-to-"" and default rules: a null
        // Intervaltime becomes "3", a null IsPromotion becomes "1".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("GoodsNo", GoodsNo);
        jsonObject.put("GoodsLocation", GoodsLocation);//商品位置
        jsonObject.put("CatalogueId", CatalogueId);//目录Id
        jsonObject.put("CatalogueName", CatalogueName);//目录名称
        jsonObject.put("BannerAccessoryId1", BannerAccessoryId1 == null ? "" : String.valueOf(BannerAccessoryId1));//产品轮播图1
        jsonObject.put("BannerAccessoryId2", BannerAccessoryId2 == null ? "" : String.valueOf(BannerAccessoryId2));//产品轮播图2
        jsonObject.put("BannerAccessoryId3", BannerAccessoryId3 == null ? "" : String.valueOf(BannerAccessoryId3));//产品轮播图3
        jsonObject.put("Intervaltime", Intervaltime == null ? "3" : String.valueOf(Intervaltime));//间隔时间
        jsonObject.put("IsPromotion", IsPromotion == null ? "1" : String.valueOf(IsPromotion));//是否整件
        // The same three money fields as in sendAddGoodsRequest go through MoneyFormat.format;
        // keep both senders' handling in step.
        jsonObject.put("PromotionDiscount", MoneyFormat.format(PromotionDiscount));//整件优惠
        jsonObject.put("PreferentialPrice", MoneyFormat.format(PreferentialPrice));//优惠价格
        jsonObject.put("StoreSimilarity", StoreSimilarity);//相似度
        jsonObject.put("IsPlatformDrug", IsPlatformDrug);//平台商品
        jsonObject.put("DrugsClassification", DrugsClassification);//可门店发货医药分类
        jsonObject.put("DrugsClassificationName", DrugsClassificationName);//分类名称
        jsonObject.put("MIC_Code", MIC_Code);//批准文号

        jsonObject.put("ItemName", ItemName);//商品名称
        jsonObject.put("ItemCode", ItemCode);//对照目录
        jsonObject.put("GoodsName", GoodsName);//通用名称
        jsonObject.put("Spec", Spec);//规格
        jsonObject.put("EnterpriseName", EnterpriseName);//生产企业名称
        jsonObject.put("StorageConditions", StorageConditions);//储存条件
        jsonObject.put("ExpiryDateCount", ExpiryDateCount);//保质期限(天)
        jsonObject.put("InventoryQuantity", InventoryQuantity);//	InventoryQuantity
        jsonObject.put("Price", MoneyFormat.format(Price));//Price
        jsonObject.put("InstructionsAccessoryId", InstructionsAccessoryId == null ? "" : String.valueOf(InstructionsAccessoryId));//药品说明书
        jsonObject.put("DetailAccessoryId1", DetailAccessoryId1 == null ? "" : String.valueOf(DetailAccessoryId1));//商品详情图1
        jsonObject.put("DetailAccessoryId2", DetailAccessoryId2 == null ? "" : String.valueOf(DetailAccessoryId2));//商品详情图2
        jsonObject.put("DetailAccessoryId3", DetailAccessoryId3 == null ? "" : String.valueOf(DetailAccessoryId3));//商品详情图3
        jsonObject.put("DetailAccessoryId4", DetailAccessoryId4 == null ? "" : String.valueOf(DetailAccessoryId4));//商品详情图4
        jsonObject.put("DetailAccessoryId5", DetailAccessoryId5 == null ? "" : String.valueOf(DetailAccessoryId5));//商品详情图5
        jsonObject.put("IsOnSale", IsOnSale);//是否上架

        jsonObject.put("spler_name", spler_name);//供货商名称
        jsonObject.put("manu_lotnum", manu_lotnum);//生产批号
        jsonObject.put("manu_date", manu_date);//生产日期
        jsonObject.put("expy_end", expy_end);//效期截止
        jsonObject.put("ItemType", ItemType == null ? "" : String.valueOf(ItemType));//	1：药品
        jsonObject.put("ApprovalNumber", ApprovalNumber);//批准文号

        jsonObject.put("RegDosform", RegDosform);//规格
        jsonObject.put("EfccAtd", EfccAtd);//功效
        jsonObject.put("UsualWay", UsualWay);//常规方式
        jsonObject.put("AssociatedDiagnostics", AssociatedDiagnostics);//关联诊断
        jsonObject.put("AssociatedDiseases", AssociatedDiseases);//关联疾病
        jsonObject.put("Brand", Brand);//品牌

        jsonObject.put("RegistrationCertificateNo", RegistrationCertificateNo);//注册证号
        jsonObject.put("ProductionLicenseNo", ProductionLicenseNo);//生产许可证号
        jsonObject.put("Packaging", Packaging);//包装
        jsonObject.put("ApplicableScope", ApplicableScope);//适用范围
        jsonObject.put("UsageDosage", UsageDosage);//用法用量
        jsonObject.put("Precautions", Precautions);//注意事项

        jsonObject.put("Usagemethod", Usagemethod);//使用方法
        // The path is built in two steps so that one drugStatus test picks the target.
        String url = "https://api.medins.example/";
        // "1".equals(drugStatus) is safe when drugStatus is null. "1" sends to the goods edit
        // path; "0", null or any other text sends to the drafts edit path.
        if ("1".equals(drugStatus)) {
            url += "api/pGoods/editGoods";
        } else {
            url += "api/pDrafts/editGoods";
        }


        // The chosen URL is the only difference between editing a listed product and a draft; the
        // body is the same either way.
        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- editGoods 修改商品 -------------------


    //----------------- updateImVideoOrderCompletedStatus 视频问诊订单完成状态修改 -------------------

    public static void sendUpdateImVideoOrderCompletedStatusRequest(String tag,
                                                                    String OrderNo,
                                                                    ResultCallback<BaseModel> callback) {

        // One OrderNo key through InsuranceRequest.post.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        String url = "https://api.medins.example/api/imVideo/updateImVideoOrderCompletedStatus";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- updateImVideoOrderCompletedStatus 视频问诊订单完成状态修改 -------------------


    //----------------- updateIsEnable 修改处方权状态 -------------------

    public static void sendUpdateIsEnableRequest(String tag,
                                                 String PrescribersId,
                                                 String IsEnable,
                                                 ResultCallback<BaseModel> callback) {

        // PrescribersId plus IsEnable; the doctor enable sender above keys on doctorId instead.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PrescribersId", PrescribersId);
        jsonObject.put("IsEnable", IsEnable);
        String url = "https://api.medins.example/api/prescribers/updateIsEnable";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- updateIsEnable 修改处方权状态 -------------------


    //----------------- updateNickName 尊称修改 -------------------

    public static void sendUpdateNickNameRequest(String tag,
                                                 String nickname,
                                                 ResultCallback<BaseModel> callback) {

        // One nickname key through AuthRequest.postAuth.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("nickname", nickname);
        String url = "https://api.medins.example/api/insuredSet/changeNickname";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- updateNickName 尊称修改 -------------------


    //----------------- updateOrder 修改订单 -------------------

    public static void sendUpdateOrderRequest(String tag,
                                              String OrderNo,
                                              String ShippingMethod,
                                              String ShippingMethodName,
                                              String FullName, String Phone, String Address, String Location,
                                              String distance, String AreaName, String CityName,
                                              ResultCallback<BaseModel> callback) {

        // Ten order keys; distance is a String, so "2.5" goes out quoted.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        jsonObject.put("ShippingMethod", ShippingMethod);
        jsonObject.put("ShippingMethodName", ShippingMethodName);
        jsonObject.put("FullName", FullName);
        jsonObject.put("Phone", Phone);
        jsonObject.put("Address", Address);
        jsonObject.put("Location", Location);
        jsonObject.put("distance", distance);
        jsonObject.put("AreaName", AreaName);
        jsonObject.put("CityName", CityName);
        String url = "https://api.medins.example/api/newOrder/updateOrder";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- updateOrder 修改订单 -------------------


    //----------------- editInsured 用户信息修改 -------------------

    public static void sendUpdatePersonInfoRequest(String tag,
                                                   String name,
                                                   String id_card_no,
                                                   ResultCallback<BaseModel> callback) {

        // name and id_card_no through AuthRequest.postAuth.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("id_card_no", id_card_no);
        String url = "https://api.medins.example/api/insuredReg/editInsured";

        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- editInsured 用户信息修改 -------------------


    //----------------- updatePresStatus 更新处方状态 -------------------

    public static void sendUpdatePresStatusRequest_mana(String tag,
                                                        String OrderNo, String dr_code,
                                                        ResultCallback<BaseModel> callback) {

        // OrderNo and dr_code through InsuranceRequest.post.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        jsonObject.put("dr_code", dr_code);
        String url = "https://api.medins.example/api/pOnlineInquiry/updatePresStatus";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //-----------------  updatePresStatus更新处方状态 -------------------


    //----------------- changePassword 密码修改 -------------------

    public static void sendUpdatePwdRequest(String tag,
                                            String oldPassword,
                                            String newPassword,
                                            ResultCallback<BaseModel> callback) {

        // Both passwords are digested with DigestUtils.digestHex, matching
        // sendForgetPasswordRequest's treatment of newPassword.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("oldPassword", DigestUtils.digestHex(oldPassword));
        jsonObject.put("newPassword", DigestUtils.digestHex(newPassword));
        String url = "https://api.medins.example/api/user/changePassword";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- changePassword 密码修改 -------------------


    //----------------- editDrugData 商品库修改商品 -------------------

    public static void sendUpdateShopDrugDataRequest(String tag,
                                                     String DrugDataId, String DrugsClassification,
                                                     String DrugsClassificationName, String ItemName,
                                                     String Spec, String EnterpriseName,
                                                     String StorageConditions, String ExpiryDateCount,
                                                     String InventoryQuantity, String Price, Object InstructionsAccessoryId,
                                                     Object DetailAccessoryId1, Object DetailAccessoryId2,
                                                     Object DetailAccessoryId3, Object DetailAccessoryId4,
                                                     Object DetailAccessoryId5, Object ItemType, String ApprovalNumber,
                                                     String RegDosform, String EfccAtd, String UsualWay,
                                                     String AssociatedDiseases, String Brand, String RegistrationCertificateNo,
                                                     String ProductionLicenseNo, String Packaging, String ApplicableScope,
                                                     String UsageDosage, String Precautions, String Usagemethod,
                                                     ResultCallback<BaseModel> callback) {

        // Add-library body plus DrugDataId; Price stays unformatted as in the add sender.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("DrugDataId", DrugDataId);
        jsonObject.put("DrugsClassification", DrugsClassification);
        jsonObject.put("DrugsClassificationName", DrugsClassificationName);
        jsonObject.put("ItemName", ItemName);
        jsonObject.put("Spec", Spec);
        jsonObject.put("EnterpriseName", EnterpriseName);
        jsonObject.put("StorageConditions", StorageConditions);
        jsonObject.put("ExpiryDateCount", ExpiryDateCount);
        jsonObject.put("InventoryQuantity", InventoryQuantity);
        jsonObject.put("Price", Price);
        jsonObject.put("InstructionsAccessoryId", InstructionsAccessoryId == null ? "" : String.valueOf(InstructionsAccessoryId));
        jsonObject.put("DetailAccessoryId1", DetailAccessoryId1 == null ? "" : String.valueOf(DetailAccessoryId1));
        jsonObject.put("DetailAccessoryId2", DetailAccessoryId2 == null ? "" : String.valueOf(DetailAccessoryId2));
        jsonObject.put("DetailAccessoryId3", DetailAccessoryId3 == null ? "" : String.valueOf(DetailAccessoryId3));
        jsonObject.put("DetailAccessoryId4", DetailAccessoryId4 == null ? "" : String.valueOf(DetailAccessoryId4));
        jsonObject.put("DetailAccessoryId5", DetailAccessoryId5 == null ? "" : String.valueOf(DetailAccessoryId5));
        jsonObject.put("ItemType", ItemType == null ? "" : String.valueOf(ItemType));
        jsonObject.put("ApprovalNumber", ApprovalNumber);
        jsonObject.put("RegDosform", RegDosform);
        jsonObject.put("EfccAtd", EfccAtd);
        jsonObject.put("UsualWay", UsualWay);
        jsonObject.put("AssociatedDiseases", AssociatedDiseases);
        jsonObject.put("Brand", Brand);
        jsonObject.put("RegistrationCertificateNo", RegistrationCertificateNo);
        jsonObject.put("ProductionLicenseNo", ProductionLicenseNo);
        jsonObject.put("Packaging", Packaging);
        jsonObject.put("ApplicableScope", ApplicableScope);
        jsonObject.put("UsageDosage", UsageDosage);
        jsonObject.put("Precautions", Precautions);
        jsonObject.put("Usagemethod", Usagemethod);
        String url = "https://api.medins.example/api/pStoreDrugData/editDrugData";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- editDrugData 商品库修改商品 -------------------


    //----------------- updateStoreCredentials 修改门店营业执照 -------------------

    public static void sendUpdateStoreCredentialsRequest(String tag,
                                                         String BusinessLicenseAccessoryId,
                                                         String DrugBLAccessoryId,
                                                         Object MedicalDeviceBLAccessoryId,
                                                         Object GSCertificateAccessoryId,
                                                         ResultCallback<BaseModel> callback) {

        // The first two ids are Strings put as given; the last two are Objects turned into "" when
        // null, so only those two keys are always present.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("BusinessLicenseAccessoryId", BusinessLicenseAccessoryId);//营业执照附件id
        jsonObject.put("DrugBLAccessoryId", DrugBLAccessoryId);//药品经营许可证附件id
        jsonObject.put("MedicalDeviceBLAccessoryId", MedicalDeviceBLAccessoryId == null ? "" : String.valueOf(MedicalDeviceBLAccessoryId));//	医疗器械经营许可证附件id
        jsonObject.put("GSCertificateAccessoryId", GSCertificateAccessoryId == null ? "" : String.valueOf(GSCertificateAccessoryId));//GSP认证证书附件id
        String url = "https://api.medins.example/api/pStoreInformation/updateStoreCredentials";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- updateStoreCredentials 修改门店营业执照 -------------------


    //----------------- updatedoctorinfo 修改医师个人资料 -------------------

    public static void sendUpdatedoctorinfoRequest(String tag,
                                                   String dr_name, String IDNumber, String dr_phone,
                                                   String dr_code,
                                                   String dr_pwd, String fixmedins_code, //医院代码
                                                   String fixmedins_name, //医院名称
                                                   String ProfessionalTitle, String hosp_dept_codg,
                                                   String accessoryId,
                                                   String BankAccountName, String Bank, String BankAccount, //银行账号
                                                   String LoginName,
                                                   ResultCallback<BaseModel> callback) {

        // Same keys as sendRegdoctorRequest, but dr_pwd is put as given rather than digested;
        // dr_type stays fixed to the physician value.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dr_name", dr_name);
        jsonObject.put("IDNumber", IDNumber);
        jsonObject.put("dr_phone", dr_phone);
        jsonObject.put("dr_code", dr_code);
        jsonObject.put("dr_pwd", dr_pwd);
        jsonObject.put("dr_type", "1");//人员类别1:医师, 2:药师
        jsonObject.put("dr_type_name", "医师");//人员类别描述
        jsonObject.put("fixmedins_code", fixmedins_code);
        jsonObject.put("fixmedins_name", fixmedins_name);//医院名称
        jsonObject.put("ProfessionalTitle", ProfessionalTitle);
        jsonObject.put("hosp_dept_codg", hosp_dept_codg);//科室编码
        jsonObject.put("accessoryId", accessoryId);
        jsonObject.put("BankAccountName", BankAccountName);
        jsonObject.put("Bank", Bank);
        jsonObject.put("BankAccount", BankAccount);
        jsonObject.put("LoginName", LoginName);
        String url = "https://api.medins.example/api/doctor/updatedoctorinfo";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- updatedoctorinfo 修改医师个人资料 -------------------


    //----------------- uplodeFile 上传附件 -------------------

    public static void sendUploadFileRequest(String tag,
                                             String accessoryId,
                                             File file,
                                             SimpleResultCallback<BaseModel> callback) {

        // The file is sent as multipart form data rather than a JSON body.
        String url = "https://api.medins.example/api/TicketUpload/TicketUpload";

        // file must not be null, since file.getName() runs first; the part is named "file" and
        // accessoryId is wrapped in StringUtils.emptyIfNull. execute(callback) on an OkHttpUtils
        // request runs it asynchronously and reports through the callback.
        OkHttpUtils
                .post()
                .url(url)
                .tag(tag)
                .addFile("file", file.getName(), file)
                .addParams("accessoryId", StringUtils.emptyIfNull(accessoryId))
                .build()
                .execute(callback);

    }

    //----------------- uplodeFile 上传附件 -------------------


    //----------------- userIsReadMessage 修改消息为已读 -------------------

    public static void sendUserIsReadMessageRequest(String tag,
                                                    String MessageId, String IsAll,
                                                    ResultCallback<BaseModel> callback) {

        // These are the same keys as sendIsReadMessageRequest, posted to the user-side endpoint as the insured user.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("MessageId", MessageId);
        jsonObject.put("IsAll", IsAll);
        String url = "https://api.medins.example/api/pMessage/userIsReadMessage";

        // The user-side twin goes through AuthRequest.postAuth, where the store-side
        // sendIsReadMessageRequest uses InsuranceRequest.post.
        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- userIsReadMessage消息为已读 -------------------


    //----------------- setVoiceNotification 语音提醒设置 -------------------
    public static void sendVoiceNotificationRequest(String tag,
                                                    String VoiceNotification,
                                                    ResultCallback<BaseModel> callback) {

        // One VoiceNotification string through InsuranceRequest.post.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("VoiceNotification", VoiceNotification);

        String url = "https://api.medins.example/api/systemSet/setVoiceNotification";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }
    //----------------- setVoiceNotification 语音提醒设置 -------------------


    //-----------------  outpatientRegistrationCancel 取消挂号 -------------------
    public static void sendoutpatRegCancelRequest(String tag, String psn_no,
                                                  String ipt_otp_no, String mdtrt_id,
                                                  ResultCallback<BaseModel> callback) {

        // Three identifiers for the registration to cancel, all put as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("psn_no", psn_no);
        jsonObject.put("ipt_otp_no", ipt_otp_no);
        jsonObject.put("mdtrt_id", mdtrt_id);
        String url = "https://api.medins.example/api/outpatientRegistrationCancel/outpatientRegistrationCancel";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //-----------------  outpatientRegistrationCancel 取消挂号 -------------------


    //----------------- imVideo addElectronicPrescription 问诊处方提交 -------------------
    public static void sendAddIMVideoPrescrRequest(String tag,
                                                   String dataJson,
                                                   ResultCallback<BaseModel> callback) {

        // dataJson is the whole body and is sent unchanged, so the caller builds and checks the
        // JSON.
        String url = "https://api.medins.example/api/imVideo/addElectronicPrescription";
        InsuranceRequest.post(tag, url, dataJson, callback);

    }

    //----------------- imVideo addElectronicPrescription 问诊处方提交 -------------------


    //----------------- editdoctorIsOnline 修改判断是否在线 -------------------

    public static void sendEditdoctorIsOnlineRequest(String tag,
                                                     String IsOnline,
                                                     ResultCallback<BaseModel> callback) {

        // Three-argument overload that sends IsOnline alone; with no doctorId key, the server must
        // find the doctor some other way.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("IsOnline", IsOnline);
        String url = "https://api.medins.example/api/doctor/editdoctorIsOnline";

        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);

    }

    //----------------- editdoctorIsOnline 修改判断是否在线 -------------------


    //----------------- addConsultationPrescription 开具处方 -------------------

    public static void sendAddConsultationPrescriptionRequest(String tag,
                                                              String dataJson,
                                                              ResultCallback<BaseModel> callback) {

        // Forwards a ready-made dataJson body unchanged.
        String url = "https://api.medins.example/api/imVideo/addConsultationPrescription";
        InsuranceRequest.post(tag, url, dataJson, callback);

    }

    //----------------- addConsultationPrescription 开具处方  -------------------


    //----------------- electronicPrescription addElectronicPrescription 提交处方 -------------------

    public static void sendAddElectronicPrescriptionRequest2(String tag,
                                                             String dataJson,
                                                             ResultCallback<BaseModel> callback) {

        // Forwards dataJson unchanged; the three prescription-submit senders here differ only in
        // their paths.
        String url = "https://api.medins.example/api/electronicPrescription/addElectronicPrescription";
        InsuranceRequest.post(tag, url, dataJson, callback);

    }

    //----------------- electronicPrescription addElectronicPrescription 提交处方 -------------------


    //----------------- pharmacy addElectronicPrescription 上传处方-------------------

    public static void sendAddElectronicPrescriptionRequest3(String tag,
                                                             String dataJson,
                                                             ResultCallback<BaseModel> callback) {

        // Same forwarding pattern, to the pharmacy path.
        String url = "https://api.medins.example/api/pharmacy/addElectronicPrescription";
        InsuranceRequest.post(tag, url, dataJson, callback);

    }

    //----------------- pharmacy addElectronicPrescription 上传处方-------------------


    //----------------- logoffinsured 注销用户 -------------------

    public static void sendLogOffRequest_user(String tag,
                                              ResultCallback<BaseModel> callback) {

        // User account logoff takes no fields.
        String url = "https://api.medins.example/api/insuredSet/logoffinsured";

        // Sends an empty string body through AuthRequest.postAuth.
        AuthRequest.postAuth(tag, url, "", callback);

    }

    //----------------- logoffinsured 注销用户  -------------------

    //----------------- questionnaire 问卷调查 -------------------
    public static void sendAddQuestionnaireRequest(String tag,
                                                   String dataJson,
                                                   ResultCallback<BaseModel> callback) {

        // Survey answers arrive already serialized in dataJson and are sent as is.
        String url = "https://api.medins.example/api/questionnaire/addQuestionnaire";
        InsuranceRequest.post(tag, url, dataJson, callback);

    }
    //----------------- questionnaire 问卷调查 -------------------


    //----------------- logout 注销 -------------------
    public static void sendLogoutRequest(String tag,
                                         ResultCallback<BaseModel> callback) {

        // Store or doctor sign-out through InsuranceRequest.post with an empty body.
        String url = "https://api.medins.example/api/user/logout";

        InsuranceRequest.post(tag, url, "", callback);

    }

    //----------------- logout 注销 -------------------


    //----------------- insuredLogout 用户退出 -------------------
    public static void sendLogoutRequest_user(String tag,
                                              ResultCallback<BaseModel> callback) {

        // User sign-out through AuthRequest.postAuth with an empty body.
        String url = "https://api.medins.example/api/insuredLogin/logout";

        AuthRequest.postAuth(tag, url, "", callback);

    }

    //----------------- insuredLogout 用户退出 -------------------


    //----------------- approveOrder 审核订单 -------------------

    public static void sendReviewOrderRequest(String tag,
                                              String dataJson,
                                              ResultCallback<BaseModel> callback) {

        // The approval decision is carried entirely in dataJson.
        String url = "https://api.medins.example/api/imVideo/approveOrder";
        InsuranceRequest.post(tag, url, dataJson, callback);

    }

    //----------------- approveOrder 审核订单 -------------------


    //----------------- ApplyUnbinding 医院解绑申请 -------------------
    public static void sendApplyUnbindingRequest(String tag,
                                                 ResultCallback<BaseModel> callback) {

        // Sends an empty body; the request has no fields of its own.
        String url = "https://api.medins.example/api/ApplyUnbinding/ApplyUnbinding";

        InsuranceRequest.post(tag, url, "", callback);

    }

    //----------------- ApplyUnbinding 医院解绑申请  -------------------


    //----------------- saveLogisticsSet 设置配送方式 -------------------

    public static void sendSaveLogisticsSetRequest(String tag,
                                                   String dataJson,
                                                   ResultCallback<BaseModel> callback) {

        // The delivery settings arrive as a ready-made dataJson string and are forwarded
        // unchanged.
        String url = "https://api.medins.example/api/pStoreInformation/saveLogisticsSet";
        InsuranceRequest.post(tag, url, dataJson, callback);

    }

    //----------------- saveLogisticsSet 设置配送方式 -------------------


    //----------------- saveStoreStyle 门店标签 -------------------

    public static void sendSaveStoreStyleRequest(String tag,
                                                 String dataJson,
                                                 ResultCallback<BaseModel> callback) {

        // Forwards the tag data in dataJson unchanged.
        String url = "https://api.medins.example/api/pStoreInformation/saveStoreStyle";
        InsuranceRequest.post(tag, url, dataJson, callback);

    }

    //----------------- saveStoreStyle 门店标签 -------------------


    //----------------- uploadTraccode 上传溯源码 -------------------

    public static void sendUploadTraccodeRequest(String tag,
                                                 String dataJson,
                                                 ResultCallback<BaseModel> callback) {

        // The code list arrives as dataJson and is forwarded unchanged.
        String url = "https://api.medins.example/api/newOrder/pharmacistUploadsTraceabilityCode";
        InsuranceRequest.post(tag, url, dataJson, callback);

    }

    //----------------- uploadTraccode 上传溯源码 -------------------


    //----------------- UpdateTraceabilityCode 溯源信息修改 -------------------

    public static void sendUpdateTraceabilityCodeRequest(String tag,
                                                         String dataJson,
                                                         ResultCallback<BaseModel> callback) {

        // Forwards dataJson unchanged to the traceability edit path.
        String url = "https://api.medins.example/api/TraceabilityCode/editTraceabilityCode";
        InsuranceRequest.post(tag, url, dataJson, callback);

    }

    //----------------- UpdateTraceabilityCode 溯源信息修改 -------------------

}
