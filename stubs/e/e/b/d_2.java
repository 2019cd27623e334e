// Stand-in under its minified name for Kotlin's Ref.BooleanRef: a holder of one boolean, the field c.
package e.e.b;

public final class d_2 {
    public boolean c;
}
