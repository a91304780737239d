/*
 * Supplies one shared Observable, created lazily on first request, through which unrelated parts
 * of the app can signal and observe one another.
 */
package com.elterix.anime.live.observables;

import java.util.Observable;

public class DataFetchObservable extends Observable {
    private static DataFetchObservable instance;

    private DataFetchObservable() { }

    public static DataFetchObservable getInstance() {
        if (instance == null) {
            instance = new DataFetchObservable();
        }
        return instance;
    }
}
