/*
 * Holds one slide's image and link, and turns the link into the parts needed to open a screen. pic
 * and url come from the reply. parseUrl must run after url is set and before the derived getters
 * are read, because those getters return null until then. The derived fields are transient, so
 * Gson neither fills nor writes them.
 */
package com.meltevo.gift.model.bean.Gift;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * One home-page slide: pic is an image path, url a link inside the app of the form
 * "packageName/className?key1=value1&key2=value2", for example
 * "com.meltevo.gift/view.activity.GameGiftActivity?game=3&title=xxx".
 * parseUrl splits url into packageName, className and at most two key/value pairs (values are
 * URL-decoded, UTF-8); the slide then opens packageName + "." + className with those extras.
 */
public class GiftDatapic {
    private String pic;
    private String url;

    private transient String packageName;
    private transient String className;
    private transient String key1;
    private transient String value1;
    private transient String key2;
    private transient String value2;

    /**
     * Example: "pkg/ui.Main?id=3&name=a%20b&z=9" gives packageName "pkg", className "ui.Main",
     * key1 "id" with value1 "3", and key2 "name" with value2 "a b". The pair z is dropped because
     * two pairs have already been taken.
     */
    public void parseUrl() {
        // Every result is cleared first, so a second call with a shorter url keeps nothing from
        // the previous parse.
        packageName = null;
        className = null;
        key1 = null;
        value1 = null;
        key2 = null;
        value2 = null;
        if (url == null) {
            return;
        }
        // The query starts at the first '?', and any later '?' stays inside the query.
        String path = url.trim();
        String query = null;
        int q = path.indexOf('?');
        if (q >= 0) {
            query = path.substring(q + 1);
            path = path.substring(0, q);
        }
        // Only the first '/' splits, so "a/b/c" gives the class "b/c". With no '/', the whole path
        // becomes the package and className stays null.
        int slash = path.indexOf('/');
        if (slash >= 0) {
            packageName = path.substring(0, slash);
            className = path.substring(slash + 1);
        } else {
            packageName = path;
        }
        // A url that ends in '?' has an empty query and yields no pairs.
        if (query == null || query.isEmpty()) {
            return;
        }
        String[] pairs = query.split("&");
        int n = 0;
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            // Skips empty pieces such as those from "&&", and pieces with no '=' or with '=' first
            // (no key). A piece like "k=" is kept with an empty value.
            if (pair.isEmpty() || eq <= 0) {
                continue;
            }
            // Only the first '=' splits, so "k=a=b" gives the value "a=b". Key and value are
            // decoded after the split, so an encoded %3D or %26 cannot break the pairing.
            String key = decode(pair.substring(0, eq));
            String value = decode(pair.substring(eq + 1));
            if (n == 0) {
                key1 = key;
                value1 = value;
            } else {
                key2 = key;
                value2 = value;
            }
            // n counts the accepted pairs. The first fills key1 and value1, the second fills key2
            // and value2, and the loop stops at two.
            if (++n == 2) {
                break;
            }
        }
    }

    /**
     * Decodes as form data, so '+' becomes a space. A malformed escape such as "%zz" throws
     * IllegalArgumentException, and the raw text is returned instead.
     */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getKey1() {
        return key1;
    }

    public String getValue1() {
        return value1;
    }

    public String getKey2() {
        return key2;
    }

    public String getValue2() {
        return value2;
    }

    @Override
    public String toString() {
        return "GiftDatapic{" +
                "pic='" + pic + '\'' +
                ", url='" + url + '\'' +
                ", packageName='" + packageName + '\'' +
                ", className='" + className + '\'' +
                ", key1='" + key1 + '\'' +
                ", value1='" + value1 + '\'' +
                ", key2='" + key2 + '\'' +
                ", value2='" + value2 + '\'' +
                '}';
    }
}
