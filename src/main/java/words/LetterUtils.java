package words;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The word lists of each length, read once from the assets (hanWord5.txt, hanWord6.txt,
 * hanWord7.txt; any length other than 5 or 6 uses the seven-letter list) and cached.
 */
public class LetterUtils {
    public static ArrayList<String> fiveLetterWords;
    public static ArrayList<String> sixLetterWords;
    public static ArrayList<String> sevenLetterWords;

    /** Whether the word is in the list of the given length. */
    public static boolean isValidWord(Context context, String word, int length) {
        ArrayList<String> words = length == 5 ? fiveLetterWords : length == 6 ? sixLetterWords : sevenLetterWords;
        if (words == null) {
            words = new ArrayList<>();
            String fileName = length == 5 ? "hanWord5.txt" : length == 6 ? "hanWord6.txt" : "hanWord7.txt";
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    words.add(line.trim());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (length == 5) {
                fiveLetterWords = words;
            } else if (length == 6) {
                sixLetterWords = words;
            } else {
                sevenLetterWords = words;
            }
        }
        return words.contains(word);
    }
}
