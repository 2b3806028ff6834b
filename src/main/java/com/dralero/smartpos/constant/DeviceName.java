/*
 * Holds the string values for choosing a card slot: STR_DEVICE_NAME is the key, and each other
 * constant is a value for it whose string equals the constant's own name.
 */
package com.dralero.smartpos.constant;

public class DeviceName {
    /**设备名称键*/
    public static final String STR_DEVICE_NAME = "STR_DEVICE_NAME";
    /**内置psam卡*/
    public static final String INTERNAL = "INTERNAL";
    /**内置psam1*/
    public static final String INTERNAL_PSAM1 = "INTERNAL_PSAM1";
    /**内置psam2*/
    public static final String INTERNAL_PSAM2 = "INTERNAL_PSAM2";
    /**内置psam3*/
    public static final String INTERNAL_PSAM3 = "INTERNAL_PSAM3";
    /**外置psam卡*/
    public static final String EXTERNAL_PSAM = "EXTERNAL_PSAM";
    /**外置ck40卡*/
    public static final String EXTERNAL_CK40 = "EXTERNAL_CK40";
    /**外置卡*/
    public static final String EXTERNAL = "EXTERNAL";
    /**看不到卡槽*/
    public static final String BASE = "BASE";
}
