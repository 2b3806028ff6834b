package com.dralero.smartpos.constant;

/**
 * 扫码配置常量
 */
public class ScanConstant {
    // 是否展示提示文字 => BOOL
    public static final String SHOW_TIPS = "SHOW_TIPS";
    // 是否展示摄像机预览 => BOOL
    public static final String SHOW_PREVIEW = "SHOW_PREVIEW";
    // 超时 => LONG
    public static final String LONG_TIMEOUT = "TIME_OUT";
    // 闪光模式 => INT
    public static final String LIGHT_MODE = "LIGHT_MODE";
    // 闪光灯模式 => 关闭
    public static final int LIGHT_MODE_CLOSE = 0;
    // 闪光灯模式 => 开启
    public static final int LIGHT_MODE_OPEN = 1;
    // 字符集 => STRING
    public static final String CHARSET = "CHARSET";
    // 连续扫码模式 => INT
    public static final String CONTINUITY_MODE = "CONTINUITY_MODE";
    // 连续扫码模式 => 关闭
    public static final int CONTINUITY_MODE_CLOSE = 0;
    // 连续扫码模式 => 开启
    public static final int CONTINUITY_MODE_OPEN = 1;
    // 是否提示音 => BOOL
    public static final String BOOL_BEEP = "BOOL_BEEP";
    // 摄像头id => INT
    public static final String INT_CAMERA_ID = "INT_CAMERA_ID";
    /**
     * Values for INT_CAMERA_ID. The 0 and 1 here repeat the LIGHT_MODE and CONTINUITY_MODE values,
     * so pass the constant that belongs to the key, not a bare number.
     */
    public static final int CAMERA_ID_BACK = 0;
    public static final int CAMERA_ID_FRONT = 1;
}
