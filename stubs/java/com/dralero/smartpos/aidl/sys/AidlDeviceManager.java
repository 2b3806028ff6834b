// Stand-in for the dralero SmartPOS SDK's device-manager AIDL interface (the POS terminal's
// system service, package com.dralero.smartposservice), written in the Java form the aidl tool would
// generate. It hands out the binder of one device per id (8195 printer, 8203 system settings).
package com.dralero.smartpos.aidl.sys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hands out one device binder per int id. The Proxy sends the descriptor token and the id, then
 * reads back a strong binder, which may be null. Stub.onTransact checks the token, calls getDevice
 * and writes the binder after the no-exception header.
 */
public interface AidlDeviceManager extends IInterface {

    IBinder getDevice(int deviceType) throws RemoteException;

    abstract class Stub extends Binder implements AidlDeviceManager {
        static final String DESCRIPTOR = "com.dralero.smartpos.aidl.sys.AidlDeviceManager";
        static final int TRANSACTION_getDevice = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlDeviceManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AidlDeviceManager) {
                return (AidlDeviceManager) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getDevice) {
                data.enforceInterface(DESCRIPTOR);
                IBinder device = getDevice(data.readInt());
                reply.writeNoException();
                reply.writeStrongBinder(device);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements AidlDeviceManager {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IBinder getDevice(int deviceType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(deviceType);
                    remote.transact(TRANSACTION_getDevice, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
