/*
 * Defines the setting names for configuring and connecting a printer, reconnecting it, checking
 * its status and showing connect dialogs, with int codes for printer model, command set and
 * connection type. Setting names equal their constant names except PRINTER_ADDRESS, whose key is
 * "ADDRESS".
 */
package com.dralero.smartpos.constant;

/**
 * 打印常量
 */
public class PrintConstant {
    /**
     * 配置并连接打印机
     */
    // 打印机类型
    public static final String PRINTER_TYPE = "PRINTER_TYPE";
    // 打印机连接方式
    public static final String CONNECT_TYPE = "CONNECT_TYPE";
    // 打印机地址
    public static final String PRINTER_ADDRESS = "ADDRESS";
    // 打印机驱动指令类别
    public static final String CMD_TYPE = "CMD_TYPE";

    /**
     * Command set codes for CMD_TYPE: 0 selects ESC commands and 1 selects TSC commands.
     */
    public static final int CMD_TYPE_ESC = 0;

    public static final int CMD_TYPE_TSC = 1;

    /**
     * Printer type codes for PRINTER_TYPE run from 0 (common) up to 3.
     */
    public static final int PRINTER_TYPE_COMMON = 0;
    public static final int PRINTER_TYPE_RPP02N = 1;

    public static final int PRINTER_TYPE_SPRT = 2;

    public static final int PRINTER_TYPE_XINYE = 3;

    /**
     * Connection type codes for CONNECT_TYPE start at 1, not 0; Ethernet, code 3, is defined below
     * beside its IP and port keys.
     */
    public static final int CONNECT_TYPE_BLUETOOTH = 1;
    public static final int CONNECT_TYPE_USB = 2;

    /**网口*/
    public static final int CONNECT_TYPE_ETHERNETINTERFACE = 3;
    /**ETHERNETINTERFACE_IP开头字符串*/
    public static final String ETHERNETINTERFACE_IP = "ETHERNETINTERFACE_IP";
    /**ETHERNETINTERFACE_PORT开头字符串*/
    public static final String ETHERNETINTERFACE_PORT = "ETHERNETINTERFACE_PORT";




    /**
     * 断开重新连接打印机
     */
    public static final String AUTO_RECONNECT = "AUTO_RECONNECT";
    /**
     * Key for the sleep time between reconnect attempts, grouped with AUTO_RECONNECT.
     */
    public static final String TRY_RECONNECT_SLEEP_TIME = "TRY_RECONNECT_SLEEP_TIME";

    /**
     * 检测打印机状态
     */
    public static final String PRINT_CHECK_STATUS = "PRINT_CHECK_STATUS";

    /**
     * 开启连接弹窗提示
     */
    public static final String ENABLE_SHOW_CONNECT_DIALOG = "ENABLE_SHOW_CONNECT_DIALOG";
    /**
     * 展示弹窗状态(true:APP前台展示)
     */
    public static final String DIALOG_SHOW_JUDGE_APP_FRONT = "DIALOG_SHOW_JUDGE_APP_FRONT";

}
