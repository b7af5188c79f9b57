/*
 * Enumerates the group kinds: separator line, content group and PLM switch-mode group.
 */
package com.galsaza.device;

public enum GroupType {
    TYPE_SEPERATOR_GROUP,// 分割线
    TYPE_CONTENT_GROUP,
    TYPE_PLM_SWITCHMODE_GROUP;
}
