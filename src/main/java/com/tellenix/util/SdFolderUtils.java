/*
 * Gives each product type its own folder path under the app's external files directory, without
 * creating the folder.
 */
package com.tellenix.util;

import android.content.Context;

import java.io.File;

public class SdFolderUtils {

    /** 题库所在文件夹：应用外部文件目录下以备考种类命名的文件夹 */
    public static String getFolderPath(Context context, String productType) {
        return new File(context.getExternalFilesDir(null), productType).getAbsolutePath();
    }
}
