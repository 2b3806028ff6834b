// Stand-in for the POS terminal's device-manager service (package com.dralero.smartposservice,
// action com.dralero.smartpos.service.MANAGER_SERVICE), which this machine does not have. A run or
// test hands an instance to the app's bindService for that intent; it serves the stand-in printer
// (8195) and system settings (8203).
package com.dralero.smartpos.service;

import android.os.IBinder;

import com.dralero.smartpos.aidl.sys.AidlDeviceManager;

public class PosDeviceManager extends AidlDeviceManager.Stub {

    public static final int DEVICE_PRINTER = 8195;
    public static final int DEVICE_SYSTEM_SETTINGS = 8203;

    private final PosPrinter printer = new PosPrinter();
    private final PosSystemSettings systemSettings = new PosSystemSettings();

    @Override
    public IBinder getDevice(int deviceType) {
        if (deviceType == DEVICE_PRINTER) {
            return printer;
        }
        if (deviceType == DEVICE_SYSTEM_SETTINGS) {
            return systemSettings;
        }
        return null;
    }
}
