package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class XMCustomTextView extends AppCompatTextView {
    public Paint paint;
    public float fittedTextSize;

    public XMCustomTextView(@NonNull Context context) {
        super(context);
    }

    /**
     * Lowers the current size by one pixel while the text is wider than the space inside the
     * padding, e.g. 42px becomes 41px. It is applied in pixels
     * because getTextSize returns pixels.
     */
    private void adjustTextSize(String text, int tvWidth) {
        // At width 0 or less, the size from the previous pass is applied again. Before any
        // measured pass that size is 0.
        if (tvWidth > 0) {
            paint = new Paint();
            paint.set(getPaint());

            int leftPadding = getPaddingLeft();
            int rightPadding = getPaddingRight();

            float widths[] = new float[text.length()];

            Rect bounds = new Rect();

            paint.getTextBounds(text, 0, text.length(), bounds);

            fittedTextSize = getTextSize();

            if (bounds.width() > tvWidth - leftPadding - rightPadding) {
                fittedTextSize -= 1;
            }

            paint.setTextSize(fittedTextSize);
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedTextSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        adjustTextSize(getText().toString(), getWidth());
    }

}
