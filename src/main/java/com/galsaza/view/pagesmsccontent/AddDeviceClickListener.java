package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.view.View;

import com.nie.showbox.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

final class AddDeviceClickListener implements View.OnClickListener {

    final DeviceChooserFragment fragment;

    AddDeviceClickListener(DeviceChooserFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), LinkDeviceAddActivity.class);
        // An existing instance of the add screen is brought forward, and activities above it are
        // closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.push_left_in, 0);
    }
}
