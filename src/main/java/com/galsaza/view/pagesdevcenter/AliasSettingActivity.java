/*
 * Lets the user pick or type a new name for a device. initViews gathers candidate names from the
 * slave registry, the device cache and a string-array resource and hands them to an
 * AliasListAdapter, while the click, item, input and adapter listeners are helper objects built
 * with this activity. applyAlias renames the device, stores it through DeviceAliasDao and copies
 * the name into each cached child's routerAlias; openWpsAndFinish closes the WPS page and this
 * one. onResume picks the device to rename, and ActivityStack tracks the activity from onCreate to
 * onDestroy.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nie.showbox.R;
import com.galsaza.adapter.AliasChangeListener;
import com.galsaza.adapter.AliasListAdapter;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.command.DeviceAliasDao;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.utils.ViewUtils;
import com.galsaza.utils.VolumeUtils;
import com.galsaza.view.popup.AliasEditDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

public class AliasSettingActivity extends Activity {
	/**
	 * Static; it is overwritten from the application's current device on every onResume, unless
	 * the WPS page opened this one for the speaker it added.
	 */
	public static DeviceItem currentDevice;
	
	List<String> deviceNames = new ArrayList<String>();
	Map<String, Boolean> nameMap = new HashMap<String, Boolean>();
	String[] aliasNames;

	
	DeviceAliasDao deviceStore = new DeviceAliasDao();
	ListView listView;
	AliasListAdapter adapter;
	RelativeLayout addAliasBox;
	ImageView cancelButton;
	
	Vector<String> aliasList = new Vector<String>();
	
	AliasEditDialog aliasDialog;
	
	/**
	 * Stays "unknown" unless the launching intent carries a "fromWPS" extra; onResume compares it
	 * with the exact string "fromWPS".
	 */
	String fromWps="unknown";
	
	AliasChangeListener adapterListener = new AliasSettingUpdateListener(this);
	
	Handler handler = new Handler();
	
	/**
	 * An empty alias or a null device is ignored; newAlias itself must not be null. The stored row
	 * is found by the old name, the children by the device's uuid (their router).
	 */
	final void applyAlias(String newAlias, DeviceItem device) {
		if(!newAlias.equals("") && device != null){
			String oldName = device.deviceName;
			device.deviceName = newAlias;
			// oldName must be read before the assignment, otherwise both arguments would carry the
			// new alias.
			deviceStore.updateAlias(oldName, device);
			
			List<DeviceItem> items = DeviceCache.getInstance().getDevicesByParent(device.uuid);
			for (int i = 0; i < items.size(); i++) {
				DeviceItem one = items.get(i);
				one.routerAlias = newAlias;
			}
		}
	}

	/**
	 * Closes the WPS page first and then this one, with the slide-left transition.
	 */
	final void openWpsAndFinish(){
		ActivityStack.getInstance().finishActivity(SlaveSpeakerAddWPSActivity.class);
		ActivityStack.getInstance().finishActivity(this);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	View.OnClickListener cancelListener = new AliasSettingButtonClickListener(this);
			
	public void initViews() {
		cancelButton = (ImageView) findViewById(R.id.valias_editor_cancel);	
		listView = (ListView) findViewById(R.id.vlist);
		addAliasBox = (RelativeLayout) findViewById(R.id.valias_adderbox);
		
		aliasNames = this.getResources().getStringArray(R.array.dev_alias);
		
		Set<String> hash = new HashSet<String>(20);
		Set<String> sstr = new TreeSet<String>();
		
		List<DeviceItem> devices0 = SlaveDeviceRegistry.getInstance().copyAllDevices();
		DeviceItem[] devices = DeviceCache.getInstance().getAllDevices().toArray(new DeviceItem[0]);
				
		// Each entry sits in its own try, so one that throws, such as one with a null deviceName,
		// is skipped without ending the loop; empty names are left out and a name found in both
		// sources is kept once.
		for(int i = 0; i < devices0.size(); i ++){
			try{
				DeviceItem item = devices0.get(i);				
				if(item!=null&&item.deviceName.length()>0){
					sstr.add(item.deviceName);
					hash.add(item.deviceName);
				}
				
			}catch(Exception e){
				
			}
		}
		
		for(int i = 0; i < devices.length; i ++){
			try{
				DeviceItem item = devices[i];
				if(item!=null&&item.deviceName.length()>0){
					sstr.add(item.deviceName);
					hash.add(item.deviceName);
				}
				
			}catch(Exception e){
				
			}
		}
		
		// Preset names join only hash, so they are offered as choices but never counted as used.
		// Example: registry Kitchen, cache Kitchen and Bedroom, presets Kitchen and Lounge give
		// choices Bedroom, Kitchen, Lounge and used names Bedroom, Kitchen.
		for(int i = 0; i < aliasNames.length; i ++){
			hash.add(aliasNames[i]);
		}
		
		List<String> nameList = new ArrayList();
		// This local map, not the field of the same name, is what the adapter receives; every
		// choice starts unchecked.
		Map<String, Boolean> nameMap = new HashMap();
		Vector<String> mDataList = new Vector<String>(20);
		
		
		nameList.addAll(sstr);
		mDataList.addAll(hash);
		
		for(String item:hash){
			nameMap.put(item, false);
		}
		
		adapter = new AliasListAdapter(this);
		new AliasSettingStringComparator(this);
		// Sorted in natural order
		Collections.sort(mDataList, null);
		
		// The adapter gets the sorted choices, their checked flags and the used names in TreeSet
		// (alphabetical) order.
		adapter.setAliasNames(mDataList);
		adapter.setCheckedMap(nameMap);
		adapter.setUsedNames(nameList);
		adapter.setAliasChangeListener(adapterListener);
		
		listView.setAdapter(adapter);
	}

	public void setListeners() {
		cancelButton.setOnClickListener(cancelListener);
		addAliasBox.setOnClickListener(new AliasSettingDialogClickListener(this));
		listView.setOnItemClickListener(new AliasSettingItemClickListener(this));
	}
	
	
	public void setupDialog(){
		aliasDialog = new AliasEditDialog(this);
		aliasDialog.setInputListener(new AliasSettingInputListener(this));
		
		ViewUtils.initViewTree((ViewGroup) getWindow().getDecorView());

		VolumeUtils.useMediaVolume(this);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_device_rename);

		// initViews runs first because setListeners attaches to the views it finds; setupDialog
		// then builds the dialog and prepares the decor view.
		initViews();
		setListeners();
		setupDialog();
		ActivityStack.getInstance().addActivity(this);
		
		Intent intent = getIntent();
		if(intent!=null){
			if(intent.hasExtra("fromWPS")){
				fromWps=intent.getStringExtra("fromWPS");
				Log.e("hdremove", "fromWPS:"+fromWps);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:			
			// The back key is ignored on this page
			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
		
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		if (!fromWps.equals("fromWPS"))
			currentDevice = WAApplication.instance.currentDevice;
		if (currentDevice != null) {
			if (currentDevice.deviceName.trim().length() == 0) {
				String ssidName = currentDevice.ssidName;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().remove(this);
	}
}
