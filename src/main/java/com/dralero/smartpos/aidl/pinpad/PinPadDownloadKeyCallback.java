/*
 * Reports the outcome of a key download over Binder, either success or an error code with a
 * message. A caller holding an IBinder goes through asInterface, which yields the local Stub
 * subclass in the same process or a Proxy otherwise. Proxy methods marshal their arguments into a
 * Parcel, and Stub's onTransact unmarshals them and dispatches by transaction code. The descriptor
 * string is written in several places and must stay identical in all of them.
 */
package com.dralero.smartpos.aidl.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PinPadDownloadKeyCallback extends IInterface {
    void onError(int error, String msg) throws RemoteException;

    void onKeyDownloadSuccess() throws RemoteException;

    public abstract static class Stub extends Binder implements PinPadDownloadKeyCallback {
        /**
         * Here onError is 1 and onKeyDownloadSuccess is 2; onTransact and Proxy use these codes.
         */
        public static final int TRANSACTION_onError = 1;
        public static final int TRANSACTION_onKeyDownloadSuccess = 2;

        public Stub() {
            this.attachInterface(this, "com.dralero.smartpos.aidl.pinpad.PinPadDownloadKeyCallback");
        }

        public static PinPadDownloadKeyCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // A non-null result that is not of this interface type is ignored, and the binder
                // is wrapped in a Proxy instead.
                IInterface iin = obj.queryLocalInterface("com.dralero.smartpos.aidl.pinpad.PinPadDownloadKeyCallback");
                return iin != null && iin instanceof PinPadDownloadKeyCallback ? (PinPadDownloadKeyCallback) iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * The annotation only quiets code inspection tools about repeated code; it does not change
         * behaviour.
         */
        @SuppressWarnings("Duplicates")
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.dralero.smartpos.aidl.pinpad.PinPadDownloadKeyCallback";
            switch (code) {
                // The default case sits first, but Java matches cases by value, not position, so
                // it is reached only when no other case matches.
                default:
                    return super.onTransact(code, data, reply, flags);
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(descriptor);
                    // Reads the int error before the string message, the order in which the Proxy
                    // writes them.
                    this.onError(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onKeyDownloadSuccess:
                    data.enforceInterface(descriptor);
                    this.onKeyDownloadSuccess();
                    reply.writeNoException();
                    return true;
            }
        }

        /**
         * Proxy keeps the remote binder it was built with and issues one synchronous transaction
         * per call.
         */
        public static class Proxy implements PinPadDownloadKeyCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public void onError(int error, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                // The finally block recycles both pooled parcels even when transact or
                // readException throws.
                try {
                    data.writeInterfaceToken("com.dralero.smartpos.aidl.pinpad.PinPadDownloadKeyCallback");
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
            public void onKeyDownloadSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralero.smartpos.aidl.pinpad.PinPadDownloadKeyCallback");
                    // Only the token is written, so the Stub side reads nothing after
                    // enforceInterface.
                    this.mRemote.transact(Stub.TRANSACTION_onKeyDownloadSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not the Proxy itself.
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.dralero.smartpos.aidl.pinpad.PinPadDownloadKeyCallback";
            }
        }
    }
}
