package com.galsaza.adapter;

/**
 * Kind of song list a ListAdapterWrapper shows. TYPE_TTPOD rows carry TTPod's quality flag (the
 * HQ mark); TYPE_INVISIBLE rows (the USB disk) have no duration shown.
 */
public enum ListType {
    TYPE_TTPOD,
    TYPE_THIRD,
    TYPE_INVISIBLE,
}
