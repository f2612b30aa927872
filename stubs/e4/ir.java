package e4;

/** Stand-in for the mobile ads SDK's adapter creator; no mediation adapters exist here. */
public final class ir {
}
