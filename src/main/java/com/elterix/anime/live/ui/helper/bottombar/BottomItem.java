/*
 * Holds one bottom bar entry: the id that BottomAdapter compares with the selected id, and the
 * drawable resources for the normal and selected states.
 */
package com.elterix.anime.live.ui.helper.bottombar;

public class BottomItem {
    private int id;
    private int icon;
    private int selectedIcon;

    public BottomItem(int id, int icon, int selectedIcon, boolean selected) {
        this.id = id;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelected(boolean selected) {
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }
}
