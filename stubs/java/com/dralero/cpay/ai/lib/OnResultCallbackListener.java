// Stand-in for the dralero CPay AI SDK's result callback AIDL interface, in the Java form the
// aidl tool would generate: the app subclasses Stub, and the ID-card service calls it back with a
// result code (1 = card read, "idInfo" in the Bundle) and a Bundle.
package com.dralero.cpay.ai.lib;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OnResultCallbackListener extends IInterface {

    void onResult(int resultCode, Bundle result) throws RemoteException;

    abstract class Stub extends Binder implements OnResultCallbackListener {
        static final String DESCRIPTOR = "com.dralero.cpay.ai.lib.OnResultCallbackListener";
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OnResultCallbackListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof OnResultCallbackListener) {
                return (OnResultCallbackListener) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onResult) {
                data.enforceInterface(DESCRIPTOR);
                int resultCode = data.readInt();
                onResult(resultCode, data.readBundle(getClass().getClassLoader()));
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements OnResultCallbackListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(int resultCode, Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    // The Bundle goes through writeBundle here and readBundle in onTransact,
                    // unlike aidl-generated code, which writes a presence int before
                    // Bundle.writeToParcel, so the parcel layout differs from a peer built by the
                    // aidl tool.
                    data.writeBundle(result);
                    remote.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
