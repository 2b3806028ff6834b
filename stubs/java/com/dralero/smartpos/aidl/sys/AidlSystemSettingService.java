// Stand-in for the dralero SmartPOS SDK's system-settings AIDL interface (device 8203 of the POS
// terminal's service), in the Java form the aidl tool would generate.
package com.dralero.smartpos.aidl.sys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Reads a serial-number string over Binder. asInterface returns the local Stub in-process or a
 * Proxy, which sends only the descriptor token. Stub.onTransact checks the token, calls
 * readSerialNum and writes the string after the no-exception header.
 */
public interface AidlSystemSettingService extends IInterface {

    String readSerialNum() throws RemoteException;

    abstract class Stub extends Binder implements AidlSystemSettingService {
        static final String DESCRIPTOR = "com.dralero.smartpos.aidl.sys.AidlSystemSettingService";
        static final int TRANSACTION_readSerialNum = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlSystemSettingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AidlSystemSettingService) {
                return (AidlSystemSettingService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_readSerialNum) {
                data.enforceInterface(DESCRIPTOR);
                String serial = readSerialNum();
                reply.writeNoException();
                reply.writeString(serial);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements AidlSystemSettingService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String readSerialNum() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_readSerialNum, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
