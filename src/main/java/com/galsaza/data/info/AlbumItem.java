package com.galsaza.data.info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable channel entry of the music service, with its first songs as singer/song pairs.
 * Strings start empty and the song list starts empty.
 */
public class AlbumItem implements Serializable
{
    public long id = 0;
    public int type = 0;
    public int style = 0;
    public String title = "";
    public String picUrl = "";
    public String bigPicUrl = "";
    public String details = "";
    public String time = "";
    public int count = 0;
    public List<NameValue> songs = new ArrayList<NameValue>();
}
