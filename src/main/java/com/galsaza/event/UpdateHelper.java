/*
 * Empty package-private class with no members.
 */
package com.galsaza.event;

class UpdateHelper {
}
