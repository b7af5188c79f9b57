/*
 * Writes device aliases (uuid, name, SSID) to the tb_alias_device table of the application's
 * shared SQLite database, passing values as bound parameters.
 */
package com.galsaza.command;

import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;

public class DeviceAliasDao {

	SQLiteDatabase database;

	public DeviceAliasDao() {
		database = WAApplication.instance.database;
	}

	public void insertAlias(DeviceItem item) {
		database.execSQL("insert into tb_alias_device(devuuid,devname,devssid)values(?,?,?)", new Object[] {
				item.uuid, item.deviceName, item.ssidName });
	}

	/**
	 * Rows are matched by their current name, so every row named originName is updated. item.uuid
	 * is not used.
	 */
	public void updateAlias(String originName, DeviceItem item) {
		database.execSQL("update tb_alias_device set devssid=?,devname=? where devname=?",
				new Object[] { item.ssidName,item.deviceName, originName });
	}
	
}
