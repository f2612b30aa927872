/* Stand-in for the analytics client's delegate: runs each event task. */

package m4;

public final class f2_2 {
    public void b(w1_2 task) {
        task.run();
    }
}
