package z2;

/** Stand-in for the mobile ads SDK: hears that initialisation is complete. */
public interface b_2 {
    void a();
}
