/*
 * Creates a fresh ArtCache on every call; nothing is shared between calls.
 */
package com.galsaza.command;

class ArtworkStoreFactory {
    public final static ArtCache create() {
        return new ArtCache();
    }
}
