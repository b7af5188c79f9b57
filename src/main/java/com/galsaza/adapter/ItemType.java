/*
 * Two row kinds whose ordinals, 0 and 1, serve as view-type ids in SongListAdapter.
 */
package com.galsaza.adapter;

enum ItemType {
    TYPE_CONTAINER,
    TYPE_CONTENT,
    ;
}
