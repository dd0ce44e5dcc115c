/*
 * Draws an icon inside a circular progress ring that has a light background track and a two-color
 * ring set to 70. The ring is styled once, after inflation and binding. Callers change only the
 * image, through setImage, as IndexItemLayout does from its XML attribute.
 */
package com.fenravel.xmhealth.device.h19.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;

public class IndexView extends FrameLayout {

    @BindView(R.id.circle_progress)
    public CircularProgressView progress;
    @BindView(R.id.image)
    public ImageView image;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_view, this, true);
        ButterKnife.bind(this);

        // Styling must come after ButterKnife.bind, which assigns progress.
        progress.setBackColor(R.color.color_f8f8f8);
        progress.setProgColor(new int[]{R.color.color_FF8162, R.color.color_F8B542});
        progress.setProgress(70);
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }


}
