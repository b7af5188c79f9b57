/*
 * Restarts the add-device wizard at its first step and pushes it on the back stack. The owner's
 * activity must be a LinkDeviceAddActivity.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.view.View;

class AddDeviceClickListener implements View.OnClickListener {

    final DeviceSearchFragment owner;

    AddDeviceClickListener(DeviceSearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        ((LinkDeviceAddActivity) owner.getActivity()).switchStep(LinkStep.LINK_STEP1);
    }

}
