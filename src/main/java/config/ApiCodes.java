/*
 * Holds the business code strings as static constants, grouped under the section comments. The
 * string values are the codes themselves. A constant's name does not always echo its value:
 * TRANSFER_HOSPITAL_CODE holds transferQuery, for example. So search by value as well as by name
 * when tracing where a code is used.
 */
package config;

/**
 * Business codes of the national insurance-service pages that the insured app opens after
 * authentication (AuthHelper asks the server for the page of a code).
 */
public final class ApiCodes {
    // 首页
    public static final String CROSS_PROVINCE_INFO = "crossProvinceInfo";
    public static final String CROSS_PROVINCE_MECHANISM = "crossProvinceMechanism";
    public static final String INSURANCE_INFO = "insuranceInfo";
    public static final String RESIDENT_REGISTER = "residentRegister";
    // 转移接续
    public static final String TRANSFER_HOSPITAL_CODE = "transferQuery";
    public static final String OUT_PROV_CODE = "outProvTransfer";
    public static final String PROV_CODE = "provTransfer";
    // 个人台账
    public static final String PERSONAL_ACCOUNT_QUERY = "personalAccountQuery";
    public static final String PAYMENT_INFO_QUERY = "paymentInfoQuery";
    public static final String CONSUMPTION_INFO_QUERY = "consumptionInfoQuery";
    public static final String ACCOUNT_DETAIL_QUERY = "accountDetailQuery";
    public static final String MEDICAL_RECORD_QUERY = "medicalRecordQuery";
    public static final String ACCOUNT_REFUND_QUERY = "accountRefundQuery";
    // 异地就医
    public static final String REMOTE_FILING = "remoteFiling";
    public static final String REMOTE_FILING_QUERY = "remoteFilingQuery";
    public static final String CROSS_PROVINCE_SETTLEMENT_QUERY = "crossProvinceSettlementQuery";
    public static final String CROSS_PROVINCE_FILING_QUERY = "crossProvinceFilingQuery";
    // 家庭共济
    public static final String FAMILY_ASSISTANCE_QUERY = "familyAssistanceQuery";
    public static final String FAMILY_ASSISTANCE_BIND = "familyAssistanceBind";
    public static final String FAMILY_ASSISTANCE_CONSUMPTION_QUERY = "familyAssistanceConsumptionQuery";
    // 停保
    public static final String STOP_INSURANCE_APPLY = "stopInsuranceApply";

    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * constants.
     */
    private ApiCodes() {
    }
}
