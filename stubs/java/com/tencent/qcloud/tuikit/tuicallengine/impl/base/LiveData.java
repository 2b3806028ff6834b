// Stand-in for Tencent TUICallEngine's LiveData: a value holder shared with the call UI.
package com.tencent.qcloud.tuikit.tuicallengine.impl.base;

public class LiveData<T> {

    private volatile T value;

    public LiveData() {
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
