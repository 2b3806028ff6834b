/*
 * Carries two pin pad display events, finish and error, across a Binder: the nested Stub receives
 * transactions in the process that implements the callback, and its Proxy sends them from a
 * process that only holds an IBinder. Proxy writes the interface token and then the arguments;
 * Stub's onTransact checks the token and reads the arguments in the same order, so both sides must
 * change together. asInterface chooses the local object when the binder lives in the caller's
 * process, and otherwise wraps it in a Proxy.
 */
package com.dralero.smartpos.aidl.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PinPadDisplayCallback extends IInterface {
    void onError(int code, String message) throws RemoteException;

    void onFinished() throws RemoteException;

    public static abstract class Stub extends Binder implements PinPadDisplayCallback {
        /**
         * onTransact and Proxy use these codes. Here onFinished is 1 and onError is 2, the reverse
         * of the other callbacks.
         */
        public static final int TRANSACTION_onError = 2;
        public static final int TRANSACTION_onFinished = 1;

        public Stub() {
            // Registering the descriptor is what lets asInterface find this object through
            // queryLocalInterface when caller and callback share a process.
            this.attachInterface(this, "com.dralero.smartpos.aidl.pinpad.PinPadDisplayCallback");
        }

        public static PinPadDisplayCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.dralero.smartpos.aidl.pinpad.PinPadDisplayCallback");
                return iin != null && iin instanceof PinPadDisplayCallback ? (PinPadDisplayCallback)iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each known code checks the token, runs the method and writes a no-exception header for
         * the Proxy's readException; INTERFACE_TRANSACTION answers with the descriptor, and other
         * codes go to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.dralero.smartpos.aidl.pinpad.PinPadDisplayCallback";
            switch(code) {
                case TRANSACTION_onFinished:
                    data.enforceInterface(descriptor);
                    this.onFinished();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(descriptor);
                    // The int is read before the string because Proxy writes them in that order.
                    this.onError(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Each call is a transaction with flags 0, not one-way, so the caller blocks until the
         * reply arrives.
         */
        public static class Proxy implements PinPadDisplayCallback {

            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public void onError(int code, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dralero.smartpos.aidl.pinpad.PinPadDisplayCallback");
                    data.writeInt(code);
                    data.writeString(message);
                    this.mRemote.transact(Stub.TRANSACTION_onError, data, reply, 0);
                    // readException rethrows an exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFinished() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralero.smartpos.aidl.pinpad.PinPadDisplayCallback");
                    this.mRemote.transact(Stub.TRANSACTION_onFinished, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Proxy returns the remote binder, whereas Stub returns itself.
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.dralero.smartpos.aidl.pinpad.PinPadDisplayCallback";
            }
        }
    }
}
