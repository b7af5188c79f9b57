/*
 * Offers a device name picker without a title bar, with a hint naming the device being renamed.
 * initViews reads the preset alias array and calls loadAliases, which merges device names from the
 * slave registry and the device cache with the presets and binds them to a new AliasListAdapter.
 * applyAlias renames a device, persists it through DeviceAliasDao and copies the name into the
 * cached children's routerAlias. onResume rebuilds the hint each time the page returns, and
 * ActivityStack tracks the activity from onCreate to onDestroy.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

public class AliasSettingNoTitleActivity extends Activity {
	String[] aliasNames;

	DeviceAliasDao deviceStore = new DeviceAliasDao();
	ListView listView;
	AliasListAdapter adapter;
	RelativeLayout addAliasBox;
	
	TextView hintText;
	AliasEditDialog aliasDialog;
	
	AliasChangeListener adapterListener = new AliasSettingNoTitleUpdateListener(this);
	
	/**
	 * An empty alias or a null device is ignored. The stored row is found by the old name, the
	 * children by the device's uuid (their router).
	 */
	final void applyAlias(String newAlias, DeviceItem device) {
		if(!newAlias.equals("") && device != null){
			String oldName = device.deviceName;
			device.deviceName = newAlias;
			// oldName is read before the assignment so updateAlias still receives the previous
			// name.
			deviceStore.updateAlias(oldName, device);

			List<DeviceItem> items = DeviceCache.getInstance().getDevicesByParent(device.uuid);
			for (int i = 0; i < items.size(); i++) {
				DeviceItem one = items.get(i);
				one.routerAlias = newAlias;
			}
		}
	}
	/**
	 * Finishes through ActivityStack, then sets the slide-left transition for the exit.
	 */
	final void closeWithAnimation(){
		ActivityStack.getInstance().finishActivity(this);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
			
	public void initViews() {
		hintText = (TextView) findViewById(R.id.vdevice_select_namedhint);		
		listView = (ListView) findViewById(R.id.vlist);
		addAliasBox = (RelativeLayout) findViewById(R.id.valias_adderbox);
		
		// aliasNames must be loaded before loadAliases, which reads it.
		aliasNames = this.getResources().getStringArray(R.array.dev_alias);
		
		loadAliases();
	}

	private void loadAliases() {
		Set<String> hash = new HashSet<String>(20);
		Set<String> sstr = new TreeSet<String>();
		
		List<DeviceItem> devices0 = SlaveDeviceRegistry.getInstance().copyAllDevices();
		DeviceItem[] devices = DeviceCache.getInstance().getAllDevices().toArray(new DeviceItem[0]);
				
		// An entry that throws, such as one with a null deviceName, is dropped by the empty catch;
		// blank names are skipped and duplicates collapse in both sets.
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
		
		// Presets enter only the choice set, so they are never marked as used.
		for(int i = 0; i < aliasNames.length; i ++){
			hash.add(aliasNames[i]);
		}

		List<String> nameList = new ArrayList();
		Map<String, Boolean> nameMap = new HashMap();
		Vector<String> mDataList = new Vector<String>(20);
	
		
		nameList.addAll(sstr);
		// No sort follows, so the choice list keeps HashSet iteration order; only nameList, copied
		// from a TreeSet, is alphabetical.
		mDataList.addAll(hash);
		
		for(String item:hash){
			nameMap.put(item, false);
		}
		
		adapter = new AliasListAdapter(this);
		
		adapter.setAliasNames(mDataList);
		adapter.setCheckedMap(nameMap);
		adapter.setUsedNames(nameList);
		adapter.setAliasChangeListener(adapterListener);
		
		listView.setAdapter(adapter);
	}

	public void setListeners() {
		addAliasBox.setOnClickListener(new AliasSettingNoTitleDialogClickListener(this));
		listView.setOnItemClickListener(new AliasSettingNoTitleItemClickListener(this));
	}
	
	
	public void setupDialog(){
		aliasDialog = new AliasEditDialog(this);
		aliasDialog.setInputListener(new AliasSettingNoTitleInputListener(this));
		
		ViewUtils.initViewTree((ViewGroup) getWindow().getDecorView());

		VolumeUtils.useMediaVolume(this);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_device_alias_config_new_notitle);

		initViews();
		setListeners();
		setupDialog();
		ActivityStack.getInstance().addActivity(this);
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

		// Requires WAApplication.instance.currentDevice to be set; a blank or all-space name falls
		// back to ssidName, so a name of two spaces shows the SSID instead.
		String uiname = WAApplication.instance.currentDevice.deviceName;
		if (uiname.trim().length() == 0) {
			uiname = WAApplication.instance.currentDevice.ssidName;
		}
		// The hint is the two string resources with the name between them, each join padded by two
		// spaces, rebuilt every time the page comes back to the foreground.
		hintText.setText(this.getString(R.string.dev_alias_edithint) + "  " + uiname + "  " + this.getString(R.string.dev_alias_edithint_named));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().remove(this);
	}
}
