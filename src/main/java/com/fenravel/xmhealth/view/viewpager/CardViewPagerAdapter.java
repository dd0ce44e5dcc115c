/*
 * Supplies ViewPager pages as plain image views. instantiateItem builds a stretched ImageView for
 * a position and adds it to the container. It returns that same view as the page key, which
 * isViewFromObject compares by identity and destroyItem removes. Positions 0 to 11 map to the same
 * drawables, in the same order, as CardFragment.
 */
package com.fenravel.xmhealth.view.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenravel.xmhealth.R;

import java.util.List;

public class CardViewPagerAdapter extends PagerAdapter {
    public Context context;
    public List<Integer> iconIds;

    public CardViewPagerAdapter(Context context, List<Integer> iconIds) {
        this.context = context;
        this.iconIds = iconIds;
    }

    @Override
    public int getCount() {
        // Fixed at twelve, matching the cases in instantiateItem, whatever list was passed in.
        return 12;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView iv = new ImageView(context);

        // FIT_XY stretches the drawable to fill the view, ignoring its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        switch (position){
            case 0:
                iv.setImageResource(R.drawable.icon_byz);
                break;

            case 1:
                iv.setImageResource(R.drawable.icon_jnz);
                break;

            case 2:
                iv.setImageResource(R.drawable.icon_szz);
                break;

            case 3:
                iv.setImageResource(R.drawable.icon_jxz);
                break;

            case 4:
                iv.setImageResource(R.drawable.icon_szz1);
                break;

            case 5:
                iv.setImageResource(R.drawable.icon_cnz);
                break;

            case 6:
                iv.setImageResource(R.drawable.icon_tcz);
                break;

            case 7:
                iv.setImageResource(R.drawable.icon_txz);
                break;

            case 8:
                iv.setImageResource(R.drawable.icon_ssz);
                break;

            case 9:
                iv.setImageResource(R.drawable.icon_mjz);
                break;

            case 10:
                iv.setImageResource(R.drawable.icon_spz);
                break;

            case 11:
                iv.setImageResource(R.drawable.icon_syz);
                break;

        }

        // ViewPager expects instantiateItem to attach the page itself before returning its key.
        container.addView(iv);

        return iv;
    }
}
