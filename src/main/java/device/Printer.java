/*
 * Drives the device printer obtained from the manager service. The constructor fetches the printer
 * binder, initializes it, sets the gray level and enables queueing. Each print method reads the
 * printer state first. On state 0 it builds a job, submits it with a listener and then feeds
 * paper; any other state goes straight to the caller on the calling thread. Listener events arrive
 * from the service and are reposted to a main-thread handler, so job results reach PrintCallback
 * on the main thread: 9999 on completion, otherwise service codes translated by getStateMessage.
 */
package device;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.dralero.smartpos.aidl.printer.AidlPrinter;
import com.dralero.smartpos.aidl.printer.AidlPrinterStateChangeListener;
import com.dralero.smartpos.aidl.printer.PrintDataObject;
import com.dralero.smartpos.aidl.printer.PrinterParams;
import com.dralero.smartpos.aidl.sys.AidlDeviceManager;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.auth.MechanismInfoUtils;

public class Printer {

    /**
     * Stays null if the device lookup in the constructor throws before the assignment; the print
     * methods then throw NullPointerException on their first call.
     */
    public AidlPrinter aidlPrinter = null;
    /**
     * Bound to the main looper, so results raised on binder threads are delivered on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * state is a printer state or error code from the service, 4104 for out of paper, or 9999 when
     * a job finishes; desc is the matching text.
     */
    public interface PrintCallback {

        void onResult(int state, String desc);
    }
    /**
     * Initialization failures are logged, not thrown, so construction succeeds even when device
     * setup stopped part way.
     */
    public Printer(AidlDeviceManager manager) {
        try {
            aidlPrinter = AidlPrinter.Stub.asInterface(manager.getDevice(8195));
            aidlPrinter.initPrinter();
            aidlPrinter.setPrinterGray(3); // 设置灰度
            aidlPrinter.setPrintQueue(true);
        } catch (Exception e) {
            LogUtils.logError("打印机初始化失败");
            e.printStackTrace();
        }
    }

    public void printText(String text, PrintCallback callback) throws Exception {
        // Only state 0 starts a job; any other value is passed to the callback synchronously,
        // without going through the handler.
        int state = aidlPrinter.getPrinterState(); // 获取状态
        if (state == 0) {
            final List<PrintDataObject> datas = new ArrayList<>();
            PrintDataObject dataObject;
            dataObject = new PrintDataObject(text);
            datas.add(dataObject);
            // Two lines of spaces are appended after the text as padding.
            dataObject = new PrintDataObject("                  ");
            datas.add(dataObject);
            dataObject = new PrintDataObject("                  ");
            datas.add(dataObject);
            aidlPrinter.printText(datas, new AidlPrinterStateChangeListener.Stub() {
                @Override
                public void onPrintFinish() throws RemoteException {
                    // Posting moves off the binder thread, so the callback runs later on the main
                    // thread, after printText has returned.
                    handler.post(() ->  reportFinish(callback));
                }

                @Override
                public void onPrintError(int errorCode) throws RemoteException {
                    handler.post(() ->  reportError(callback, errorCode));
                }

                @Override
                public void onPrintOutOfPaper() throws RemoteException {
                    handler.post(() ->  reportOutOfPaper(callback));
                }
            });
            // Issued right after the job is submitted, not on completion; every print method here
            // ends with the same 120 feed.
            aidlPrinter.spitPaper(120);
        } else {
            callback.onResult(state, getStateMessage(state));
        }
    }

    /**
     * Prints the text followed by the bitmap, centered, as a single job of two entries.
     */
    public void printTextWithImage(String text, Bitmap bitmap, PrintCallback callback) throws Exception {
        int state = aidlPrinter.getPrinterState(); // 获取状态
        if (state == 0) {
            List<PrinterParams> param = new ArrayList<>();
            PrinterParams printerParams = new PrinterParams();
            printerParams.setDataType(PrinterParams.DATATYPE.TEXT); // 设置数据类型
            printerParams.setText(text);

            PrinterParams printerParams1 = new PrinterParams();
            printerParams1.setDataType(PrinterParams.DATATYPE.IMAGE);
            printerParams1.setBitmap(bitmap);
            printerParams1.setAlign(PrinterParams.ALIGN.CENTER);

            param.add(printerParams);
            param.add(printerParams1);
            aidlPrinter.printDatas(param, new AidlPrinterStateChangeListener.Stub() {

                @Override
                public void onPrintFinish() throws RemoteException {
                    handler.post(() ->  reportFinish(callback));

                }

                @Override
                public void onPrintError(int errorCode) throws RemoteException {
                    handler.post(() ->  reportError(callback, errorCode));
                }

                @Override
                public void onPrintOutOfPaper() throws RemoteException {
                    handler.post(() ->  reportOutOfPaper(callback));
                }
            });
            aidlPrinter.spitPaper(120);
        } else {
            callback.onResult(state, getStateMessage(state));
        }
    }

