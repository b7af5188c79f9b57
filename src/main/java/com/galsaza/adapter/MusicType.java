package com.galsaza.adapter;

/**
 * Tab of the local music lists: songs, singers or albums (specials). Saved by ordinal, so the order
 * must stay.
 */
public enum MusicType {
    TYPE_UNKNOWN,
    TYPE_MUSIC,
    TYPE_SINGER,
    TYPE_SPECIAL,
}
