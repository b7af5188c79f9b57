/*
 * An empty package-private class with no members.
 */
package com.galsaza.menu;

class Placeholder {
}
