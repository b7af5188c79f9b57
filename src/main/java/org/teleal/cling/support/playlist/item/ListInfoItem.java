/*
 * Mutable record describing one playlist: its name, source, search address, quality, update time,
 * last played position, track count, group, extra text and an item range. Most fields are public
 * and are read and written directly.
 */
package org.teleal.cling.support.playlist.item;

public class ListInfoItem {
	
	public String Name = "";
	public String Source = ""; 
	public String SearchUrl = "";
	public int Quality = 0;
	public long UpdateTime = 0; 
	/**
	 * Starts at 1, while every other number starts at 0.
	 */
	public int LastPlayIndex = 1;
	public int TrackNumber = 0;
	public String GroupName = "";
    private String extraInfo = "";
    public int rangeStart = 0;
    public int rangeEnd = 0;
    
    public ListInfoItem() {
    	
    }
    
    public ListInfoItem(String name, String source)
    {
        this.Name = name;
        this.Source = source;
    }
    
    public ListInfoItem(String name, String source, String searchUrl) {
        this.Name = name;
        this.Source = source;
        this.SearchUrl = searchUrl;
    }
    
	public String getExtraInfo() {
		return extraInfo;
	}
	
	/**
	 * Stores both bounds as given, with no check that start is at most end.
	 */
	public void setRange(int start, int end) {
		rangeStart = start;
		rangeEnd = end;
	}
	
	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	
	@Override
	public String toString() {
		// Leaves out extraInfo and the range bounds.
		return "ListInfoItem [Name=" + Name + ", Source=" + Source
				+ ", SearchUrl=" + SearchUrl + ", Quality=" + Quality
				+ ", UpdateTime=" + UpdateTime + ", LastPlayIndex="
				+ LastPlayIndex + ", TrackNumber=" + TrackNumber
				+ ", GroupName=" + GroupName + "]";
	}
}
