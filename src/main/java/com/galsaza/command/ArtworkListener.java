/*
 * Receives an artwork URL from the lookup, or null when none was found.
 */
package com.galsaza.command;

public interface ArtworkListener {
    void onArtworkResult(String uri);
}