    /**
     * Prints a settlement slip. The number of copies comes from MechanismInfoUtils.getUnions, and
     * each copy is a bold size-28 header followed by the same body text.
     */
    public void printSlip(String text, PrintCallback callback) throws Exception {
        int state = aidlPrinter.getPrinterState(); // 获取状态
        if (state == 0) {
            List<PrinterParams> param = new ArrayList<>();
            PrinterParams printerParams = new PrinterParams();
            printerParams.setDataType(PrinterParams.DATATYPE.TEXT); // 设置数据类型
            // Header of the first copy; the second and third headers start with two newlines to
            // separate the copies.
            printerParams.setText("===存根联(医保局留存)===\n城乡居民电子钱包结算单");
            printerParams.setBold(true);
            printerParams.setTextSize(28);

            PrinterParams printerParams3 = new PrinterParams();
            printerParams3.setDataType(PrinterParams.DATATYPE.TEXT); // 设置数据类型
            printerParams3.setText("\n\n===存根联(医药机构留存)===\n城乡居民电子钱包结算单");
            printerParams3.setBold(true);
            printerParams3.setTextSize(28);

            PrinterParams printerParams4 = new PrinterParams();
            printerParams4.setDataType(PrinterParams.DATATYPE.TEXT); // 设置数据类型
            printerParams4.setText("\n\n========客户联========\n城乡居民电子钱包结算单");
            printerParams4.setBold(true);
            printerParams4.setTextSize(28);

            PrinterParams printerParams1 = new PrinterParams();
            printerParams1.setDataType(PrinterParams.DATATYPE.TEXT); // 设置数据类型
            printerParams1.setText(text);

            // 打印联数，未配置时默认三联
            int union = 3;

            // An empty value keeps the default of 3; a non-numeric value throws
            // NumberFormatException out of the method before anything is submitted.
            if (!StringUtils.isEmpty(MechanismInfoUtils.getUnions())) {
                union = Integer.valueOf(MechanismInfoUtils.getUnions());
            }

            // Copies accumulate. For example, union 2 adds the first header and body, then the
            // second header and body, giving four entries. Values of 3 or more print all three
            // copies; 0 or below leaves the list empty, and it is still submitted.
            if (union >= 1) {
                param.add(printerParams);
                param.add(printerParams1);
            }
            if (union >= 2) {
                param.add(printerParams3);
                // The same body PrinterParams instance is added once per copy rather than
                // duplicated.
                param.add(printerParams1);
            }
            if (union >= 3) {
                param.add(printerParams4);
                param.add(printerParams1);
            }
            aidlPrinter.printDatas(param, new AidlPrinterStateChangeListener.Stub() {

                @Override
                public void onPrintFinish() throws RemoteException {
                    handler.post(() ->  reportFinish(callback));
                }

                @Override
                public void onPrintError(int errorCode) throws RemoteException {
                    handler.post(() ->  reportError(callback, errorCode));
                }

                @Override
                public void onPrintOutOfPaper() throws RemoteException {
                    handler.post(() ->  reportOutOfPaper(callback));
                }
            });
            aidlPrinter.spitPaper(120);
        } else {
            callback.onResult(state, getStateMessage(state));
        }
    }

