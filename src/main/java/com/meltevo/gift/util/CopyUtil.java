/*
 * Puts the given text on the system clipboard as a plain-text clip with no label, replacing
 * whatever clip was there.
 */
package com.meltevo.gift.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtil {

    public static void copy(Context ctx ,String plaintText) {

        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, plaintText);
        cm.setPrimaryClip(clipData);
    }
}
