/*
 * Plain data holder for one promoted app. PromoResponseListener fills its fields from the
 * service's JSON.
 */
package app.control.promo;

public class AppPromoItem {
    public String packageName;
    public String appLink;
    public String iconUrl;
    public String title;
    public String description ;
}
