/*
 * Carries one face result between processes through Android's Parcel: three float scores, three
 * image byte arrays, an int id, six more floats and a Rect area. writeToParcel and the Parcel
 * constructor must move the same fields in the same order and with the same types. A Parcel stores
 * no field names, so one mismatch shifts every read after it. CREATOR is how the framework
 * rebuilds instances, and the getters and setters hand out and store the array and Rect references
 * as they are.
 */
package com.dralero.smartpos.aidl.face;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * The no-argument constructor leaves every field at zero or null, and nothing here checks ranges
 * or that any image is set.
 */
public class FaceInfoBean implements Parcelable {
    private float rgbScore;
    private float depthScore;
    private float nirSocre;

    /**
     * Any of the three arrays may be null: Parcel writes a null array as length -1 and
     * createByteArray reads it back as null, so null survives a round trip.
     */
    private byte[] jpeg;
    private byte[] depthPictrue;
    private byte[] irPicture;

    private int faceId;
    private float centerx;
    private float centery;
    private float width;
    private float height;
    private float angle;
    private float score;

    /**
     * May be null; writeParcelable records a null marker and readParcelable returns null for it.
     */
    private Rect faceArea;

    @Override
    public String toString() {
        // Arrays.toString lists every byte of each image, so the string grows with image size; a
        // null array prints as null.
        return "FaceInfoBean{" +
                "rgbScore=" + rgbScore +
                ", depthScore=" + depthScore +
                ", nirSocre=" + nirSocre +
                ", jpeg=" + Arrays.toString(jpeg) +
                ", depthPictrue=" + Arrays.toString(depthPictrue) +
                ", irPicture=" + Arrays.toString(irPicture) +
                ", faceId=" + faceId +
                ", centerx=" + centerx +
                ", centery=" + centery +
                ", width=" + width +
                ", height=" + height +
                ", angle=" + angle +
                ", score=" + score +
                ", faceArea=" + faceArea +
                '}';
    }

    public FaceInfoBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.rgbScore);
        dest.writeFloat(this.depthScore);
        dest.writeFloat(this.nirSocre);
        // The arrays sit after the three scores and before faceId; moving any write here needs the
        // same move in the Parcel constructor.
        dest.writeByteArray(this.jpeg);
        dest.writeByteArray(this.depthPictrue);
        dest.writeByteArray(this.irPicture);
        dest.writeInt(this.faceId);
        dest.writeFloat(this.centerx);
        dest.writeFloat(this.centery);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeFloat(this.angle);
        dest.writeFloat(this.score);
        // Written last, together with its class name, so the reader needs a class loader that can
        // load Rect.
        dest.writeParcelable(this.faceArea, flags);
    }

    public FaceInfoBean(Parcel in) {
        this.rgbScore = in.readFloat();
        this.depthScore = in.readFloat();
        this.nirSocre = in.readFloat();
        this.jpeg = in.createByteArray();
        this.depthPictrue = in.createByteArray();
        this.irPicture = in.createByteArray();
        this.faceId = in.readInt();
        this.centerx = in.readFloat();
        this.centery = in.readFloat();
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.angle = in.readFloat();
        this.score = in.readFloat();
        // Rect's own class loader resolves the class name that writeParcelable stored.
        this.faceArea = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero declares that the marshalled data holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires a public static final field with exactly this name, and unmarshalling
     * looks it up by reflection.
     */
    public static final Creator<FaceInfoBean> CREATOR = new Creator<FaceInfoBean>() {
        @Override
        public FaceInfoBean createFromParcel(Parcel source) {
            return new FaceInfoBean(source);
        }

        @Override
        public FaceInfoBean[] newArray(int size) {
            return new FaceInfoBean[size];
        }
    };

    public float getAngle() {
        return angle;
    }

    public float getCenterx() {
        return centerx;
    }

    public float getCentery() {
        return centery;
    }

    /**
     * Returns the stored array itself, so changing its bytes changes this bean.
     */
    public byte[] getDepthPictrue() {
        return depthPictrue;
    }

    public float getDepthScore() {
        return depthScore;
    }

    public Rect getFaceArea() {
        return faceArea;
    }

    public int getFaceId() {
        return faceId;
    }

    public float getHeight() {
        return height;
    }

    public byte[] getIrPicture() {
        return irPicture;
    }

    public byte[] getJpeg() {
        return jpeg;
    }

    public float getNirSocre() {
        return nirSocre;
    }

    public float getRgbScore() {
        return rgbScore;
    }

    public float getScore() {
        return score;
    }

    public float getWidth() {
        return width;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setCenterx(float centerx) {
        this.centerx = centerx;
    }

    public void setCentery(float centery) {
        this.centery = centery;
    }

    public void setDepthPictrue(byte[] depthPictrue) {
        this.depthPictrue = depthPictrue;
    }

    public void setDepthScore(float depthScore) {
        this.depthScore = depthScore;
    }

    public void setFaceArea(Rect faceArea) {
        this.faceArea = faceArea;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setIrPicture(byte[] irPicture) {
        this.irPicture = irPicture;
    }

    public void setJpeg(byte[] jpeg) {
        this.jpeg = jpeg;
    }

    public void setNirSocre(float nirSocre) {
        this.nirSocre = nirSocre;
    }

    public void setRgbScore(float rgbScore) {
        this.rgbScore = rgbScore;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
