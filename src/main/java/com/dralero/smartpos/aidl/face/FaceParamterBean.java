/*
 * Holds one bundle of face-capture settings and carries it between processes through Android's
 * Parcel. Field initializers supply the defaults, so a bean made with the no-argument constructor
 * starts at those values, while the Parcel constructor overwrites all 24 fields from the stream.
 * writeToParcel and that constructor must move the same fields in the same order and with the same
 * types, because one mismatch shifts every read after it. Setters store what they get without a
 * range check, so setRgbThreshold(1.5f) keeps 1.5f.
 */
package com.dralero.smartpos.aidl.face;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceParamterBean implements Parcelable{
    /**
     * cameraId and flashMode start at -1. No code here gives -1 or any other value a meaning; it
     * only carries them.
     */
    private int cameraId = -1;//-1
    private int flashMode = -1;//-1
    private float rgbThreshold = 0.9f;//default 0.9
    private float depthThreshold = 0.9f;//default 0.9
    private float nirThreshold = 0.9f;//default 0.9
    private int minimumFace = 50;//default 50
    private float blur = 0.5f;//default 0.5
    private int illumination = 40;//default 40

    /**
     * gesture and position have no initializer and start at 0f, and messages starts as null.
     */
    private float gesture;
    private float pitch = 20;//defalut 20
    private float roll = 20;//default 20
    private float yaw = 20;//default 20
    private float occlusion = 0.3f;//default 0.3
    private float leftEye = 0.6f;//default 0.6
    private float rightEye = 0.6f;//default 0.6
    private float nose = 0.7f;//default 0.7
    private float mouth = 0.7f;//default 0.7
    private float leftCheek = 0.8f;//default 0.8
    private float rightCheek = 0.8f;//default 0.8
    private float chinContour = 0.6f;//default 0.6

    /**
     * May be null, since writeString and readString carry null through as null.
     */
    private String messages;
    /**
     * Starts at 4, and nothing here limits which ints are allowed.
     */
    private int livenessType = 4;
    private float position;

    private boolean faceTrackEnable = false;//默认没有使用人脸跟踪功能

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the Parcel constructor reads them in this
        // exact order. A new field must be added at the same spot in both.
        dest.writeInt(this.cameraId);
        dest.writeInt(this.flashMode);
        dest.writeFloat(this.rgbThreshold);
        dest.writeFloat(this.depthThreshold);
        dest.writeFloat(this.nirThreshold);
        dest.writeInt(this.minimumFace);
        dest.writeFloat(this.blur);
        dest.writeInt(this.illumination);
        // gesture sits between illumination and pitch in the stream, even though its accessors are
        // declared further down.
        dest.writeFloat(this.gesture);
        dest.writeFloat(this.pitch);
        dest.writeFloat(this.roll);
        dest.writeFloat(this.yaw);
        dest.writeFloat(this.occlusion);
        dest.writeFloat(this.leftEye);
        dest.writeFloat(this.rightEye);
        dest.writeFloat(this.nose);
        dest.writeFloat(this.mouth);
        dest.writeFloat(this.leftCheek);
        dest.writeFloat(this.rightCheek);
        dest.writeFloat(this.chinContour);
        // The only variable-length item, so where the fields after it lie in the Parcel depends on
        // this string's length.
        dest.writeString(this.messages);
        dest.writeInt(this.livenessType);
        dest.writeFloat(this.position);
        // Encodes true as 1 and false as 0, and the reader takes any nonzero byte as true.
        dest.writeByte(this.faceTrackEnable ? (byte) 1 : (byte) 0);
    }

    public FaceParamterBean() {
    }

    /**
     * Field initializers run before this body, so the defaults are set and then replaced. A sender
     * with blur 0.2f yields blur 0.2f here, not the 0.5f default.
     */
    public FaceParamterBean(Parcel in) {
        this.cameraId = in.readInt();
        this.flashMode = in.readInt();
        this.rgbThreshold = in.readFloat();
        this.depthThreshold = in.readFloat();
        this.nirThreshold = in.readFloat();
        this.minimumFace = in.readInt();
        this.blur = in.readFloat();
        this.illumination = in.readInt();
        this.gesture = in.readFloat();
        this.pitch = in.readFloat();
        this.roll = in.readFloat();
        this.yaw = in.readFloat();
        this.occlusion = in.readFloat();
        this.leftEye = in.readFloat();
        this.rightEye = in.readFloat();
        this.nose = in.readFloat();
        this.mouth = in.readFloat();
        this.leftCheek = in.readFloat();
        this.rightCheek = in.readFloat();
        this.chinContour = in.readFloat();
        this.messages = in.readString();
        this.livenessType = in.readInt();
        this.position = in.readFloat();
        this.faceTrackEnable = in.readByte() != 0;
    }

    /**
     * Returns the same CREATOR object as the field below, with no new instance made.
     */
    public static Parcelable.Creator<FaceParamterBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero declares that the data holds no file descriptors.
        return 0;
    }

    /**
     * Must be public, static, final and named CREATOR, or the framework cannot find it when
     * unmarshalling.
     */
    public static final Parcelable.Creator<FaceParamterBean> CREATOR = new Parcelable
            .Creator<FaceParamterBean>() {
        @Override
        public FaceParamterBean createFromParcel(Parcel source) {
            return new FaceParamterBean(source);
        }

        @Override
        public FaceParamterBean[] newArray(int size) {
            // The framework fills the returned array, and its slots start as null.
            return new FaceParamterBean[size];
        }
    };

    public int getCameraId() {
        return cameraId;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public float getRgbThreshold() {
        return rgbThreshold;
    }

    public float getDepthThreshold() {
        return depthThreshold;
    }

    public float getNirThreshold() {
        return nirThreshold;
    }

    public int getMinimumFace() {
        return minimumFace;
    }

    public float getBlur() {
        return blur;
    }

    public int getIllumination() {
        return illumination;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    public float getYaw() {
        return yaw;
    }

    public float getOcclusion() {
        return occlusion;
    }

    public float getLeftEye() {
        return leftEye;
    }

    public float getRightEye() {
        return rightEye;
    }

    public float getNose() {
        return nose;
    }

    public float getMouth() {
        return mouth;
    }

    public float getLeftCheek() {
        return leftCheek;
    }

    public float getRightCheek() {
        return rightCheek;
    }

    public float getChinContour() {
        return chinContour;
    }

    public String getMessages() {
        return messages;
    }

    public int getLivenessType() {
        return livenessType;
    }

    public float getPosition() {
        return position;
    }

    public boolean isFaceTrackEnable() {
        return faceTrackEnable;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public void setRgbThreshold(float rgbThreshold) {
        this.rgbThreshold = rgbThreshold;
    }

    public void setDepthThreshold(float depthThreshold) {
        this.depthThreshold = depthThreshold;
    }

    public void setNirThreshold(float nirThreshold) {
        this.nirThreshold = nirThreshold;
    }

    public void setMinimumFace(int minimumFace) {
        this.minimumFace = minimumFace;
    }

    public void setBlur(float blur) {
        this.blur = blur;
    }

    public void setIllumination(int illumination) {
        this.illumination = illumination;
    }

    public float getGesture() {
        return gesture;
    }

    public void setGesture(float gesture) {
        this.gesture = gesture;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setOcclusion(float occlusion) {
        this.occlusion = occlusion;
    }

    public void setLeftEye(float leftEye) {
        this.leftEye = leftEye;
    }

    public void setRightEye(float rightEye) {
        this.rightEye = rightEye;
    }

    public void setNose(float nose) {
        this.nose = nose;
    }

    public void setMouth(float mouth) {
        this.mouth = mouth;
    }

    public void setLeftCheek(float leftCheek) {
        this.leftCheek = leftCheek;
    }

    public void setRightCheek(float rightCheek) {
        this.rightCheek = rightCheek;
    }

    public void setChinContour(float chinContour) {
        this.chinContour = chinContour;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public void setLivenessType(int livenessType) {
        this.livenessType = livenessType;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    /**
     * Changes only this object; a copy already written to a Parcel keeps the old flag.
     */
    public void setFaceTrackEnable(boolean faceTrackEnable) {
        this.faceTrackEnable = faceTrackEnable;
    }

    @Override
    public String toString() {
        // messages is wrapped in single quotes, so a null value shows as 'null'.
        return "FaceParamterBean{" +
                "cameraId=" + cameraId +
                ", flashMode=" + flashMode +
                ", rgbThreshold=" + rgbThreshold +
                ", depthThreshold=" + depthThreshold +
                ", nirThreshold=" + nirThreshold +
                ", minimumFace=" + minimumFace +
                ", blur=" + blur +
                ", illumination=" + illumination +
                ", gesture=" + gesture +
                ", pitch=" + pitch +
                ", roll=" + roll +
                ", yaw=" + yaw +
                ", occlusion=" + occlusion +
                ", leftEye=" + leftEye +
                ", rightEye=" + rightEye +
                ", nose=" + nose +
                ", mouth=" + mouth +
                ", leftCheek=" + leftCheek +
                ", rightCheek=" + rightCheek +
                ", chinContour=" + chinContour +
                ", messages='" + messages + '\'' +
                ", livenessType=" + livenessType +
                ", position=" + position +
                ", faceTrackEnable=" + faceTrackEnable +
                '}';
    }
}
