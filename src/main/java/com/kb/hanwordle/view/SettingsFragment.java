/*
 * Shows a full-screen settings dialog with three buttons that set GameSettings.wordSize to 5, 6 or
 * 7, and two switches that mirror the hard-mode and high-contrast flags. Each size button first
 * reads GameSettings.gameStarted. If it is set, a confirmation dialog appears: its positive button
 * applies the change and records a lost game, and its negative button hands off to a per-size
 * cancel listener. Otherwise the size is applied at once. Every path that applies a size dismisses
 * the fragment, writes wordSize and then has the host MainActivity rebuild the board with
 * setupGameView(false).
 */
package com.kb.hanwordle.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.kb.hanwordle.MainActivity;
import com.kb.hanwordle.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import game.GameSettings;

import listeners.FourSizeCancelListener;
import listeners.HardPlayCheckListener;
import listeners.HighContrastCheckListener;
import listeners.ThreeSizeCancelListener;
import listeners.TwoSizeCancelListener;

public class SettingsFragment extends DialogFragment
{
    /**
     * Returns the inflated option layout after wiring every control. The layout is inflated with
     * attachToRoot false because the fragment machinery attaches the returned view itself.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.option, container, false);
       
        // As a dialog the title goes on the dialog window, and when embedded it goes on the host
        // activity, so getDialog() is called only when a dialog exists.
        if (getShowsDialog()) {
            getDialog().setTitle("설정");
        } else {
            getActivity().setTitle("설정");
        }
        
        // The host must be a MainActivity or this cast throws ClassCastException. The final local
        // is captured by all three click listeners and both switch listeners.
        final MainActivity activity = (MainActivity) getActivity();
        MaterialButton btn = view.findViewById(R.id.twoSize);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Once a guess is submitted, nothing changes until the player accepts. Declining hands
            	// off to the cancel listener for this size.
            	if (GameSettings.gameStarted) {
	            	// The confirm-or-apply pattern here repeats for the 6 and 7 sizes below,
	            	// differing only in the value written and the cancel listener passed.
	            	MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
	            	builder.setMessage("게임 중간에 글자 모드를 변경하면 현재 게임은 패배 처리됩니다. 모드를 변경하겠습니까?");
	            	builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
	            	    @Override
	            	    public void onClick(DialogInterface dialog, int whichButton) {
	            	    	// dismiss() closes this settings fragment and dialog.dismiss() closes
	            	    	// the confirmation, so both layers are gone before the board is
	            	    	// rebuilt.
	            	    	dismiss();
	            	        dialog.dismiss();
	            	        // The prompt warns that the running game counts as lost, so the game
	            	        // counter is advanced and the current streak reset to 0 before the board
	            	        // is rebuilt.
	            	        GameSettings.played++;
	            	        GameSettings.currentStreak = 0;
	            	        // wordSize must be set before setupGameView, which rebuilds the board
	            	        // at the current size.
	            	        GameSettings.wordSize = 5;
	            	        activity.setupGameView(false);
	            	    }
	            	});
	            	// Declining sends the click to TwoSizeCancelListener. Nothing in this method
	            	// touches GameSettings on that path.
	            	builder.setNegativeButton(R.string.no, new TwoSizeCancelListener());
	            	builder.create().show();
            	} else {
            		// With no guess submitted the size changes at once, with no game-count increment
            		// or streak reset.
            		dismiss();
	        		GameSettings.wordSize = 5;
	        		activity.setupGameView(false);
            	}
            }
        });
        // Reassigning btn only reuses the local variable, because each listener was already bound
        // to its own button when it was registered.
        btn = view.findViewById(R.id.threeSize);
        btn.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		if (GameSettings.gameStarted) {
                	MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                	builder.setMessage("게임 중간에 글자 모드를 변경하면 현재 게임은 패배 처리됩니다. 모드를 변경하겠습니까?");
                	builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                	    @Override
                	    public void onClick(DialogInterface dialog, int whichButton) {
                	        dismiss();
                	        dialog.dismiss();
                	        GameSettings.played++;
                	        GameSettings.currentStreak = 0;
                	        GameSettings.wordSize = 6;
                	        activity.setupGameView(false);
                	    }
                	});
                	builder.setNegativeButton(R.string.no, new ThreeSizeCancelListener());
                	builder.create().show();
            	} else {
            		dismiss();
	        		GameSettings.wordSize = 6;
	        		activity.setupGameView(false);
            	}
        	}
        });
        btn = view.findViewById(R.id.fourSize);
        btn.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		if (GameSettings.gameStarted) {
	        		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
	        		builder.setMessage("게임 도중에 글자 모드를 변경하면 현재 게임은 패배 처리됩니다. 모드를 변경하겠습니까?");
	        		builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
	        		    @Override
	        		    public void onClick(DialogInterface dialog, int whichButton) {
	        		    	dismiss();
	        		        dialog.dismiss();
	        		        // As in the other confirm paths, the loss is counted before wordSize
	        		        // changes, so setupGameView(false) runs with the updated counters.
	        		        GameSettings.played++;
	        		        GameSettings.currentStreak = 0;
	        		        GameSettings.wordSize = 7;
	        		        activity.setupGameView(false);
	        		    }
	        		});
	        		builder.setNegativeButton(R.string.no, new FourSizeCancelListener());
	        		builder.create().show();
        		} else {
        			dismiss();
	        		GameSettings.wordSize = 7;
	        		activity.setupGameView(false);
        		}
        	}
        });

        // setChecked runs before the listener is attached, so loading the stored flag does not
        // fire HardPlayCheckListener. The high-contrast switch below relies on the same order.
        final SwitchMaterial dialogHardPlay = view.findViewById(R.id.dlgHardPlay);
        dialogHardPlay.setChecked(GameSettings.hardMode);
        dialogHardPlay.setOnCheckedChangeListener(
        		new HardPlayCheckListener(activity));
        
        final SwitchMaterial dialogHighContrast = view.findViewById(R.id.dlgHighContrast);
        dialogHighContrast.setChecked(GameSettings.highContrast);
        dialogHighContrast.setOnCheckedChangeListener(
        		new HighContrastCheckListener(activity));

        return view;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for the full-screen
        // dialog theme to take effect. STYLE_NORMAL keeps the title area that onCreateView fills.
        setStyle(STYLE_NORMAL, R.style.Theme_material3__DayNight_Dialog_FullScreen);
    }
}
