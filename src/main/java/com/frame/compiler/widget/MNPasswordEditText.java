/*
 * Sets up an EditText as a hidden numeric PIN field in its constructor. The length limit is read
 * from the layout attributes, enforced by a filter, and checked by a TextWatcher that reports each
 * change. The watcher reads the listener field on every change, so the listener can be set or
 * replaced at any time.
 */
package com.frame.compiler.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A payment-password input of android:maxLength digits (6 by default), shown hidden. The listener
 * hears every change, with isComplete true once all digits are in.
 */
public class MNPasswordEditText extends AppCompatEditText {

    public interface OnTextChangeListener {
        void onTextChange(String text, boolean isComplete);
    }

    private final int maxLength;
    private OnTextChangeListener listener;

    public MNPasswordEditText(Context context) {
        this(context, null);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a maxLength written on the view's own XML tag is read; without one the limit is 6.
        maxLength = attrs == null ? 6 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        // setFilters replaces any filters already set, including one the superclass built from
        // android:maxLength.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Long-click is turned off, which keeps the copy and paste menu from opening on the field.
        setLongClickable(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Complete means exactly maxLength characters, and the filter stops any more.
                    // With 6, "123456" reports true and "12345" reports false.
                    listener.onTextChange(s.toString(), s.length() == maxLength);
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }
}
