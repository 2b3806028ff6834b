/*
 * Carries an edited catalogue entry and its list row back from an edit screen as a Parcelable, so
 * the list can replace or remove that row. The Parcel constructor reads the fields in the same
 * order that writeToParcel writes them: the entry first, then the position.
 */
package com.valsano.zhyb_android.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsano.zhyb_android.database.CatalogueModel;

/**
 * Result handed back by the catalogue edit screens: the saved entry (null when it was deleted)
 * and the row position it belongs to.
 */
public class ScanCataRefreshModel implements Parcelable {
    private CatalogueModel catalogueModel;
    private int pos;

    public ScanCataRefreshModel(CatalogueModel catalogueModel, int pos) {
        this.catalogueModel = catalogueModel;
        this.pos = pos;
    }

    protected ScanCataRefreshModel(Parcel in) {
        // readParcelable needs CatalogueModel's class loader to rebuild the entry, and a null
        // entry written by writeParcelable reads back as null.
        catalogueModel = in.readParcelable(CatalogueModel.class.getClassLoader());
        pos = in.readInt();
    }

    public CatalogueModel getCatalogueModel() {
        return catalogueModel;
    }

    public int getPos() {
        return pos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(catalogueModel, flags);
        dest.writeInt(pos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanCataRefreshModel> CREATOR = new Creator<ScanCataRefreshModel>() {
        @Override
        public ScanCataRefreshModel createFromParcel(Parcel in) {
            return new ScanCataRefreshModel(in);
        }

        @Override
        public ScanCataRefreshModel[] newArray(int size) {
            return new ScanCataRefreshModel[size];
        }
    };
}
