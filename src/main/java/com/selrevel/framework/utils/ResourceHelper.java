/*
 * Turns a dotted resource name into an id by looking it up in the app's own package; only the last
 * two dot-separated parts count.
 */
package com.selrevel.framework.utils;

import android.content.Context;

/**
 * Looks up resource ids by name at run time.
 */
public class ResourceHelper {

    /**
     * @param name "R.type.name", e.g. "R.color.colorPrimary"; "type.name" also works
     * @return the id, or 0 when the name is malformed or not found
     */
    public static int getId(Context context, String name) {
        if (context == null || name == null)
            return 0;
        String[] parts = name.split("\\.");
        if (parts.length < 2)
            return 0;
        // For "R.color.colorPrimary" the parts are R, color and colorPrimary, so type is "color"
        // and entry is "colorPrimary"; "a.b.R.color.x" resolves the same way, to color/x.
        String type = parts[parts.length - 2];
        String entry = parts[parts.length - 1];
        return context.getResources().getIdentifier(entry, type, context.getPackageName());
    }
}
