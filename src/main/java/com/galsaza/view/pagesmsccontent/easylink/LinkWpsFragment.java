/*
 * Shows the WPS instruction page with an animated picture. Back returns to LINK_STEP1 and next
 * moves to LINK_STEP3, both through LinkDeviceAddActivity.switchStep. onCreateView inflates the
 * layout once and looks up the views. onResume, which runs after it, chooses which of these views
 * are visible and starts the frame animation.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;

public class LinkWpsFragment extends LinkBaseFragment{
	
	private View rootView = null;
	
	private TextView pressWpsText = null;
	
	private TextView belowTopText = null;
	
	private ImageView wpsGifImage = null;
	
	private ImageView wpsCenterGifImage = null;
	
	private View bottomBg = null;
	
	private View topBg = null;

	@Override
	public void onBack() {
		super.onBack();
		LinkDeviceAddActivity addActivity = (LinkDeviceAddActivity) getActivity();
		addActivity.switchStep(LinkStep.LINK_STEP1);
	}
	
	@Override
	public void onNext() {
		super.onNext();
		LinkDeviceAddActivity addActivity = (LinkDeviceAddActivity) getActivity();
		addActivity.switchStep(LinkStep.LINK_STEP3);
	}
	
	public void initViews() {
		belowTopText = (TextView) rootView.findViewById(R.id.txt_belowtop_press_wps);
		pressWpsText = (TextView) rootView.findViewById(R.id.txt_press_wps);
		setPrevText(rootView, getString(R.string.easy_link_prev));
		setNextText(rootView, getString(R.string.easy_link_next));
		wpsGifImage = (ImageView) rootView.findViewById(R.id.img_WPS_gifpic);
		wpsCenterGifImage = (ImageView) rootView.findViewById(R.id.img_WPS_center_gifpic);
		bottomBg = rootView.findViewById(R.id.vimg_bottom_bg);
		topBg = rootView.findViewById(R.id.vimg_top_bg);
	}
	
	public void initListeners() {
		
	}
	
	public void initData() {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is reused on recreation and detached from any old parent first,
		// because a view cannot be added to two parents.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_link_wpsgif, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		
		initViews();
		initListeners();
		initData();
		bindNavButtons(rootView);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Only the text below the top bar and the centred animation stay visible; the other WPS
		// picture, the press-WPS text and both backgrounds are hidden.
		belowTopText.setVisibility(View.VISIBLE);
		pressWpsText.setVisibility(View.GONE);
		wpsGifImage.setVisibility(View.GONE);
		wpsCenterGifImage.setVisibility(View.VISIBLE);
		bottomBg.setVisibility(View.GONE);
		topBg.setVisibility(View.GONE);
		belowTopText.setTextColor(Color.WHITE);
		// The centre image's background must be an AnimationDrawable in the layout, or this cast
		// throws.
		AnimationDrawable anim = (AnimationDrawable)wpsCenterGifImage.getBackground();  
		// Set to loop rather than play once, so the animation keeps running for as long as the
		// page is shown.
		anim.setOneShot(false);
        anim.start()	;
	}
}
