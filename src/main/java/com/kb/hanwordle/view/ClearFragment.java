/*
 * Shows the end-of-game dialog holding a ChartView and passes it the answer and whether it was
 * guessed, both read from the arguments under param1 and param2. The new-game button closes the
 * dialog, asks MainActivity for a new game and counts new games in GameSettings to decide when to
 * ask for a rating. onResume sizes the window to full width and 600dp.
 */
package com.kb.hanwordle.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.kb.hanwordle.MainActivity;
import com.kb.hanwordle.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import listener.RateNoThanksListener;
import listener.RateSureListener;

import game.GameSettings;

public class ClearFragment extends DialogFragment {
  public boolean isCorrect;
  public String answer;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle b = getArguments();
    // Without arguments, answer stays null and isCorrect stays false, so ChartView draws no answer
    // line.
    if (b != null) {
      answer = b.getString("param1");
      isCorrect = b.getBoolean("param2");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.clear, container, true);
    ChartView chartView = v.findViewById(R.id.clearView);
    chartView.answer = answer;
    chartView.isCorrect = isCorrect;

    v.findViewById(R.id.clearNewGameButton).setOnClickListener(new View.OnClickListener() {
      public final void onClick(View v) {
        ClearFragment.this.dismiss();
        // The cast assumes the host activity is MainActivity, which also serves as the Context for
        // the rating dialog.
        MainActivity main = (MainActivity)ClearFragment.this.getActivity();
        main.setupGameView(false);
        // Ask for a rating once enough games have been started
        if (++GameSettings.newGameCount > 51) {
          // The pre-increment means the check sees the new count, so the press that raises it to
          // 52 is the first to reach here. The dialog cannot be cancelled, so one of its two
          // buttons has to be chosen.
          MaterialAlertDialogBuilder ad = new MaterialAlertDialogBuilder(main);
          ad.setMessage(R.string.rate);
          ad.setCancelable(false);

          ad.setPositiveButton(R.string.sure, new RateSureListener(main));
          ad.setNegativeButton(R.string.nothanks, new RateNoThanksListener(main));
          ad.create().show();
        }
      }
    });

    return v;
  }

  public final void onResume() {
    super.onResume();
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    params.width = getResources().getDisplayMetrics().widthPixels;
    params.height = (int) (getResources().getDisplayMetrics().density * 600.0f + 0.5f);
    getDialog().getWindow().setAttributes(params);
  }
}
