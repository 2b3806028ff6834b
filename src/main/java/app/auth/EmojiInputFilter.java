/*
 * Filters each edit by walking the inserted text one code point at a time and rebuilding it
 * without the code points that isEmoji matches.
 */
package app.auth;

import android.text.InputFilter;
import android.text.Spanned;

/** Drops emoji (and other symbols outside the basic plane or in the symbol blocks) from typed text. */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null until the first dropped code point, then starts with the text before it and
        // takes every later kept code point. For example, "a😀b" gives "a" at the emoji, then "ab".
        // All-emoji input gives "", which drops it.
        StringBuilder kept = null;
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            // A supplementary character takes two chars, so the loop steps by its char count.
            int length = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(source, i, i + length);
            }
            i += length;
        }
        // null keeps the input as typed
        return kept;
    }

    public static boolean isEmoji(int codePoint) {
        int type = Character.getType(codePoint);
        // Any code point above U+FFFF counts, so supplementary letters are dropped too. U+FE0F is
        // the emoji variation selector and U+200D is the zero-width joiner.
        return Character.isSupplementaryCodePoint(codePoint)
                || type == Character.OTHER_SYMBOL
                || type == Character.SURROGATE
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0xFE0F || codePoint == 0x200D;
    }
}
