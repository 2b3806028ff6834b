/*
 * Returns the result of an encryption request across Binder: onSuccess delivers a byte array and
 * onError an int code with a message. Stub, subclassed by the receiving side, checks the interface
 * token and dispatches incoming transactions by code. Proxy packs each call into a Parcel in the
 * order in which the Stub reads it. asInterface returns null for a null binder, the local object
 * for a same-process binder, and a Proxy otherwise.
 */
package com.dralero.smartpos.aidl.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PinPadEncryptDataCallback extends IInterface {
    void onError(int error, String msg) throws RemoteException;

    void onSuccess(byte[] data) throws RemoteException;

    public abstract static class Stub extends Binder implements PinPadEncryptDataCallback {
        /**
         * onError is 1 and onSuccess is 2; onTransact and Proxy use these codes.
         */
        public static final int TRANSACTION_onError = 1;
        public static final int TRANSACTION_onSuccess = 2;

        public Stub() {
            // Attaching the descriptor lets a same-process asInterface call skip the Proxy and
            // call this object directly.
            this.attachInterface(this, "com.dralero.smartpos.aidl.pinpad.PinPadEncryptDataCallback");
        }

        public static PinPadEncryptDataCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.dralero.smartpos.aidl.pinpad.PinPadEncryptDataCallback");
                return iin != null && iin instanceof PinPadEncryptDataCallback ? (PinPadEncryptDataCallback) iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Inspection-only annotation; the order of cases has no run-time meaning, since Java
         * matches them by value.
         */
        @SuppressWarnings("Duplicates")
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.dralero.smartpos.aidl.pinpad.PinPadEncryptDataCallback";
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(descriptor);
                    this.onError(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface(descriptor);
                    // createByteArray reads the length that writeByteArray wrote and builds a new
                    // array, so a null sent by onSuccess arrives as null and an empty array
                    // arrives as empty.
                    this.onSuccess(data.createByteArray());
                    reply.writeNoException();
                    return true;
            }
        }

        /**
         * Proxy holds only the remote binder; each call blocks until the remote method returns,
         * since transact is called with flags 0.
         */
        public static class Proxy implements PinPadEncryptDataCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public void onError(int error, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralero.smartpos.aidl.pinpad.PinPadEncryptDataCallback");
                    data.writeInt(error);
                    data.writeString(msg);
                    this.mRemote.transact(Stub.TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSuccess(byte[] data) throws RemoteException {
                // The parcels are named _data and _reply because the parameter already uses the
                // name data.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.dralero.smartpos.aidl.pinpad.PinPadEncryptDataCallback");
                    _data.writeByteArray(data);
                    this.mRemote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    // Rethrows an exception that the remote onSuccess reported through the reply
                    // parcel.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this Proxy.
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.dralero.smartpos.aidl.pinpad.PinPadEncryptDataCallback";
            }
        }
    }
}
