/*
 * Models two linked levels of wheel entries: each TwoLinkWheelModel holds its own text and a list
 * of ChildBean entries, and both levels supply their text through IWheelEntity.getWheelText. Both
 * levels are Parcelable. The parent writes its text followed by the child list, and its Parcel
 * constructor reads them back in that order, using ChildBean.CREATOR for each child.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.compiler.widget.wheel.entity.IWheelEntity;

import java.util.List;

public class TwoLinkWheelModel implements IWheelEntity, Parcelable {
    private String text;
    private List<ChildBean> childBean;

    public TwoLinkWheelModel(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        // writeTypedList writes the list size and then each child through ChildBean.writeToParcel.
        // A null list is recorded as null and comes back as null from createTypedArrayList, so
        // childBean may be null after unparceling.
        dest.writeTypedList(childBean);
    }

    public static class ChildBean implements IWheelEntity,Parcelable {
        private String text;

        public ChildBean(String text) {
            this.text = text;
        }

        public ChildBean() {
        }

        public ChildBean(Parcel in) {
            text = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
        }

        public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
            @Override
            public ChildBean createFromParcel(Parcel in) {
                return new ChildBean(in);
            }

            @Override
            public ChildBean[] newArray(int size) {
                return new ChildBean[size];
            }
        };

        @Override
        public String getWheelText() {
            return this.text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Leaves both text and childBean null, so getChildBean returns null until setChildBean is
     * called.
     */
    public TwoLinkWheelModel() {
        super();
    }

    public TwoLinkWheelModel(Parcel in) {
        text = in.readString();
        // This read must follow the read of text to match the write order. Reading the list first
        // would misread the string as the list length.
        childBean = in.createTypedArrayList(ChildBean.CREATOR);
    }

    @Override
    public String getWheelText() {
        return text;
    }

    public List<ChildBean> getChildBean() {
        return childBean;
    }

    public void setChildBean(List<ChildBean> childBean) {
        this.childBean = childBean;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static final Creator<TwoLinkWheelModel> CREATOR = new Creator<TwoLinkWheelModel>() {
        @Override
        public TwoLinkWheelModel createFromParcel(Parcel in) {
            return new TwoLinkWheelModel(in);
        }

        @Override
        public TwoLinkWheelModel[] newArray(int size) {
            return new TwoLinkWheelModel[size];
        }
    };
}
