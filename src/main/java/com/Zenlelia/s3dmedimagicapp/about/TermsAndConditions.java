/*
 * Fragment that shows a static terms-and-conditions layout and writes a debug log line each time
 * its view is created.
 */
package com.Zenlelia.s3dmedimagicapp.about;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.Zenlelia.s3dmedimagicapp.R;

public class TermsAndConditions extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        Log.d("Getting", "Terms");

        // Passing false for attachToRoot leaves the fragment manager to add the returned view to
        // the container.
        return inflater.inflate(R.layout.fragment_terms_condition,container,false);

    }
}
