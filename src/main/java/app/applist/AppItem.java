/*
 * Describes one app entry, stored as JSON through Gson. Two items are equal when their package
 * names match, whatever their label, kind or icon.
 */
package app.applist;

import java.io.Serializable;

public class AppItem implements Serializable {
    /**
     * Drawable resource id for built-in entries; LoadAppsTask sets it to -1 for launcher apps.
     */
    public int iconRes;
    public int kind;
    public String label;
    public String packageName;

    @Override
    public boolean equals(Object obj) {
        return (obj == null || obj.getClass() != AppItem.class) ? false : this.packageName.equals(((AppItem) obj).packageName);
    }

    public AppItem(int kind, String packageName, String label, int iconRes) {
        this.kind = kind;
        this.packageName = packageName;
        this.label = label;
        this.iconRes = iconRes;
    }
}
