package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one SongOptionAdapter row's icon and label.
 */
class SongOptionHolder
{
  ImageView icon;
  TextView label;
}
