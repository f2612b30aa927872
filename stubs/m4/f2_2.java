package m4;

/** Stand-in for the analytics client's delegate: runs each event task. */
public final class f2_2 {
    public void b(w1_2 task) {
        task.run();
    }
}
