/*
 * Shows one card image in a fragment. onCreateView inflates the card layout and caches its image
 * view. setIconByIndex then picks one of twelve drawables by index.
 */
package com.fenravel.xmhealth.view.viewpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.R;

public class CardFragment extends Fragment {

    /**
     * Null until onCreateView has run, so initView has nothing to search before then.
     */
    public View rootView;
    public ImageView imageView;

    private void initView(){

        // Without an inflated root the lookup is skipped and imageView stays null.
        if(rootView==null){
            return;
        }

        imageView=rootView.findViewById(R.id.image);

    }

    /**
     * Needs onCreateView to have run first, since the image view is found inside rootView. Indexes
     * 0 to 11 each map to a drawable. Any other index leaves the current image unchanged.
     */
    public void setIconByIndex(int index){

        if(imageView==null){
            initView();
        }

        switch (index){
            case 0:
                imageView.setImageResource(R.drawable.icon_byz);
                break;

            case 1:
                imageView.setImageResource(R.drawable.icon_jnz);
                break;

            case 2:
                imageView.setImageResource(R.drawable.icon_szz);
                break;

            case 3:
                imageView.setImageResource(R.drawable.icon_jxz);
                break;

            case 4:
                imageView.setImageResource(R.drawable.icon_szz1);
                break;

            case 5:
                imageView.setImageResource(R.drawable.icon_cnz);
                break;

            case 6:
                imageView.setImageResource(R.drawable.icon_tcz);
                break;

            case 7:
                imageView.setImageResource(R.drawable.icon_txz);
                break;

            case 8:
                imageView.setImageResource(R.drawable.icon_ssz);
                break;

            case 9:
                imageView.setImageResource(R.drawable.icon_mjz);
                break;

            case 10:
                imageView.setImageResource(R.drawable.icon_spz);
                break;

            case 11:
                imageView.setImageResource(R.drawable.icon_syz);
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the container is not used here; the fragment machinery
        // attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fm_card, null);

        initView();

        return rootView;
    }
}
