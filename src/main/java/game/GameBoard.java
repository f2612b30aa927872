package game;

/**
 * One game: the hidden word, the six rows of submitted guesses and the row being typed. cells holds
 * the rows one after another, each answer.length long, with '\0' for an empty cell.
 */
public class GameBoard {
    public String puzzleId;
    public char[] answer;
    public char[] cells;
    public char[] input;
    // The cell the next letter goes to, counted over cells; -1 once the game is lost.
    public int cursor;

    public GameBoard(String word) {
        puzzleId = word;
        answer = word.toCharArray();
        cells = new char[answer.length * 6];
        input = new char[answer.length];
        cursor = 0;
    }

    /** The number of submitted cells: those before the first empty one. */
    public int filledCount() {
        int count = 0;
        while (count < cells.length && cells[count] != '\0') {
            count++;
        }
        return count;
    }

    public boolean isComplete() {
        for (char c : input) {
            if (c == '\0') {
                return false;
            }
        }
        return true;
    }

    public String getInput() {
        return new String(input);
    }

    /**
     * One result per cell: 0 not submitted, 3 right letter in the right place, 2 a letter of the
     * answer in another place, 1 not in the answer. Exact matches are taken first; then, left to
     * right, a letter earns 2 only while the answer holds a copy of it not yet matched.
     */
    public int[] evaluate() {
        int[] result = new int[cells.length];
        int width = answer.length;
        int filled = filledCount();
        for (int start = 0; start + width <= filled; start += width) {
            char[] unmatched = answer.clone();
            for (int i = 0; i < width; i++) {
                if (cells[start + i] == answer[i]) {
                    result[start + i] = 3;
                    unmatched[i] = '\0';
                }
            }
            for (int i = 0; i < width; i++) {
                if (result[start + i] == 3) {
                    continue;
                }
                result[start + i] = 1;
                for (int j = 0; j < width; j++) {
                    if (unmatched[j] == cells[start + i]) {
                        result[start + i] = 2;
                        unmatched[j] = '\0';
                        break;
                    }
                }
            }
        }
        return result;
    }
}
