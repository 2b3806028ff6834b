/*
 * Copies text to the system clipboard as a plain-text clip labelled "text" and reports the outcome
 * with a toast.
 */
package com.frame.compiler.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.toast.ToastUtils;

public class ClipboardUtils {
    //复制文字
    public static void copyText(Context c,CharSequence charSequence){
        // charSequence must be non-null. Empty text only shows a toast and leaves the clipboard
        // unchanged.
        if (StringUtils.isEmpty(charSequence.toString())) {
            ToastUtils.show("无文字可复制!");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) c.getSystemService(
                Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", charSequence);
        clipboard.setPrimaryClip(clip);
        ToastUtils.show("文字复制成功，可以粘贴!");
    }
}
