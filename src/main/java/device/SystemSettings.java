/*
 * Wraps the system-setting device from the manager service and reads the terminal serial number
 * from it.
 */
package device;

import android.os.RemoteException;
import android.util.Log;

import com.dralero.smartpos.aidl.sys.AidlDeviceManager;
import com.dralero.smartpos.aidl.sys.AidlSystemSettingService;

public class SystemSettings {

    public AidlSystemSettingService settingService;

    public SystemSettings(AidlDeviceManager manager) {
        try {
            // A failed lookup is logged and leaves settingService null.
            settingService = AidlSystemSettingService.Stub.asInterface(manager.getDevice(8203));
        } catch (Exception e) {
            Log.e("66666", "初始化系统服务失败");
            e.printStackTrace();
        }
    }

    public String readSerialNumber() {
        try {
            return settingService.readSerialNum();
        } catch (RemoteException e) {
            e.printStackTrace();
            // A remote failure returns the literal "unknown" instead of throwing.
            return "unknown";
        }
    }

}
