/*
 * Inflates the Photo Frame page and wires its choose_photo button. A click stores 1 in
 * Mantid.selectedOption and starts the photo picker. When the photo comes back, Mantid opens the
 * editor, because only option 3 goes to the filter screen.
 */
package com.dorrovik.crazyeffect.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorrovik.crazyeffect.Cantista.Mantid;
import com.dorrovik.crazyeffect.R;

/**
 * Photo Frame entry: its button picks a photo for the editor, where the frames are chosen.
 */
public class PhotoFrameFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_frame, container, false);
        view.findViewById(R.id.choose_photo).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Must be set before the pick starts, because Mantid reads it when the picker's result
        // arrives.
        Mantid.selectedOption = 1;
        Mantid.startSelectedOption();
    }
}
