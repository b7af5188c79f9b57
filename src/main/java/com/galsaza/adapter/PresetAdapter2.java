/*
 * Shows preset key slots in a list, numbered by the preset_indexes string array. For a slot with
 * no name and no picture URL, getView shows an empty look. For any other slot, bindPresetName sets
 * the display name, and bindPresetCover then picks a built-in icon, uses a cached bitmap or starts
 * an ArtistAvatarTask. The cover step reads the name text that the name step has just written, so
 * the two must run in that order. Taps go through PresetClickListener to the OnPresetClickListener
 * given to setListener.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.ArtistAvatarTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.c.a.c.KeySlot;

public class PresetAdapter2
  extends BaseAdapter
{
  OnPresetClickListener listener;
  List<KeySlot> presets = new ArrayList();
  Context context;
  /**
   * Row labels are looked up by position, so the preset list must not hold more entries than this
   * array; otherwise getView throws ArrayIndexOutOfBoundsException.
   */
  final String[] indexes;
  
  public PresetAdapter2(Context context)
  {
    this.context = context;
    this.indexes = context.getResources().getStringArray(R.array.preset_indexes);
  }
  
  private void bindPresetName(String presetName, PresetHolder2 holder)
  {
    // The checks run in this order and the first match wins; "RecentlyQueue" must match exactly,
    // while the other markers only need to appear somewhere in the name.
    if (presetName.equals("RecentlyQueue"))
    {
      holder.name.setText(WAApplication.instance.getString(R.string.my_music_recently_played));
      return;
    }
    if (presetName.contains("WiimuCustomList"))
    {
      // Strips the prefix, so "WiimuCustomList_Road" shows as "Road".
      holder.name.setText(presetName.replace("WiimuCustomList_", ""));
      return;
    }
    if (presetName.contains("MyFavouriteQueue"))
    {
      holder.name.setText(WAApplication.instance.getString(R.string.title_favourite));
      return;
    }
    if (presetName.contains("_#~ttpodsearch"))
    {
      // Removes the marker and shows the rest of the name as it is.
      holder.name.setText(presetName.replace("_#~ttpodsearch", ""));
      return;
    }
    if (presetName.contains("_#~ttdt"))
    {
      holder.name.setText(presetName.replace("_#~ttdt", ""));
      return;
    }
    holder.name.setText(presetName);
  }
  
  private void bindPresetCover(KeySlot preset, PresetHolder2 holder, int position)
  {
    // coverUrl stays empty only when URL encoding fails.
    String coverUrl = "";
    boolean searchByName;
    if ((preset.picUrl != null) && (preset.picUrl.trim().length() != 0))
    {
      coverUrl = preset.picUrl;
      searchByName = false;
    }
    else
    {
      // Without a cover URL, look up an image by the preset name.
      try
      {
        // Searches the displayed name set by bindPresetName rather than preset.name, so "Road" is
        // searched instead of the prefixed name; URLEncoder turns spaces into "+".
        coverUrl = String.format(ArtistAvatarTask.searchUrlFormat, URLEncoder.encode(holder.name.getText().toString().trim(), "utf-8"));
        searchByName = true;
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
        searchByName = true;
      }
    }
    // The default background is set first, so built-in presets and pending loads never show a
    // recycled row's old image.
    holder.image.setImageResource(R.drawable.icon_preset_def_bg);
    if (true == preset.name.equals("RecentlyQueue"))
    {
      holder.image.setImageResource(R.drawable.icon_preset_recently);
      return;
    }
    if (preset.name.contains("WiimuCustomList"))
    {
      holder.image.setImageResource(R.drawable.icon_preset_custom);
      return;
    }
    if (preset.name.contains("MyFavouriteQueue"))
    {
      holder.image.setImageResource(R.drawable.icon_preset_favourite);
      return;
    }
    // The tag records which URL this view is waiting for, and the cached bitmap is used only while
    // the tag still equals that URL.
    holder.image.setTag(coverUrl);
    Bitmap bitmap = ArtistAvatarTask.bitmapCache.get(coverUrl);
    if ((bitmap != null) && (holder.image.getTag().equals(coverUrl)))
    {
      holder.image.setImageBitmap(bitmap);
      return;
    }
    // On a cache miss the task gets the view, the URL, the displayed name, whether the URL is a
    // name search, and the row position.
    new ArtistAvatarTask(this.context, holder.image, coverUrl, holder.name.getText().toString().trim(), searchByName).execute(new Integer[] { Integer.valueOf(position) });
  }
  
  public List<KeySlot> getPresets()
  {
    return this.presets;
  }
  
  public void setListener(OnPresetClickListener listener)
  {
    this.listener = listener;
  }
  
  public void setPresets(List<KeySlot> presets)
  {
    this.presets = presets;
    // Unlike the plain setters of the other adapters here, this one refreshes the list at once.
    notifyDataSetChanged();
  }
  
  @Override
  public int getCount()
  {
    // A null list counts as empty.
    if (this.presets == null) {
      return 0;
    }
    return this.presets.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return Integer.valueOf(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    PresetHolder2 holder;
    if (convertView == null)
    {
      holder = new PresetHolder2(this);
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_key_preset_view, null);
      holder.image = ((ImageView)convertView.findViewById(R.id.vpreset_img));
      holder.index = ((TextView)convertView.findViewById(R.id.vpreset_index));
      holder.name = ((TextView)convertView.findViewById(R.id.vpreset_name));
      holder.itemView = convertView;
      convertView.setTag(holder);
    }
    else
    {
      holder = (PresetHolder2)convertView.getTag();
    }
    KeySlot preset = this.presets.get(position);
    holder.index.setText(this.indexes[position]);
    // Clearing the tag first stops a recycled view from matching a URL left over from its previous
    // row.
    holder.image.setTag("");
    // A slot is empty only when its name is blank and it has no non-blank picture URL; a blank
    // name with a picture URL still goes through both bind steps and shows an empty name.
    if ((preset.name.trim().length() == 0) && ((preset.picUrl == null) || (preset.picUrl.trim().length() == 0)))
    {
      holder.name.setText("");
      holder.image.setImageResource(R.drawable.icon_preset_empty_bg);
    }
    else
    {
      bindPresetName(preset.name, holder);
      bindPresetCover(preset, holder, position);
    }
    // The listener is replaced on each bind so a recycled row reports its current position.
    holder.itemView.setOnClickListener(new PresetClickListener(this, position));
    return convertView;
  }
}
