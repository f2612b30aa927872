/* Stand-in for the mobile ads SDK: hears that initialisation is complete. */

package z2;

public interface b_2 {
    void a();
}
