/*
 * Holds the single MenuManager, created when this class first loads.
 */
package com.galsaza.menu2;

class MenuManagerHolder {
    public static MenuManager instance = new MenuManager();
}
