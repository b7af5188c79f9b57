/*
 * Caches one PresetAdapter2 row's views: the picture, the index label, the name label and the
 * row's root view.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class PresetHolder2
{
  ImageView image;
  TextView index;
  TextView name;
  View itemView;
  final PresetAdapter2 adapter;
  
  PresetHolder2(PresetAdapter2 adapter)
  {
    this.adapter = adapter;
  }
}
