// Stand-in for the dralero CPay AI SDK's IdInfo: the ID card read by the POS terminal's reader,
// handed to the app in the result Bundle under "idInfo".
package com.dralero.cpay.ai.lib;

import android.os.Parcel;
import android.os.Parcelable;

public class IdInfo implements Parcelable {

    public String name;
    public String idnum;

    public IdInfo(String name, String idnum) {
        this.name = name;
        this.idnum = idnum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(idnum);
    }

    public static final Creator<IdInfo> CREATOR = new Creator<IdInfo>() {
        @Override
        public IdInfo createFromParcel(Parcel source) {
            return new IdInfo(source.readString(), source.readString());
        }

        @Override
        public IdInfo[] newArray(int size) {
            return new IdInfo[size];
        }
    };
}
