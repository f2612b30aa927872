/* Stand-in for the mobile ads SDK's adapter creator; no mediation adapters exist here. */

package e4;

public final class ir {
}
