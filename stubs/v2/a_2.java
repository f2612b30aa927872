package v2;

/** Stand-in for the mobile ads SDK: an ad error with its message. */
public class a_2 {
    public final String b;

    public a_2(String message) {
        this.b = message;
    }
}
