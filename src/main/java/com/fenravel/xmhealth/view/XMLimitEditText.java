/*
 * An edit text whose soft-keyboard input can be filtered and upper-cased. onCreateInputConnection
 * wraps the base connection in LimitInputConnection, and its commitText deletes every match of the
 * regular expression held in regular and can upper-case the rest before passing it on. The pattern
 * comes from the XML attribute or setRegular; upper-casing is switched only through setUpperCase.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.fenravel.xmhealth.R;

public class XMLimitEditText extends XMClearEditText {


    private static final boolean DEBUG = false;

    private static final String TAG = "VZLimitEditText";

    private String regular;
    private boolean upperCase = false;

    public XMLimitEditText(Context context) {
        super(context);
        initAttributes(null);
    }

    public XMLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public XMLimitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.XMLimitEditText);
            if (ta.hasValue(R.styleable.XMLimitEditText_regular)) {
                regular = ta.getString(R.styleable.XMLimitEditText_regular);
            }

            ta.recycle();
        }
    }

    public String getRegular() {
        return regular;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Only text committed through this wrapper is filtered; key events and setText reach the
        // field unchanged.
        return new LimitInputConnection(super.onCreateInputConnection(outAttrs), false);
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }

    public void setUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
    }

    public class LimitInputConnection extends InputConnectionWrapper {

        public LimitInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }

        /**
         * e.g. with regular set to "[^0-9]" and upperCase off, committing "a1b2" inserts "12". An
         * invalid pattern throws, and the catch commits the raw text without upper-casing.
         */
        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // if regular is empty, not need to remove special char
            if (TextUtils.isEmpty(regular)) {
                return super.commitText(upperCase ? text.toString().toUpperCase() : text, newCursorPosition);
            }

            String str = "";
            try {
                str = text.toString().replaceAll(regular, "");
                if (upperCase) {
                    str = str.toUpperCase();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                str = text.toString();
            } finally {
                // Returning from finally means a commit always happens, even when the filter
                // failed.
                return super.commitText(str, newCursorPosition);
            }
        }
    }
}
