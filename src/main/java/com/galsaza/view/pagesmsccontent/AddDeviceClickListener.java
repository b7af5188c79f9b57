package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.view.View;

import com.nie.showbox.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

final class AddDeviceClickListener implements View.OnClickListener {

    final DeviceChooserFragment fragment;

    AddDeviceClickListener(DeviceChooserFragment paramDeviceChooserFragment) {
        fragment = paramDeviceChooserFragment;
    }

    @Override
    public void onClick(View paramView) {
        Intent intent = new Intent(fragment.getActivity(), LinkDeviceAddActivity.class);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP (0x04000000). An existing instance of the add
        // screen is brought forward, and activities above it are closed.
        intent.addFlags(67108864);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.push_left_in, 0);
    }
}
