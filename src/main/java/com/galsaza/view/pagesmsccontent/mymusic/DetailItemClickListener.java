/*
 * Handles taps in the detail list. A container opens a nested MusicDetailFragment for the same
 * device, and a playable item hands the whole visible list and the tapped position to
 * PlaybackHelper.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

import com.nie.showbox.R;
import com.galsaza.device.DidlNode;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.meta.Device;

class DetailItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    final MusicDetailFragment fragment;

    DetailItemClickListener(MusicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        DidlNode item = fragment.adapter.getItem(position);
        Device device = fragment.device;

        if (item.getIsContainer()) {

            // The device and item are set before the fragment is added because its browseContainer
            // reads both once its content is ready.
            MusicDetailFragment musicDetailFragment = new MusicDetailFragment();
            musicDetailFragment.setDetailItem(item);
            musicDetailFragment.setDevice(device);
            musicDetailFragment.setDetailTitle(item.asContainer().c());
            FragmentUtils.addFragment(fragment.getActivity(), R.id.vfrag,
                    musicDetailFragment, true);

        } else {

            item.asItem();

            // Copies every adapter row in display order, so position still points at the tapped
            // entry; tapping row 3 of 10 passes position 3, the fourth of the ten copied rows.
            List<DidlNode> items = new ArrayList();
            int count = fragment.adapter.getCount();
            int index = 0;
            while (index < count) {
                items.add(fragment.adapter.getItem(index));
                index++;
            }
            // With no device nothing is handed on; otherwise the detail title and an empty string
            // go along with the list.
            if (fragment.device != null) {
                com.galsaza.service.PlaybackHelper.playSegmentWrapped(
                        fragment.device.d().b(), fragment.title, "", items, position);
            }

        }

    }
}
