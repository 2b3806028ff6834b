package com.tencent.qcloud.tuikit.tuicallengine.exclusion;

import json.a_2;
import json.b_2;

public final class ExcludeByNameStrategy implements a_2 {

    public final String nameFragment;

    public ExcludeByNameStrategy(String nameFragment) {
        this.nameFragment = nameFragment;
    }

    /**
     * A null fragment makes contains throw NullPointerException on the first field checked.
     */
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // 不排除任何类
        return false;
    }

    @Override
    public boolean shouldSkipField(b_2 f) {
        // 排除名称中包含特定字符串的字段
        return f.a().contains(nameFragment);
    }
}
