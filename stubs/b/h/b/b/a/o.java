/* Stand-in for the Google Mobile Ads SDK's load error (not served; ad services are not rebuilt). */
package b.h.b.b.a;

public class o extends a_2 {
    public o(String message) {
        super(message);
    }
}
