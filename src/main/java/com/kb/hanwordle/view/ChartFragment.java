/*
 * Shows the statistics chart layout as a dialog whose only control is a done button that dismisses
 * it. onCreate picks a full-screen dialog style, onCreateView inflates the layout and sets the
 * title, and onResume resizes the window to the full screen width and a fixed 600dp height.
 */
package com.kb.hanwordle.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.kb.hanwordle.R;

public class ChartFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.chart, container, false);

        // When the fragment is embedded rather than shown as a dialog, getDialog returns null, so
        // the title goes to the host activity instead.
        if (getShowsDialog())
            getDialog().setTitle("통계");
        else
            getActivity().setTitle("통계");

        v.findViewById(R.id.chartDoneButton).setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        ChartFragment.this.dismiss();
                    }
                }
        );

        return v;

    }

    @Override
    public void onResume() {
        // Get existing layout params for the window
        super.onResume();
        // This relies on getDialog(), so the sizing applies only when the fragment is shown as a
        // dialog.
        if (!getShowsDialog())
            return;
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Full screen width, 600dp high
        params.width = getResources().getDisplayMetrics().widthPixels;
        float pixels = 600f;
        float density = getResources().getDisplayMetrics().density;
        // Converts 600dp to pixels, adding 0.5 so the int cast rounds to the nearest pixel: at
        // density 2.75 that is 1650.5, cast to 1650.
        params.height = (int)(pixels * density + 0.5f);
        getDialog().getWindow().setAttributes(params);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built later in the lifecycle, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.Theme_material3__DayNight_Dialog_FullScreen);
    }

}
