package com.galsaza.service;

import com.galsaza.device.DeviceProperty;

import java.util.Map;

class StatusResponseListener implements ActionResultCallback {
  
  final UpnpPlayController owner;
  StatusResponseListener(UpnpPlayController owner)
  {
    this.owner = owner;
  }

    @Override
    public void onSuccess(org.teleal.cling.model.action.ActionInvocation serviceResponse) {
        
       // Only a "Status" entry is read. Its string form goes to DeviceProperty.fromJson and the
       // result replaces the controller's devStatus; other keys and failures are ignored.
       Map out = serviceResponse.b();
       if(out.containsKey("Status"))
       {
           owner.deviceInfo.devStatus = DeviceProperty.fromJson(out.get("Status").toString());
           
       }
    }

    @Override
    public void onFailure(Throwable e) {
        
    }
}
