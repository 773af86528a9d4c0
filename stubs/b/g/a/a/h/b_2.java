/* Stand-in for the AppUpdater library's update sources (b.g.a.a, not served). */
package b.g.a.a.h;

public enum b_2 {
    GOOGLE_PLAY
}
