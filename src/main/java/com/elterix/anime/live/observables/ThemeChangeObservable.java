/*
 * Holds one lazily created Observable for theme changes; notifyThemeChanged sets the changed flag
 * before notifying, because Observable delivers nothing to observers unless that flag is set.
 */
package com.elterix.anime.live.observables;

import java.util.Observable;

public class ThemeChangeObservable extends Observable {
    private static ThemeChangeObservable instance;

    private ThemeChangeObservable() {
        // private constructor to prevent instantiation
    }

    public static ThemeChangeObservable getInstance() {
        if (instance == null) {
            instance = new ThemeChangeObservable();
        }
        return instance;
    }

    public void notifyThemeChanged() {
        setChanged();
        notifyObservers();
    }
}
