package com.galsaza.data.device;

import java.io.Serializable;

/**
 * Serializable album or singer channel entry of the music service. Strings start empty.
 */
public class ChannelInfo implements Serializable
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
}
