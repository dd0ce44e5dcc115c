/*
 * LinearLayout that fills itself from R.layout.layout_add_me when constructed. The one- and
 * two-argument constructors chain to the three-argument one with null attributes and style 0.
 * Every path therefore stores the context and inflates the layout exactly once.
 */
package app.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

public class AddMeView extends LinearLayout {
    public Context context;
    public AddMeView(Context context) {
        this(context,null);
    }

    public AddMeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AddMeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateContent();
    }

    private void inflateContent(){
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true adds the inflated views directly as children of this layout, with no
        // separate root to attach.
        inflater.inflate(R.layout.layout_add_me, this, true);
    }
}
