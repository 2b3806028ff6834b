/*
 * Carries the events of a PIN entry across Binder: progress with a type and message, cancel,
 * exception, timeout, success with a byte array, and error with a code and message. The receiving
 * side subclasses Stub, whose onTransact matches the transaction code, checks the interface token,
 * reads the arguments and calls the matching method. The sending side calls those methods on a
 * Proxy, which packs the arguments into a Parcel in the same order and waits for the reply. Codes,
 * descriptor and argument order are shared by both halves and must change together.
 */
package com.dralero.smartpos.aidl.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PinPadInputPinCallback extends IInterface {
    void onReadingPin(int type, String msg) throws RemoteException;

    void onReadPinCancel() throws RemoteException;

    void onReadPinException() throws RemoteException;

    void onReadPinSuccess(byte[] data) throws RemoteException;

    void onReadPinTimeout() throws RemoteException;

    void onError(int error, String msg) throws RemoteException;

    public static abstract class Stub extends Binder implements PinPadInputPinCallback {
        /**
         * Codes 1 to 6 follow the method order of the interface, from onReadingPin as 1 to onError
         * as 6. onTransact and Proxy use these codes.
         */
        public static final int TRANSACTION_onError = 6;
        public static final int TRANSACTION_onReadPinCancel = 2;
        public static final int TRANSACTION_onReadPinException = 3;
        public static final int TRANSACTION_onReadPinSuccess = 4;
        public static final int TRANSACTION_onReadPinTimeout = 5;
        public static final int TRANSACTION_onReadingPin = 1;

        public Stub() {
            // The descriptor attached here is the key that queryLocalInterface matches in
            // asInterface.
            this.attachInterface(this, "com.dralero.smartpos.aidl.pinpad.PinPadInputPinCallback");
        }

        /**
         * Yields null for a null binder, this process's own Stub when the binder is local, and a
         * new Proxy around the binder otherwise.
         */
        public static PinPadInputPinCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.dralero.smartpos.aidl.pinpad.PinPadInputPinCallback");
                return iin != null && iin instanceof PinPadInputPinCallback ? (PinPadInputPinCallback) iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Every method case follows the same steps: enforceInterface checks the token written by
         * the Proxy, the arguments are read, the method runs, and writeNoException marks success
         * for readException on the other side. If a method throws, writeNoException is skipped.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.dralero.smartpos.aidl.pinpad.PinPadInputPinCallback";
            switch(code) {
                case TRANSACTION_onReadingPin:
                    data.enforceInterface(descriptor);
                    // Reads the int type before the string message, matching onReadingPin in
                    // Proxy.
                    this.onReadingPin(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onReadPinCancel:
                    data.enforceInterface(descriptor);
                    // Cancel, exception and timeout carry no arguments, so only the token is read.
                    this.onReadPinCancel();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onReadPinException:
                    data.enforceInterface(descriptor);
                    this.onReadPinException();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onReadPinSuccess:
                    data.enforceInterface(descriptor);
                    // createByteArray returns a fresh array from the parcel; a null sent by the
                    // Proxy comes back as null.
                    this.onReadPinSuccess(data.createByteArray());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onReadPinTimeout:
                    data.enforceInterface(descriptor);
                    this.onReadPinTimeout();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(descriptor);
                    // Same layout as onReadingPin: int first, then string.
                    this.onError(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                // Answers Binder's interface query with the descriptor, without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                // Codes this Stub does not know go to Binder's own handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Proxy wraps the remote binder. Each method obtains two pooled parcels, writes the token
         * and arguments, and calls transact with flags 0 so the caller waits for the reply; it
         * then recycles both parcels in finally.
         */
        public static class Proxy implements PinPadInputPinCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public void onReadingPin(int type, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralero.smartpos.aidl.pinpad.PinPadInputPinCallback");
                    data.writeInt(type);
                    data.writeString(msg);
                    this.mRemote.transact(Stub.TRANSACTION_onReadingPin, data, reply, 0);
                    // readException rethrows any exception the remote onReadingPin raised.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onReadPinCancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralero.smartpos.aidl.pinpad.PinPadInputPinCallback");
                    // No arguments follow the token for this event.
                    this.mRemote.transact(Stub.TRANSACTION_onReadPinCancel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onReadPinException() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralero.smartpos.aidl.pinpad.PinPadInputPinCallback");
                    this.mRemote.transact(Stub.TRANSACTION_onReadPinException, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onReadPinSuccess(byte[] data) throws RemoteException {
                // _data and _reply avoid a clash with the parameter named data.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.dralero.smartpos.aidl.pinpad.PinPadInputPinCallback");
                    // writeByteArray writes a length and then the bytes, or a length of -1 for
                    // null, which createByteArray on the Stub side turns back into null.
                    _data.writeByteArray(data);
                    this.mRemote.transact(Stub.TRANSACTION_onReadPinSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReadPinTimeout() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralero.smartpos.aidl.pinpad.PinPadInputPinCallback");
                    // Like cancel and exception, timeout sends only the token.
                    this.mRemote.transact(Stub.TRANSACTION_onReadPinTimeout, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(int error, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralero.smartpos.aidl.pinpad.PinPadInputPinCallback");
                    // The int code goes first and the message second, the order in which the Stub
                    // reads them.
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
            public IBinder asBinder() {
                // Returns the wrapped remote binder, while Stub.asBinder returns the Stub itself.
                return this.mRemote;
            }

            /**
             * Must match the descriptor that Stub attaches and enforces.
             */
            public String getInterfaceDescriptor() {
                return "com.dralero.smartpos.aidl.pinpad.PinPadInputPinCallback";
            }
        }
    }
}
