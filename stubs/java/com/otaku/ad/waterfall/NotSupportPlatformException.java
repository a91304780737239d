// Stand-in for the ad library com.otaku.ad.waterfall: the error of an unsupported ad platform.
package com.otaku.ad.waterfall;

public class NotSupportPlatformException extends Exception {
}
