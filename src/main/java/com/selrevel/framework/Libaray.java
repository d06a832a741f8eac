/*
 * Sets up the framework by passing the context to UIHelper.
 */
package com.selrevel.framework;

import android.content.Context;

import com.selrevel.framework.utils.UIHelper;

public class Libaray {

    public static void init(Context context){
        UIHelper.init(context);
    }

}
