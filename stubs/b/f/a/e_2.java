/* Stand-in for the colour-picker library's colour-selected listener (b.f.a, not served). */
package b.f.a;

public interface e_2 {
    /** A colour was chosen. */
    void a(int color);
}
