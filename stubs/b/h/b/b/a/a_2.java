/* Stand-in for the Google Mobile Ads SDK's ad error (not served; ad services are not rebuilt). */
package b.h.b.b.a;

public class a_2 {
    /** The error's message. */
    public String b_4;

    public a_2(String message) {
        b_4 = message;
    }
}
