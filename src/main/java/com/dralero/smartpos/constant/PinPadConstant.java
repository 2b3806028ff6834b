/*
 * Defines the names of pin pad settings and the byte codes that go with them: key algorithm, key
 * mode, PAN block mode, check value length, PAN rule and MAC algorithm. It also names settings for
 * card number, random number, PIN length limits, offline PIN and timeout. Each String constant
 * here is a setting name whose value equals the constant's own name, and the byte constants are
 * the choices under one of those names.
 */
package com.dralero.smartpos.constant;

/**
 * 密码键盘常量
 */
public class PinPadConstant {
    /**密钥算法3DES*/
    public static final byte ALGORITHM_3DES = 0x00;
    /**密钥算法SM4*/
    public static final byte ALGORITHM_SM4 = 0x01;

    /**
     * Codes 2 to 5 continue the algorithm sequence after 3DES (0) and SM4 (1), so every code under
     * BYTE_ALGORITHM is distinct; this one selects 3DES with a 168-bit key.
     */
    public static final byte ALGORITHM_3DES_168 = 0x02;

    /**
     * AES with a 128-bit key; the AES key sizes take codes 3, 4 and 5 in order of increasing
     * length.
     */
    public static final byte ALGORITHM_AES_128 = 0x03;

    /**
     * AES with a 192-bit key.
     */
    public static final byte ALGORITHM_AES_192 = 0x04;

    /**
     * AES with a 256-bit key, the highest algorithm code defined here.
     */
    public static final byte ALGORITHM_AES_256 = 0x05;

    /**密钥算法键*/
    public static final String BYTE_ALGORITHM = "BYTE_ALGORITHM";
    /**主密钥模式默认值*/
    public static byte MODE_DEFAULT = 0x00;
    /**sm4默认值*/
    public static byte MODE_SM4_DEFAULT = 0x01;
    /**密钥模式键*/
    public static final String BYTE_KEY_MODE = "BYTE_KEY_MODE";
    /**ECB--0*/
    public static final byte BLOCK_MODE_ECB = 0;
    /**CBC--1*/
    public static final byte BLOCK_MODE_CBC = 1;
    /**PAN块加密算法模式键*/
    public static final String BYTE_BLOCK_MODE = "BYTE_BLOCK_MODE";

    /**校验值长度--0*/
    public static final byte CHECK_VALUE_LEN_0 = 0x00;
    /**校验值长度--1*/
    public static final byte CHECK_VALUE_LEN_1 = 0x01;

    /**
     * Key for the check value length setting, whose values are CHECK_VALUE_LEN_0 (0) and
     * CHECK_VALUE_LEN_1 (1).
     */
    public static final String BYTE_CHECK_VALUE_LEN = "BYTE_CHECK_VALUE_LEN";

    /**密钥类型（主密钥）*/
    public static final String CV_KEY_TYPE = "CV_KEY_TYPE";

    /**透传随机数，控制返回PIN PAN CheckValue随机数键*/
    public static final String STRING_RANDOM_NUMBER = "STRING_RANDOM_NUMBER";
    /**透传String卡号键*/
    public static final String STR_CARD_NO = "STR_CARD_NO";
    /**PAN规则（控制PIN/CHECK VALUE/OFFLINE PIN Block最大长度是8还是12字节）*/
    public static final String BYTE_PAN_RULES = "BYTE_PAN_RULES";
    /**0:默认（最大长度12）*/
    public static final byte PAN_RULE_LKL = 0;
    /**1:（最大长度8）*/
    public static final byte PAN_RULE_UP = 1;
    /**2:默认（最大长度12）*/
    public static final byte PAN_RULE_NOT_DEAL = 2;

    /**银联标准2004*/
    public static final byte MAC_ALGORITHM_CUP_SM_CBC = 8;
    /**银联标准6.2.5 ECB*/
    public static final byte MAC_ALGORITHM_CUP_ECB = 16;
    /**银联标准6.2.5 SM ECB*/
    public static final byte MAC_ALGORITHM_CUP_SM_ECB = 17;
    /**银联标准6.2.5 ECB 与16*/
    public static final byte MAC_ALGORITHM_CUP_ECB_16 = 18;
    /**X9.9 MAC算法*/
    public static final byte MAC_ALGORITHM_X9_9 = 19;
    /**X9_19 MAC算法2*/
    public static final byte MAC_ALGORITHM_X919 = 20;
    /**X9_19 MAC算法2 malaysia模式*/
    public static final byte MAC_ALGORITHM_X919_MP = 21;
    /**银联标准6.2.5 X9.19拓展模式(BOC)*/
    public static final byte MAC_ALGORITHM_X919_BOC_EXTEND = 22;
    /**银联标准6.2.5 X9.19(异或后数据为0时 计算结果为0)*/
    public static final byte MAC_ALGORITHM_X919_00 = 23;
    /**XOR 3DES*/
    public static final byte MAC_ALGORITHM_XOR_3DES = 24;
    /**9606*/
    public static final byte MAC_ALGORITHM_9606 = 25;
    /**AES*/
    public static final byte MAC_ALGORITHM_AES = 26;

    /**上限长度(主要用于与其他pos交互时)*/
    public static final String INT_MAX_LENGTH = "INT_MAX_LENGTH";

    /**下限长度(和密码器使用本地参数时，主要用于认证密码与密码键盘交互时)*/
    public static final String INT_MIN_LENGTH = "INT_MIN_LENGTH";

    /**脱机PIN标识--true:需要发展和校验脱机PIN*/
    public static final String BOOL_OFFLINE_PIN = "BOOL_OFFLINE_PIN";

    /**长超时时间毫秒键*/
    public static final String LONG_TIMEOUT_MS = "LONG_TIMEOUT_MS";
}
