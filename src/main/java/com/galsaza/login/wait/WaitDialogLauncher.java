/*
 * Shows the please-wait message on the given context, which must be an Activity. It then starts a
 * LoginWaitThread that hides the message and reports the device's internet state to the callback.
 */
package com.galsaza.login.wait;

import android.app.Activity;
import android.content.Context;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.wait.WaitCallback;
import com.galsaza.device.DeviceItem;

/**
 * 显示等待框并启动设备联网状态查询
 */
public class WaitDialogLauncher {

	public static void show(Context context, DeviceItem device, WaitCallback callback) {
		WAApplication.instance.showMessageOnUiThread((Activity) context, true, context.getString(R.string.pleasewait));
		
		//启动等待线程
		new LoginWaitThread(context, device, callback).start();
	}

}
