/*
 * Carries one sort key and its section label; both start as empty strings, so the getters return
 * non-null until a setter is given null.
 */
package com.galsaza.view.pagesmsccontent.mymusic.sort;

import java.io.Serializable;

public class SortItem implements Serializable{
    
    private String key = "";
    private String section = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

}
