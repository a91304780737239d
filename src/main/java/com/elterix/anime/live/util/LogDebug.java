/*
 * Logging helpers with empty bodies, so every call here does nothing.
 */
package com.elterix.anime.live.util;

public class LogDebug 
{
    public static void logDebug(String tag, String msg)
    {
    }

    public static void logVerbose(String tag, String msg)
    {
    }

    public static void logInfo(String tag, String msg)
    {
    }
}
