// Stand-in for the dralero SmartPOS SDK's printer AIDL interface (device 8195 of the POS
// terminal's service), in the Java form the aidl tool would generate.
package com.dralero.smartpos.aidl.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface AidlPrinter extends IInterface {

    void initPrinter() throws RemoteException;

    void setPrinterGray(int gray) throws RemoteException;

    void setPrintQueue(boolean queue) throws RemoteException;

    int getPrinterState() throws RemoteException;

    void printText(List<PrintDataObject> datas, AidlPrinterStateChangeListener listener) throws RemoteException;

    void printDatas(List<PrinterParams> datas, AidlPrinterStateChangeListener listener) throws RemoteException;

    void printBmpFast(Bitmap bitmap, int mode, AidlPrinterStateChangeListener listener) throws RemoteException;

    void spitPaper(int distance) throws RemoteException;

    abstract class Stub extends Binder implements AidlPrinter {
        static final String DESCRIPTOR = "com.dralero.smartpos.aidl.printer.AidlPrinter";
        static final int TRANSACTION_initPrinter = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setPrinterGray = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setPrintQueue = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getPrinterState = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_printText = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_printDatas = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_printBmpFast = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_spitPaper = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AidlPrinter) {
                return (AidlPrinter) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < TRANSACTION_initPrinter || code > TRANSACTION_spitPaper) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_initPrinter:
                    initPrinter();
                    reply.writeNoException();
                    break;
                case TRANSACTION_setPrinterGray:
                    setPrinterGray(data.readInt());
                    reply.writeNoException();
                    break;
                case TRANSACTION_setPrintQueue:
                    setPrintQueue(data.readInt() != 0);
                    reply.writeNoException();
                    break;
                case TRANSACTION_getPrinterState:
                    int state = getPrinterState();
                    reply.writeNoException();
                    reply.writeInt(state);
                    break;
                case TRANSACTION_printText:
                    printText(data.createTypedArrayList(PrintDataObject.CREATOR),
                            AidlPrinterStateChangeListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_printDatas:
                    printDatas(data.createTypedArrayList(PrinterParams.CREATOR),
                            AidlPrinterStateChangeListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_printBmpFast:
                    Bitmap bitmap = data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
                    int mode = data.readInt();
                    printBmpFast(bitmap, mode, AidlPrinterStateChangeListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                default:
                    spitPaper(data.readInt());
                    reply.writeNoException();
                    break;
            }
            return true;
        }

        static class Proxy implements AidlPrinter {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /** Sends the call and returns the reply, with its exception header already read. */
            private Parcel send(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void initPrinter() throws RemoteException {
                send(TRANSACTION_initPrinter, start()).recycle();
            }

            @Override
            public void setPrinterGray(int gray) throws RemoteException {
                Parcel data = start();
                data.writeInt(gray);
                send(TRANSACTION_setPrinterGray, data).recycle();
            }

            @Override
            public void setPrintQueue(boolean queue) throws RemoteException {
                Parcel data = start();
                data.writeInt(queue ? 1 : 0);
                send(TRANSACTION_setPrintQueue, data).recycle();
            }

            @Override
            public int getPrinterState() throws RemoteException {
                Parcel reply = send(TRANSACTION_getPrinterState, start());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void printText(List<PrintDataObject> datas, AidlPrinterStateChangeListener listener) throws RemoteException {
                Parcel data = start();
                data.writeTypedList(datas);
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                send(TRANSACTION_printText, data).recycle();
            }

            @Override
            public void printDatas(List<PrinterParams> datas, AidlPrinterStateChangeListener listener) throws RemoteException {
                Parcel data = start();
                data.writeTypedList(datas);
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                send(TRANSACTION_printDatas, data).recycle();
            }

            @Override
            public void printBmpFast(Bitmap bitmap, int mode, AidlPrinterStateChangeListener listener) throws RemoteException {
                Parcel data = start();
                if (bitmap != null) {
                    data.writeInt(1);
                    bitmap.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                data.writeInt(mode);
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                send(TRANSACTION_printBmpFast, data).recycle();
            }

            @Override
            public void spitPaper(int distance) throws RemoteException {
                Parcel data = start();
                data.writeInt(distance);
                send(TRANSACTION_spitPaper, data).recycle();
            }
        }
    }
}
