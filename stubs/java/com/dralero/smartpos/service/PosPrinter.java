// Stand-in for the POS terminal's thermal printer (device 8195 of com.dralero.smartposservice).
// It prints nothing: it records each job's text lines (an image as "[image WxH]") in printed(),
// where a run or test reads them, and reports the state the run sets (0 = ready).
package com.dralero.smartpos.service;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.dralero.smartpos.aidl.printer.AidlPrinter;
import com.dralero.smartpos.aidl.printer.AidlPrinterStateChangeListener;
import com.dralero.smartpos.aidl.printer.PrintDataObject;
import com.dralero.smartpos.aidl.printer.PrinterParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PosPrinter extends AidlPrinter.Stub {

    private static final List<String> printed = Collections.synchronizedList(new ArrayList<>());
    private static volatile int state = 0;

    /** Every line printed since the start of the process (or since the caller cleared it). */
    public static List<String> printed() {
        return printed;
    }

    /** The printer state reported by getPrinterState, e.g. 4104 for out of paper. */
    public static void setState(int printerState) {
        state = printerState;
    }

    @Override
    public void initPrinter() {
    }

    @Override
    public void setPrinterGray(int gray) {
    }

    @Override
    public void setPrintQueue(boolean queue) {
    }

    @Override
    public int getPrinterState() {
        return state;
    }

    @Override
    public void printText(List<PrintDataObject> datas, AidlPrinterStateChangeListener listener) throws RemoteException {
        for (PrintDataObject data : datas) {
            printed.add(data.getText());
        }
        finish(listener);
    }

    @Override
    public void printDatas(List<PrinterParams> datas, AidlPrinterStateChangeListener listener) throws RemoteException {
        for (PrinterParams params : datas) {
            printed.add(params.getDataType() == PrinterParams.DATATYPE.IMAGE
                    ? describe(params.getBitmap()) : params.getText());
        }
        finish(listener);
    }

    @Override
    public void printBmpFast(Bitmap bitmap, int mode, AidlPrinterStateChangeListener listener) throws RemoteException {
        printed.add(describe(bitmap));
        finish(listener);
    }

    @Override
    public void spitPaper(int distance) {
    }

    private static String describe(Bitmap bitmap) {
        return bitmap == null ? "[image]" : "[image " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]";
    }

    private static void finish(AidlPrinterStateChangeListener listener) throws RemoteException {
        if (listener != null) {
            listener.onPrintFinish();
        }
    }
}
