// Stand-in for the POS terminal's system settings (device 8203 of com.dralero.smartposservice):
// reports the serial number that the run sets.
package com.dralero.smartpos.service;

import com.dralero.smartpos.aidl.sys.AidlSystemSettingService;

public class PosSystemSettings extends AidlSystemSettingService.Stub {

    private static volatile String serialNumber;

    public static void setSerialNumber(String serial) {
        serialNumber = serial;
    }

    @Override
    public String readSerialNum() {
        return serialNumber;
    }
}
