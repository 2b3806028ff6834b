/*
 * Holds the byte and int codes used when driving a pin pad, each group a nested interface or class
 * that reads like an enumeration. Every field is a compile-time constant, so its value is copied
 * into the code that uses it. Groups reuse names such as PIK, PROCESS and DEFAULT with different
 * values, so a code only means something together with its group.
 */
package com.dralero.smartpos.aidl.pinpad;

public interface PinPadBuilder {

    /**
     * 项目枚举
     */
    public interface PROJECT{

        byte ZJNX = 0;
        byte TL = 1;
    }

    /**
     *  密钥密钥类型枚举
     */
    public interface CV_KEY_TYPE {

        /**
         * The 18 codes run from 0 to 17 without gaps; PIK is 3 here but 0 in WORKKEYTYPE, so the
         * two groups cannot be swapped.
         */
        byte PIKEK = 0;
        byte MAKEK = 1;
        byte TDKEK = 2;
        byte PIK = 3;
        byte MAK = 4;
        byte TDK = 5;
        byte SMPIKEK = 6;
        byte SMMAKEK = 7;
        byte SMTDKEK = 8;
        byte SMPIK = 9;
        byte SMMAK = 10;
        byte SMTDK = 11;
        byte DEK = 12;
        byte SMDEK = 13;
        byte MK = 14;
        byte SMMK = 15;
        byte TEK = 16;
        byte SMTEK = 17;

    }

    /**
     * 密钥密钥长度类型枚举
     */
    public interface CV_LENGTH_YTPE {

        byte LENGTH_4 = 0;
        byte LENGTH_8 = 1;

    }

    /**
     * pos与键盘枚举项
     */
    public interface KEYBOARDTYPE {

        /**
         * 0x0011 and 0x0012 are 17 and 18, inside byte range, so no cast is needed.
         */
        byte INNERKEYBOARD = 0x0011;
        byte EXKEYBOARD = 0x0012;

    }

    /**
     * 密钥类型枚举
     */
    public interface MAINKEYTYPE {
        byte SMPIK = 0x01;//转加密PIN主密钥
        byte SMMAK = 0x02;//转加密mac主密钥
        byte SMTDK = 0x03;//转加密磁道主密钥
    }

    /**
     * 工作密钥类型枚举
     */
    public interface WORKKEYTYPE {
        /**
         * Plain keys take 0x00 to 0x02 and 0x06, while SM keys take 0x03 to 0x05 and 0x07.
         */
        byte PIK = 0x00;//PIN密钥
        byte TDK = 0x01;//磁道密钥
        byte MAK = 0x02;//MAK密钥
        byte DEK = 0x06;//数据加解密密钥

        byte SMPIK = 0x03;//国密PIN密钥
        byte SMTDK = 0x04;//国密磁道密钥
        byte SMMAK = 0x05;//国密MAK密钥
        byte SMDEK = 0x07;//国密数据加解密密钥

    }

    /**
     * PIN密钥获取模式
     */
    public interface GETPIN_MODE {
        byte DEFAULT = 0x00;// 默认模式（直接返回）
        byte PROCESS = 0x01;// 流程化操作，SDK内自动完成
    }

    /**
     * Pin的长度范围
     */
    public interface PIN_LENGTH {
        /**
         * These limits are int, unlike most codes in this interface.
         */
        int MIN_LENGTH = 4;
        int MAX_LENGTH = 12;
    }

    /**
     * pinpad 标识
     */
    public class PinpadId{

        /**
         * A class, so its fields spell out public static final; the int codes are declared out of
         * numeric order.
         */
        public static final int BUILTIN = 2;
        public static final int EXTERNAL = 3;
        public static final int METAL = 1;

    }

    /**
     * 获取密文卡号
     */
    public interface PIN_CARDCAL {

        byte NO_NEED_CARD = 0x00;
        byte NEED_CARD = 0x01;

    }

    /**
     * PIN加密方式
     */
    public interface PIN_ENCRYPT_MODE {
        byte MODE_ZERO = 0x00;
        byte MODE_ONE = 0x01;
        byte MODE_TWO = 0x02;
        byte MODE_THREE = 0x03;
        byte MODE_FOUR = 0x04;
    }

    /**
     * PIN输入次数
     */
    public interface PIN_INPUT_TIMES {

        byte TIMES_ONCE = 0x00;
        byte TIMES_TWICE = (byte) 0x01;

    };

    /**
     * 取消PIN模式
     */
    public interface PIN_CANCEL_MODE {

        /**
         * Codes above 0x7F need the cast: 0x81 is stored as -127.
         */
        byte DEFAULT = (byte) 0x81;
        byte NORMAL = (byte) 0x82;

    };

    /**
     * 磁道密钥数据加密模式
     */
    public interface DATAENCRYPT_MODE {
        /**
         * Values overlap here: DEFAULT, BIT1_ECB, BIT1_TDKKEY and SM4_BIT1_CBC are all 0x00, and
         * BIT1_CBC equals SM4_BIT1_ECB at 0x02, so a mode byte read back cannot be mapped to one
         * name.
         */
        byte PROCESS = 0x01;// 流程化操作，SDK内自动完成
        byte DEFAULT = 0x00;// 默认模式
        byte BIT1_ECB = 0x00;// ECB模式
        byte BIT1_CBC = 0x02;// CBC模式
        byte BIT1_TDKKEY = 0x00;// TDK

        byte SM4_DEFAULT = (byte) 0x80;// SM4 默认模式
        byte SM4_BIT1_ECB = 0x02;// SM4 ECB模式
        byte SM4_BIT1_CBC = 0x00;// SM4 CBC模式
        byte BIT6_MACKEY = 0x40;// MAC密钥
    }

    /**
     * 带密钥类型的MAC数据加密模式
     */
    public interface MAC_MODE {
        // 默认模式
        byte DEFAULT = (byte) 0x80;
        /**
         * 0x81 and 0xC1 exceed 0x7F and are stored as -127 and -63.
         */
        byte PROCESS = (byte) 0x81;
        byte PROCESS_SR = (byte) 0xC1;

        byte SM4_SNK = (byte) 0x02;// SM4 SNK模式
        byte SM4_DEFAULT = (byte) 0x00;// SM4 默认模式
    }

    /**
     * MAC数计算算法
     */
    public interface MACMETHOD_TYPE {
        byte TYPE_X9_9 = 0x00;// X9.9
        byte TYPE_BOC_EXTENED = 0x01;// 中行扩展算法
        byte TYPE_CUP_ECB = 0x02;// 银联算法 ECB
        byte TYPE_X919 = 0x03;// X919
        byte TYPE_X919_00 = 0x04;// X919
        byte TYPE_X919_MP = 0x05;// X919明文
        byte TYPE_XOR_3DES = 0x06;// 异或 3DES
        byte TYPE_XOR_SM4 = 0x07;// 异或 SM4
        byte TYPE_CUP_SM4 = 0x08;// 银联算法 SM4
        byte TYPE_CUP_ECB_16 = 0x09;// 银联算法 ECB 16个字节
        byte TYPE_9606 = 0x0A;//9606 算法
        byte TYPE_SM4_CPU_ECB = 0x0B;//SM4 ECB算法
        byte TYPE_AES = 0x0C;//AES 算法
        byte TYPE_XOR_BIT8_SM4 = 0x0D; // 8字节异或 SM4
    }

}
