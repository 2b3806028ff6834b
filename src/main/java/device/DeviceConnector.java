/*
 * Keeps process-wide static handles to a device-manager service and to the ID card reader, printer
 * and settings objects built on it. connect creates a fresh IdCardReader and binds the manager
 * service. When onServiceConnected runs, it wraps the binder and builds Printer and SystemSettings
 * from it, and onServiceDisconnected clears them again. getPrinter and getSystemSettings therefore
 * throw until the bind completes, while getIdCardReader builds a reader from the global context
 * whenever the field is null.
 */
package device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.dralero.smartpos.aidl.sys.AidlDeviceManager;
import com.frame.compiler.utils.PhoneUtils;

import java.util.Objects;

public class DeviceConnector {

    public static AidlDeviceManager manager = null;
    public static IdCardReader idCardReader = null;
    public static Printer printer = null;
    public static SystemSettings systemSettings = null;

    public static IdCardReader getIdCardReader() {
        // A reader that IdCardReader set to null after a failed detection is rebuilt here, which
        // binds its service again.
        if (idCardReader == null) {
            idCardReader = new IdCardReader(PhoneUtils.getContext());
        }
        return idCardReader;
    }

    public static Printer getPrinter() {
        Objects.requireNonNull(printer, "打印模块为空");
        return printer;
    }

    public static SystemSettings getSystemSettings() {
        Objects.requireNonNull(systemSettings, "打印模块为空");
        return systemSettings;
    }

    public static void connect(Context context) {

        // Replaces any existing reader without unbinding it; the new reader binds its own service
        // in its constructor.
        idCardReader = new IdCardReader(context);

        // 绑定服务
        Intent intent = new Intent();
        intent.setPackage("com.dralero.smartposservice");
        intent.setAction("com.dralero.smartpos.service.MANAGER_SERVICE");
        // Binding is asynchronous, so printer and systemSettings keep their previous values until
        // onServiceConnected runs.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Android calls both methods on the main thread, so the static fields are written there.
     */
    public static ServiceConnection serviceConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            // 获得设备管理器实例
            manager = AidlDeviceManager.Stub.asInterface(service);
            Log.d("CPayDevice", "^_^  设备服务已绑定");

            // Printer and SystemSettings are rebuilt on each connection, so instances obtained
            // earlier keep the old binder.
            printer = new Printer(manager);

            systemSettings = new SystemSettings(manager);
        }

        // Clears manager, printer and systemSettings, so getPrinter and getSystemSettings throw until
        // the service connects again.
        public void onServiceDisconnected(ComponentName name) {
            manager = null;
            Log.d("CPayDevice", "^_^  设备服务已关闭");
            printer = null;
            systemSettings = null;
        }
    };

    public static AidlDeviceManager getManager() {
        return manager;
    }

    public static AidlDeviceManager setManager(AidlDeviceManager manager) {
        return DeviceConnector.manager = manager;
    }

    public static Printer setPrinter(Printer printer) {
        return DeviceConnector.printer = printer;
    }

    public static SystemSettings setSystemSettings(SystemSettings systemSettings) {
        return DeviceConnector.systemSettings = systemSettings;
    }

    public static void setIdCardReader(IdCardReader idCardReader) {
        DeviceConnector.idCardReader = idCardReader;
    }
}
