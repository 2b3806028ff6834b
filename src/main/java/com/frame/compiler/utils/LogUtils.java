/*
 * Wraps android.util.Log behind a global debug switch and adds pretty-printing for JSON. Every
 * logging method returns at once unless debug has been set through setDebug. logJson and
 * logJsonChunks pass the text through formatJson, which re-indents objects or arrays by four
 * spaces and undoes escaped slashes, then split long results into pieces logged one after another
 * at error level.
 */
package com.frame.compiler.utils;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具类，封装Android日志输出功能
 */
public final class LogUtils {

    /**
     * Shared static switch; it defaults to false, so nothing is logged until setDebug(true) is
     * called.
     */
    public static boolean debug;

    /**
     * 输出DEBUG级别的日志
     * @param TAG 日志标签
     * @param log 日志内容
     */
    public static void logDebug(String TAG,String log){
        if(!debug){
            return;
        }
        if(StringUtils.isEmpty(TAG)){
            TAG = "LogUtils";
        }
        Log.d(TAG, log);
    }

    /**
     * 输出错误日志（默认标签）
     * @param log 日志内容
     */
    public static void logError(String log){
        if(!debug){
            return;
        }
        logErrorTag("",log);
    }

    /**
     * 输出错误日志（指定标签）
     * @param TAG 日志标签
     * @param log 日志内容
     */
    public static void logErrorTag(String TAG,String log){
        if(!debug){
            return;
        }
        if(StringUtils.isEmpty(TAG)){
            TAG = "LogUtils";
        }
        Log.e(TAG, log);
    }

    // JSON 字符串 格式化
    public static String formatJson(String json) {
        if (json == null) return "";

        try {
            // Only text whose very first character is "{" or "[" is parsed, so leading whitespace
            // or other input is returned unchanged, as is anything that fails to parse.
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                String formatted = jsonObject.toString(4);  // 缩进 4 个空格
                return unescapeSlashes(formatted);  // 反斜杠遇到/开头可能需要处理
            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                String formatted = jsonArray.toString(4);
                return unescapeSlashes(formatted); // 反斜杠遇到/开头可能需要处理
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json; // 返回原始字符串
    }

    @NonNull
    public static String unescapeSlashes(String json) {
        if (TextUtils.isEmpty(json)) return "";
        // org.json escapes "/" as "\/" when serializing, so this restores readable slashes.
        return json.replace("\\/", "/");
    }

    // 分段打印日志
    public static void logJsonChunks(String TAG, String title, String json) {
        if (!debug) return;

        String formatted = formatJson(json);
        // Null input yields an empty formatted string and nothing is logged.
        if (TextUtils.isEmpty(formatted)) return;

        String fullLog = title + " \n" + formatted;
        int chunkSize = 3072;
        int length = fullLog.length();

        if (length <= chunkSize) {
            logErrorTag(TAG, fullLog);
            return;
        }

        String log = fullLog;

        // Each pass logs the first 3072 characters and removes that chunk text from the remainder;
        // for 7000 characters without repeated chunk text the pieces are 3072, 3072 and 856.
        while (log.length() > chunkSize) {
            String temp = log.substring(0, chunkSize);
            log = log.replace(temp, "");
            logErrorTag(TAG, temp);
        }
        logErrorTag(TAG, log);
    }

    //格式化打印json
    public static void logJson(String TAG, String json) {
        logJsonChunks(TAG, "", json);
    }

    /**
     * 设置是否为debug模式
     * @param debug debug模式
     */
    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }
}
