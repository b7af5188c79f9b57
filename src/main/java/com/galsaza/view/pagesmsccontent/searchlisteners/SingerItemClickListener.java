/*
 * Item-click listener that looks up the tapped row by its position in the adapter's singer list
 * and hands that record to SingerListFragment.openSinger.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.data.device.DeviceRecord;

class SingerItemClickListener implements AdapterView.OnItemClickListener{
    final SingerListFragment owner;

    SingerItemClickListener(SingerListFragment frag){
        owner = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        DeviceRecord deviceRecord = owner.adapter.getSingers().get(position);
        owner.openSinger(deviceRecord);
    }
}
