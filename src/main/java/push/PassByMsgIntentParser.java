/*
 * Reads the message id and the raw content from a push Intent; any exception is logged and the
 * result falls back to 0 or null.
 */
package push;

import android.content.Intent;

import log.PushLog;

public class PassByMsgIntentParser {

    public static long parseMsgId(Intent intent) {
        long msgId = 0L;
        try {
            msgId = intent.getLongExtra("msg_id", 0L);
        } catch (Exception e) {
            PushLog.e("PassByMsgIntentParser", "parserMsgId", e);
        }
        return msgId;
    }

    public static byte[] parseMsgContent(Intent intent) {
        byte[] msgContent = null;
        try {
            // Also null when the extra is absent.
            msgContent = intent.getByteArrayExtra("msg_content");
        } catch (Exception e) {
            PushLog.e("PassByMsgIntentParser", "parseMsgContent", e);
        }
        return msgContent;
    }
}
