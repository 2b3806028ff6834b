// Stand-in for TUICallKit's TUICallState (a Kotlin class with a Companion singleton), with this
// app's addition: the doctor's details shown during a call.
package com.tencent.qcloud.tuikit.tuicallkit.state;

import com.tencent.qcloud.tuikit.tuicallengine.impl.base.LiveData;

public class TUICallState {

    public static final Companion Companion = new Companion();

    private LiveData<String> doctorInfo = new LiveData<>();

    public LiveData<String> getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(LiveData<String> doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public static final class Companion {
        private final TUICallState instance = new TUICallState();

        private Companion() {
        }

        public TUICallState getInstance() {
            return instance;
        }
    }
}
