/*
 * List adapter that shows browse results as rows, each with a cover image, a title and a more
 * button. setItems replaces the list and refreshes the view. Each row's button sends its position
 * to the registered BrowseItemListener through PandoraItemClickListener. Covers load through an
 * ImageLoader sized to the bottom image dimension and show a default drawable until loaded.
 */
package com.galsaza.pandora;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.imageloader.ImageLoader;

import java.util.List;

public class PandoraBrowseAdapter extends BaseListAdapter{
    Context context;
    List<org.teleal.cling.support.c.a.b.d.a> items;
    ImageLoader imageLoader;
    BrowseItemListener itemClickListener;
    

    public PandoraBrowseAdapter(Context _c){
        super();
        this.context=_c;
        imageLoader = new ImageLoader(_c);
		int imageSize   = _c.getResources()
                .getDimensionPixelSize(R.dimen.bottom_image_size);
        // Width and height use the same dimension, so cover requests are square.
        imageLoader.setImageSize(imageSize, imageSize);
    }
   
    public ImageLoader getImageLoader(){
    	return imageLoader;
    }
    
    
    public void setOnItemClickListener(BrowseItemListener listener){
    	this.itemClickListener = listener;
    }
    
    public void setItems( List<org.teleal.cling.support.c.a.b.d.a> items  ){
    	this.items = items;
    	
    	this.notifyDataSetChanged();
    }
    
    public List<org.teleal.cling.support.c.a.b.d.a> getItems(){
    	return items;
    }

    @Override
    public int getCount() {
    	return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list element; callers that need the element use
        // getItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    


    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	PandoraViewHolder viewHolder ;
		if(convertView == null){
			viewHolder = new PandoraViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pandora_browse,null);
			viewHolder.cover = (ImageView)convertView.findViewById(R.id.bar_cover);
			viewHolder.title = (TextView)convertView.findViewById(R.id.bar_title);
			viewHolder.more = (ImageView)convertView.findViewById(R.id.vmore);
	       	convertView.setTag(viewHolder);
		}else{
		    // A recycled row already carries its holder in its tag.
		    viewHolder = (PandoraViewHolder) convertView.getTag();
		}
		
		// Each element is cast to the d.c type to read name and picUrl; an element of another type
		// throws ClassCastException.
		org.teleal.cling.support.c.a.b.d.c resp = (org.teleal.cling.support.c.a.b.d.c)getItems().get(position);
		
		viewHolder.title.setText(resp.name);
		viewHolder.more.setVisibility(View.VISIBLE);
		// A new listener on each bind keeps the captured position matching this row after
		// recycling.
		viewHolder.more.setOnClickListener(new PandoraItemClickListener(this,position));
		
		imageLoader.displayImage(resp.picUrl, viewHolder.cover, R.drawable.icon_mymusic_cover_default, null);
		
		return convertView;
		
	}

  

}
