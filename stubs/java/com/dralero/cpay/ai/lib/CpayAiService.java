// Stand-in for the dralero CPay AI SDK's ID-card service AIDL interface (the POS terminal's
// NFC ID-card reader app, package com.dralero.cpay.ai), in the Java form the aidl tool would
// generate.
package com.dralero.cpay.ai.lib;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CpayAiService extends IInterface {

    boolean login(Bundle params) throws RemoteException;

    void detectIDCard(Bundle params, OnResultCallbackListener listener) throws RemoteException;

    void stopDetectIDCard() throws RemoteException;

    abstract class Stub extends Binder implements CpayAiService {
        static final String DESCRIPTOR = "com.dralero.cpay.ai.lib.CpayAiService";
        static final int TRANSACTION_login = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_detectIDCard = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stopDetectIDCard = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static CpayAiService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof CpayAiService) {
                return (CpayAiService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_login:
                    data.enforceInterface(DESCRIPTOR);
                    boolean ok = login(data.readBundle(getClass().getClassLoader()));
                    reply.writeNoException();
                    reply.writeInt(ok ? 1 : 0);
                    return true;
                case TRANSACTION_detectIDCard:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle params = data.readBundle(getClass().getClassLoader());
                    detectIDCard(params, OnResultCallbackListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopDetectIDCard:
                    data.enforceInterface(DESCRIPTOR);
                    stopDetectIDCard();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements CpayAiService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean login(Bundle params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Bundles travel through writeBundle here and readBundle in onTransact,
                    // whereas aidl-generated code writes a presence int and then
                    // Bundle.writeToParcel, so this parcel layout does not match a peer built by
                    // the aidl tool.
                    data.writeBundle(params);
                    remote.transact(TRANSACTION_login, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void detectIDCard(Bundle params, OnResultCallbackListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeBundle(params);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_detectIDCard, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopDetectIDCard() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_stopDetectIDCard, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
