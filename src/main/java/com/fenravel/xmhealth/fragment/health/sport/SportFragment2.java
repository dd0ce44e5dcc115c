package com.fenravel.xmhealth.fragment.health.sport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The day tab's slot above the sport charts (the week and month tabs put SportFragment3's calendar
 * there); the day's figures themselves are shown by the activity.
 */
public class SportFragment2 extends Fragment {

    public static SportFragment2 newInstance() {
        return new SportFragment2();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
