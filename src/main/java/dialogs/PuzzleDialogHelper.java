package dialogs;

import android.os.Bundle;

import com.kb.hanwordle.MainActivity;
import com.kb.hanwordle.view.ClearFragment;

public class PuzzleDialogHelper {
    /** Shows the result dialog with the answer and whether it was guessed. */
    public static void show(MainActivity activity, String answer, boolean isCorrect) {
        Bundle args = new Bundle();
        args.putString("param1", answer);
        args.putBoolean("param2", isCorrect);
        ClearFragment fragment = new ClearFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "Clear");
    }
}
