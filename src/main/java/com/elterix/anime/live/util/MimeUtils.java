/*
 * Finds a file's MIME type through the platform MimeTypeMap, using the last dot in the file name
 * to locate the extension.
 */
package com.elterix.anime.live.util;

import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * The extension is taken from the file name with its dot (".mp4"), or "" when the name has none.
 */
public class MimeUtils
{
    public static String getExtension(File file)
    {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }

    public static String getMimeType(File file)
    {
        // The map expects an extension without the dot, so ".mp4" is passed as "mp4". A name like
        // "clip.v2.mp4" still gives "mp4", because getExtension keeps only what follows the last
        // dot.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(file).replace(".", ""));
    }
}
