/*
 * Carries an address string, two flags and an int type across an Android Parcel. writeToParcel and
 * the Parcel constructor must keep the same field order (string, byte, int, byte), or every later
 * field is read from the wrong position. CREATOR is what Android uses to rebuild the bean on the
 * receiving side.
 */
package com.wildma.idcardcamera.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class ToCameraActivityBean implements Parcelable {
    private String addressStr;//地址
    private boolean isOrder;
    private int takeType;//抓拍类型
    private boolean isHhd;

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public boolean isOrder() {
        return isOrder;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    public int getTakeType() {
        return takeType;
    }

    public void setTakeType(int takeType) {
        this.takeType = takeType;
    }

    public boolean isHhd() {
        return isHhd;
    }

    public void setHhd(boolean hhd) {
        isHhd = hhd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also carries null, so a missing address comes back as null.
        dest.writeString(this.addressStr);
        // Booleans go out as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.isOrder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.takeType);
        dest.writeByte(this.isHhd ? (byte) 1 : (byte) 0);
    }

    public ToCameraActivityBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected ToCameraActivityBean(Parcel in) {
        this.addressStr = in.readString();
        this.isOrder = in.readByte() != 0;
        this.takeType = in.readInt();
        this.isHhd = in.readByte() != 0;
    }

    public static final Creator<ToCameraActivityBean> CREATOR = new Creator<ToCameraActivityBean>() {
        @Override
        public ToCameraActivityBean createFromParcel(Parcel source) {
            return new ToCameraActivityBean(source);
        }

        @Override
        public ToCameraActivityBean[] newArray(int size) {
            return new ToCameraActivityBean[size];
        }
    };
}
