// Stand-in for the dralero SmartPOS SDK's PrintDataObject: one line of text handed to the POS
// printer service through AidlPrinter.printText.
package com.dralero.smartpos.aidl.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintDataObject implements Parcelable {

    private final String text;

    public PrintDataObject(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    public static final Creator<PrintDataObject> CREATOR = new Creator<PrintDataObject>() {
        @Override
        public PrintDataObject createFromParcel(Parcel source) {
            return new PrintDataObject(source.readString());
        }

        @Override
        public PrintDataObject[] newArray(int size) {
            return new PrintDataObject[size];
        }
    };
}
