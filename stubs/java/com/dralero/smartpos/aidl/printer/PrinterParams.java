// Stand-in for the dralero SmartPOS SDK's PrinterParams: one text or image entry of a print job
// handed to the POS printer service through AidlPrinter.printDatas.
package com.dralero.smartpos.aidl.printer;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One text or image entry of a print job. writeToParcel writes the type name, text, bitmap, align
 * name, bold as 0 or 1 and size, and CREATOR must read them back in that same order.
 */
public class PrinterParams implements Parcelable {

    public enum DATATYPE { TEXT, IMAGE }

    public enum ALIGN { LEFT, CENTER }

    private DATATYPE dataType = DATATYPE.TEXT;
    private String text;
    private Bitmap bitmap;
    private ALIGN align = ALIGN.LEFT;
    private boolean bold;
    private int textSize;

    public PrinterParams() {
    }

    public DATATYPE getDataType() {
        return dataType;
    }

    public void setDataType(DATATYPE dataType) {
        this.dataType = dataType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setAlign(ALIGN align) {
        this.align = align;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataType.name());
        dest.writeString(text);
        dest.writeParcelable(bitmap, flags);
        dest.writeString(align.name());
        dest.writeInt(bold ? 1 : 0);
        dest.writeInt(textSize);
    }

    public static final Creator<PrinterParams> CREATOR = new Creator<PrinterParams>() {
        @Override
        public PrinterParams createFromParcel(Parcel source) {
            PrinterParams params = new PrinterParams();
            params.dataType = DATATYPE.valueOf(source.readString());
            params.text = source.readString();
            params.bitmap = source.readParcelable(Bitmap.class.getClassLoader());
            params.align = ALIGN.valueOf(source.readString());
            params.bold = source.readInt() != 0;
            params.textSize = source.readInt();
            return params;
        }

        @Override
        public PrinterParams[] newArray(int size) {
            return new PrinterParams[size];
        }
    };
}
