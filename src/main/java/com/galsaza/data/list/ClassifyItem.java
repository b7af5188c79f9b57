package com.galsaza.data.list;

import java.io.Serializable;

/**
 * Serializable song list of the music service, grouped under parentName. Strings start empty.
 */
public class ClassifyItem implements Serializable
{
    public long id = 0;
    public String name = "";
    public String details = "";
    public String parentName = "";
    public String description = "";
    public long quantity = 0;
    public String largePicUrl = "";
    public String smallPicUrl = "";
    public String picUrl240x200 = "";
}
