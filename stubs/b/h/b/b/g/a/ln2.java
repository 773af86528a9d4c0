/* Stand-in for the Google Mobile Ads SDK's native ad loader (not served; ad services are not rebuilt): the request builder. */
package b.h.b.b.g.a;

import java.util.ArrayList;
import java.util.List;

public class ln2 {
    /** Test device ids. */
    public final List<String> d = new ArrayList<>();
}
