/*
 * Compound view showing a content text plus a horizontal row that holds either a five-star rating
 * or a short label. initView inflates the layout and binds both fields during construction, so
 * setContent and setStar work right after the view is built. setStar rebuilds the row from scratch
 * on every call, choosing star images or a text view by the runtime type of its argument. Child
 * views are created with the context saved at construction.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;

public class XZView extends FrameLayout {

    @BindView(R.id.content)
    public TextView mContent;

    @BindView(R.id.container)
    public LinearLayout container;

    public Context context;

    public XZView(@NonNull Context context) {
        this(context, null);
    }

    public XZView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XZView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_xz_view, this, true);
        ButterKnife.bind(this);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setStar(Object value) {
        if(container!=null){
            // Clearing first means each call replaces the previous stars or text rather than
            // adding to them.
            container.removeAllViews();
        }
        // An Integer always yields five images: the first i use ic_star and the rest ic_star1. For
        // example, 3 gives three ic_star then two ic_star1, 0 or less gives five ic_star1, and 5
        // or more gives five ic_star.
        if (value instanceof Integer) {
            int i = (int) value;
            for (int j = 0; j < 5; j++) {
                if (j < i) {
                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    imageView.setImageResource(R.drawable.ic_star);
                    container.addView(imageView);
                } else {
                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    imageView.setImageResource(R.drawable.ic_star1);
                    container.addView(imageView);
                }
            }
        }
        // A String adds one text view with the given text in color_333333. Any other type, or
        // null, leaves the row empty after the clear above.
        if (value instanceof String) {
            String str=(String)value;
            TextView textView=new TextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setText(str);
            textView.setTextColor(context.getResources().getColor(R.color.color_333333));
            container.addView(textView);

        }
    }
}
