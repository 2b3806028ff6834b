/*
 * Gson exclusion rule that keeps every class but skips any field whose name contains the given
 * fragment.
 */
package com.tencent.qcloud.tuikit.tuicallengine.exclusion;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public final class ExcludeByNameStrategy implements ExclusionStrategy {

    public final String nameFragment;

    public ExcludeByNameStrategy(String nameFragment) {
        this.nameFragment = nameFragment;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // 不排除任何类
        return false;
    }

    /**
     * A plain case-sensitive substring test, so a fragment "id" would also skip a field named
     * "paid".
     */
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // 排除名称中包含特定字符串的字段
        return f.getName().contains(nameFragment);
    }
}
