/*
 * Shows a one-row sub-menu in the same layout and under the same title as the net-radio menu,
 * which opens it by replacing itself. onCreateView inflates the layout, then bindViews fills the
 * list, bindListeners wires the buttons and loadData runs last, and the listeners need the views
 * that bindViews found. The back button pops the back stack to restore the page that added this
 * one.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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

/**
 * 
 * NetRadioSubMenuFragment: 子菜单.
 *
 */
public class NetRadioSubMenuFragment extends Fragment {
	View rootView;
	ListView vlist;
	TextView vtitle;
	Button vback;
	Button vmore;
	
	
	/**
	 * Must run after rootView is inflated; builds one NamedValue per menuItems entry, all sharing
	 * the net-radio icon, and hands them to NetRadioAdapter.
	 */
	public void bindViews() {
		vlist = (ListView)rootView.findViewById(R.id.vlist);
		vtitle = (TextView)rootView.findViewById(R.id.vtitle);
		vback = (Button)rootView.findViewById(R.id.vback);
		vmore = (Button)rootView.findViewById(R.id.vmore);
		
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
	
	public void bindListeners() {
		vmore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		vback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FragmentManager fm = getActivity().getSupportFragmentManager();
				// Pops the newest back-stack entry, undoing the replace that the menu recorded
				// when it opened this page.
				fm.popBackStack();
			}
		});
		
		vlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Row taps are received but have no effect.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					
			}
			
		});
	}
	
	public void loadData() {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_menu_netradio, null);
		bindViews();
		bindListeners();
		loadData();
		return rootView;
	}
	
	 @Override
	 public void setUserVisibleHint(boolean isVisibleToUser) {  
	      super.setUserVisibleHint(isVisibleToUser);  
	      System.out.println("setUserVisibleHint :" + isVisibleToUser);  
	 }  
	    
	/**
	 * The single row label; the list always has as many rows as this array has entries.
	 */
	public static final String[] menuItems = { "My radio" };
}
