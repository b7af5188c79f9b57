package com.galsaza.view.pagesmsccontent.mymusic.sort;

import com.galsaza.device.AlbumInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MusicSortHelper {
   
    private static MusicSortHelper instance = new MusicSortHelper();

    /**
     * Every call runs init again, replacing the transliterator and comparator on the shared
     * instance before returning it.
     */
    public static MusicSortHelper getInstance() {
        instance.init();
        return instance;
    }

    private TitleTransliterator transliterator = null;
    private SongTitleComparator comparator = null;

    /**
     * The section is the whole transliterated key in upper case when it starts with a Latin letter
     * or a digit, otherwise "#" (an empty key included).
     */
    private void assignSectionKeys(List<SortItem> items)
    {
        for (int i = 0; i < items.size(); i++)
        {
            SortItem item = items.get(i);
            String translated = transliterator.transliterate(item.getKey());
            String startingChar = translated.length() == 0 ? "#" : translated.substring(0, 1).toUpperCase();

            // A leading space trims to an empty string, which "^[0-9]*$" accepts, so such keys
            // also keep their full text as section.
            if (startingChar.trim().matches("[A-Z]") || startingChar.trim().matches("^[0-9]*$"))
                item.setSection(translated.toUpperCase());
            else
                item.setSection("#");
        }
    }

    private void init() {
        transliterator = TitleTransliterator.getInstance();
        comparator  = new SongTitleComparator();
       
    }
    
    /**
     * sortType must be "by_title", "by_artist" or "by_album". Any other value gives every item an
     * empty key, and the rebuild loop below then matches nothing and returns an empty list.
     */
    public List<AlbumInfo> sortSongs(List<AlbumInfo>songs,String sortType){
    	SortItem item = null;
		List<SortItem> data = new ArrayList<SortItem>();
    	for(int i=0;i<songs.size();i++){
    		item = new SortItem();
    		String sortName = "";
    		if(sortType.equals("by_title")){
    			sortName = songs.get(i).getTitle();
    		}
    		else if(sortType.equals("by_artist")){
    			sortName = songs.get(i).getArtist();
    		}
    		else if(sortType.equals("by_album")){
    			sortName = songs.get(i).getAlbum();
    		}
    		item.setKey(sortName);
    		item.setSection("");
    		data.add(item);
    	}
    	assignSectionKeys(data);
    	Collections.sort(data, comparator);
    	
    	List<AlbumInfo> retSongs = new ArrayList<AlbumInfo>();
    	// Each sorted key is matched back to the first song not yet taken whose field equals it, so
    	// songs with equal keys each appear once. This costs one scan of songs per item.
    	List<AlbumInfo> pool = new ArrayList<AlbumInfo>(songs);
    	for(int j=0;j<data.size();j++){
    		for(int k=0;k<pool.size();k++){
    			String key = data.get(j).getKey();
    			AlbumInfo song = pool.get(k);
    			if(sortType.equals("by_title") && key.equals(song.getTitle())){
        			retSongs.add(pool.remove(k));
        			break;
        		}
        		else if(sortType.equals("by_artist")&& key.equals(song.getArtist())){
        			retSongs.add(pool.remove(k));
        			break;
        		}
        		else if(sortType.equals("by_album")&& key.equals(song.getAlbum())){
        			retSongs.add(pool.remove(k));
        			break;
        		}
    		}
    	}
    	data.clear();
    	
    	return retSongs;
    }
    
}
