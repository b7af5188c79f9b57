package com.galsaza.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one SearchResultAdapter2 row's views, filled once when the row is inflated.
 */
class SearchResultHolder
{
  View view;
  ImageView cover;
  Button moreButton;
  TextView title;
  TextView artist;
  TextView duration;
}
