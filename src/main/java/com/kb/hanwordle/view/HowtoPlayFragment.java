/*
 * Shows the how-to-play layout as a full-screen dialog that is closed by its done button. onCreate
 * sets a full-screen dialog style, onCreateView inflates the layout and takes the title from a
 * string resource, and onResume stretches the window to match its parent in both directions.
 */
package com.kb.hanwordle.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.kb.hanwordle.R;

public class HowtoPlayFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.howtoplay, container, false);

        // getDialog is null when the fragment is embedded, so in that case the title goes to the
        // host activity.
        if (getShowsDialog())
            getDialog().setTitle(R.string.how_to_play);
        else
            getActivity().setTitle(R.string.how_to_play);

        v.findViewById(R.id.howToPlayDoneButton).setOnClickListener(
            new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    HowtoPlayFragment.this.dismiss();
                }
            }
        );

        return v;

    }

    @Override
    public void onResume() {
        // Get existing layout params for the window
        super.onResume();
        // Sizing needs the dialog's window, so an embedded fragment keeps the size its container
        // gives it.
        if (!getShowsDialog())
            return;
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Assign window properties to fill the parent
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created later in the lifecycle, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.Theme_material3__DayNight_Dialog_FullScreen);
    }
}
