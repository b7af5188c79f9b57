/*
 * An empty package-private class that declares no members at all.
 */
package com.galsaza.adapter;

class Stub {
}
