/*
 * Declares an empty package-private class with no members.
 */
package com.galsaza.menu2;

class MenuPlaceholder {
}
