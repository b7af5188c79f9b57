/*
 * Caches one row's cover, title and more-button views so recycled rows skip findViewById.
 */
package com.galsaza.pandora;

import android.widget.ImageView;
import android.widget.TextView;

class PandoraViewHolder{
    final PandoraBrowseAdapter adapter;
    
    PandoraViewHolder(PandoraBrowseAdapter adapter){
        this.adapter = adapter;
    }
    
    ImageView cover;
    TextView title;
    ImageView more;
}
