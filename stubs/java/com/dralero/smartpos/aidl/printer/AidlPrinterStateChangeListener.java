// Stand-in for the dralero SmartPOS SDK's printer callback AIDL interface, in the Java form the
// aidl tool would generate: the app subclasses Stub, and the printer service calls it back.
package com.dralero.smartpos.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Printer callbacks carried over Binder. asInterface gives back the local Stub when the binder
 * lives in this process, and otherwise wraps it in a Proxy. Proxy.call writes the descriptor
 * token, plus the int code for onPrintError only, then transacts with flags 0 and waits for the
 * reply. Stub.onTransact checks the token, dispatches by transaction code and writes an empty
 * success reply.
 */
public interface AidlPrinterStateChangeListener extends IInterface {

    void onPrintFinish() throws RemoteException;

    void onPrintError(int errorCode) throws RemoteException;

    void onPrintOutOfPaper() throws RemoteException;

    abstract class Stub extends Binder implements AidlPrinterStateChangeListener {
        static final String DESCRIPTOR = "com.dralero.smartpos.aidl.printer.AidlPrinterStateChangeListener";
        static final int TRANSACTION_onPrintFinish = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onPrintError = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onPrintOutOfPaper = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPrinterStateChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AidlPrinterStateChangeListener) {
                return (AidlPrinterStateChangeListener) local;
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
                case TRANSACTION_onPrintFinish:
                    data.enforceInterface(DESCRIPTOR);
                    onPrintFinish();
                    break;
                case TRANSACTION_onPrintError:
                    data.enforceInterface(DESCRIPTOR);
                    onPrintError(data.readInt());
                    break;
                case TRANSACTION_onPrintOutOfPaper:
                    data.enforceInterface(DESCRIPTOR);
                    onPrintOutOfPaper();
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            reply.writeNoException();
            return true;
        }

        static class Proxy implements AidlPrinterStateChangeListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Integer arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (arg != null) {
                        data.writeInt(arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPrintFinish() throws RemoteException {
                call(TRANSACTION_onPrintFinish, null);
            }

            @Override
            public void onPrintError(int errorCode) throws RemoteException {
                call(TRANSACTION_onPrintError, errorCode);
            }

            @Override
            public void onPrintOutOfPaper() throws RemoteException {
                call(TRANSACTION_onPrintOutOfPaper, null);
            }
        }
    }
}
