/*
 * Fragment that inflates the terms layout and sets SubSettings.currFrag to "terms", so pressing
 * back from this page returns to About.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.Settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;

public class Terms extends Fragment {

    View view;

    public Terms() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_terms, container, false);
        // Set on each view creation, so SubSettings.onBackPressed knows this page is showing.
        SubSettings.currFrag = "terms";
        return view;
    }

    /**
     * The argument is not kept; the factory only returns a new instance.
     */
    public static Terms newInstance(UserResponse userResponseData) {

        Terms fragment = new Terms();
        return fragment;
    }
}