    /**
     * Works like printSlip, except each copy is header, body text and centered bitmap, so three
     * copies submit nine entries.
     */
    public void printSlipWithImage(String text, Bitmap bitmap, PrintCallback callback) throws Exception {
        int state = aidlPrinter.getPrinterState(); // 获取状态
        if (state == 0) {
            List<PrinterParams> param = new ArrayList<>();
            PrinterParams printerParams = new PrinterParams();
            printerParams.setDataType(PrinterParams.DATATYPE.TEXT); // 设置数据类型
            printerParams.setText("===存根联(医保局留存)===");
            printerParams.setBold(true);
            printerParams.setTextSize(28);

            PrinterParams printerParams3 = new PrinterParams();
            printerParams3.setDataType(PrinterParams.DATATYPE.TEXT); // 设置数据类型
            printerParams3.setText("\n\n===存根联(医药机构留存)===");
            printerParams3.setBold(true);
            printerParams3.setTextSize(28);

            PrinterParams printerParams4 = new PrinterParams();
            printerParams4.setDataType(PrinterParams.DATATYPE.TEXT); // 设置数据类型
            printerParams4.setText("\n\n========客户联========");
            printerParams4.setBold(true);
            printerParams4.setTextSize(28);

            PrinterParams printerParams1 = new PrinterParams();
            printerParams1.setDataType(PrinterParams.DATATYPE.TEXT); // 设置数据类型
            printerParams1.setText(text);

            PrinterParams printerParams2 = new PrinterParams();
            printerParams2.setDataType(PrinterParams.DATATYPE.IMAGE);
            printerParams2.setBitmap(bitmap);
            printerParams2.setAlign(PrinterParams.ALIGN.CENTER);

            // 打印联数，未配置时默认三联
            int union = 3;

            // Parsed with the same rules as printSlip: an empty value keeps 3, and a non-numeric
            // value throws.
            if (!StringUtils.isEmpty(MechanismInfoUtils.getUnions())) {
                union = Integer.valueOf(MechanismInfoUtils.getUnions());
            }

            if (union >= 1) {
                param.add(printerParams);
                param.add(printerParams1);
                param.add(printerParams2);
            }
            if (union >= 2) {
                param.add(printerParams3);
                param.add(printerParams1);
                param.add(printerParams2);
            }
            if (union >= 3) {
                param.add(printerParams4);
                param.add(printerParams1);
                param.add(printerParams2);
            }
            aidlPrinter.printDatas(param, new AidlPrinterStateChangeListener.Stub() {

                @Override
                public void onPrintFinish() throws RemoteException {
                    handler.post(() -> reportFinish(callback));
                }

                @Override
                public void onPrintError(int errorCode) throws RemoteException {
                    handler.post(() -> reportError(callback, errorCode));
                }

                @Override
                public void onPrintOutOfPaper() throws RemoteException {
                    handler.post(() -> reportOutOfPaper(callback));
                }
            });
            aidlPrinter.spitPaper(120);
        } else {
            callback.onResult(state, getStateMessage(state));
        }
    }

    /**
     * Bitmap-only job, with the same state check, main-thread reporting and 120 feed as the text
     * methods.
     */
    public void printBitmap(Bitmap bitmap, PrintCallback callback) throws RemoteException {

        int state = aidlPrinter.getPrinterState(); // 获取状态
        if (state == 0) {
            aidlPrinter.printBmpFast(bitmap, 1, new AidlPrinterStateChangeListener.Stub() {
                @Override
                public void onPrintFinish() throws RemoteException {
                    handler.post(() -> reportFinish(callback));
                }
                @Override
                public void onPrintOutOfPaper() throws RemoteException {
                    handler.post(() -> reportOutOfPaper(callback));
                }
                @Override
                public void onPrintError(int errorCode) throws RemoteException {
                    handler.post(() -> reportError(callback, errorCode));
                }

            });
            aidlPrinter.spitPaper(120);
        } else {
            callback.onResult(state, getStateMessage(state));
        }
    }

    /**
     * Needs no instance state; 9999 marks completion and is outside the codes that getStateMessage
     * maps.
     */
    private static void reportFinish(PrintCallback callback) {
        callback.onResult(9999, "打印完成");
    }
    /**
     * Out of paper is reported with 4104, the code that getStateMessage maps to the out-of-paper
     * text.
     */
    private void reportOutOfPaper(PrintCallback callback) {
        callback.onResult(4104, getStateMessage(4104));
    }
    /**
     * Error codes not listed in getStateMessage get the default unknown-error text.
     */
    private void reportError(PrintCallback callback, int errorCode) {
        callback.onResult(errorCode, getStateMessage(errorCode));
    }

    /**
     * Used for state checks, error events and the out-of-paper event. State 0 and 9999 fall to the
     * default text, so a caller cannot use this text to tell success from failure.
     */
    public final String getStateMessage(int state) {
        switch (state) {
            case 4099:
                return "打印机繁忙";
            case 4100:
                return "打印机无响应";
            case 4101:
                return "打印机数据错误";
            case 4102:
                return "打印机高温";
            case 4103:
                return "打印机过热";
            case 4104:
                return "打印机缺纸";
            case 4105:
                return "打印机命令错误";
            case 4112:
                return "打印机内存不足";
            case 4113:
                return "打印机未知异常";
            case 4115:
                return "打印机电量低";
            case 4098:
                return "打印机未打开";
            default:
                return "未知错误";
        }
    }
}
