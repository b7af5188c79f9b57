/*
 * Lets the EasyLink receiver start a device search through the application's UPnP service;
 * LinkConfigFragment installs it before EasyLink starts.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import com.androidwiimusdk.library.smartlinkver2.IEasylinkSearchExecutor;
import com.galsaza.app.WAApplication;

import org.teleal.cling.android.AndroidUpnpService;

/**
 * Defines EasyLink searching method.
 *
 */
class EasylinkSearchExecutor implements IEasylinkSearchExecutor {
	final LinkConfigFragment	owner;
	
	EasylinkSearchExecutor(LinkConfigFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void executeEasylinkSearch() {
		AndroidUpnpService upnpService = WAApplication.instance.upnpService;
		// When the application has no UPnP service set, the search request is dropped without
		// effect.
		if (upnpService != null) {
			upnpService.b().a(new org.teleal.cling.model.message.header.RootDeviceHeader());
		}
	}
}
