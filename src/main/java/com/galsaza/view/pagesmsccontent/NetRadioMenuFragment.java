/*
 * Shows the net-radio menu: a titled list built from menuItems, where every row gets the same icon
 * and is drawn by NetRadioAdapter. onCreateView inflates the layout and then calls onContentReady,
 * onStartLoad and onLoaded in that order, because onStartLoad attaches listeners to views that
 * onContentReady must already have looked up. Tapping the first row swaps the sub-menu fragment
 * into the vfrag container and records the swap on the back stack.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.NetRadioAdapter;
import com.galsaza.device.NamedValue;

import java.util.ArrayList;
import java.util.List;

public class NetRadioMenuFragment extends ListBaseFragment {
	View rootView9;
	ListView vlist;
	TextView vtitle;
	Button vback;
	Button vmore;
	
	/**
	 * Looks up the four views in rootView9, so it must run after inflation, then fills the list
	 * with one row per menuItems entry in array order.
	 */
	@Override
	public void onContentReady() {
		vlist = (ListView)rootView9.findViewById(R.id.vlist);
		vtitle = (TextView)rootView9.findViewById(R.id.vtitle);
		vback = (Button)rootView9.findViewById(R.id.vback);
		vmore = (Button)rootView9.findViewById(R.id.vmore);
		
		vtitle.setText(getString(R.string.title_netradio));
		
		List<NamedValue> list_item = new ArrayList<NamedValue>();
	
		for (int i = 0; i < menuItems.length; i++) {
			NamedValue item = new NamedValue(menuItems[i],
					R.drawable.select_icon_menu_netradio);
			list_item.add(item);
		}
		

		NetRadioAdapter adapter = new NetRadioAdapter(getActivity(), list_item);
		vlist.setAdapter(adapter);
	}
	
	@Override
	public void onStartLoad() {
		vmore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		// Hands the back button to the base class's back handling.
		setBackClickListener(vback);
		vlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				// A row's position equals its menuItems index, so only position 0 navigates and
				// the other six rows ignore taps.
				if (arg2 == 0) {
					FragmentManager fragmentManager = getActivity()
							.getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager
							.beginTransaction();
	
					NetRadioSubMenuFragment netRadio = new NetRadioSubMenuFragment();
					fragmentTransaction.replace(R.id.vfrag, netRadio);
					// Recording the replace lets a back press restore this menu in vfrag.
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();
				}
			}
			
		});
	}
		
	@Override
	public void onLoaded() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with no parent, and the fragment framework attaches the returned
		// view.
		rootView9 = inflater.inflate(R.layout.frag_menu_netradio, null);
		onContentReady();
		onStartLoad();
		onLoaded();
		return rootView9;
	}
	
	 @Override
	 public void setUserVisibleHint(boolean isVisibleToUser) {  
	      super.setUserVisibleHint(isVisibleToUser);  
	      // Logs each visibility change to standard output.
	      System.out.println("setUserVisibleHint :" + isVisibleToUser);  
	 }  
	    
	/**
	 * Row labels in display order; only index 0 is wired to navigation.
	 */
	public static final String[] menuItems = { "My radio", "My radio program",
			"The local radio station", "Music", "News", "Sports", "Talk show" };
}
