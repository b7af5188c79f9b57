/*
 * Opens a MusicDetailFragment for the device tapped in FolderDetailsFragment's list. The device at
 * the tapped position, a null DidlNode and a title taken from the device are set on the new
 * fragment before FragmentUtils.addFragment places it in the vfrag container.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

import com.nie.showbox.R;
import com.galsaza.device.DidlNode;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import org.teleal.cling.model.meta.Device;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final FolderDetailsFragment fragment;

    FolderItemClickListener(FolderDetailsFragment fdf) {
        super();
        fragment = fdf;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the copied device list directly, so list rows must match adapter
        // positions one for one.
        Device device = fragment.folderAdapter.getDevices().get(position);

        MusicDetailFragment location1 = new MusicDetailFragment();
        location1.setDevice(device);
        location1.setDetailItem((DidlNode) null);
        location1.setDetailTitle(device.d().b());
        FragmentUtils.addFragment(fragment.getActivity(), R.id.vfrag, location1, true);

    }

}
