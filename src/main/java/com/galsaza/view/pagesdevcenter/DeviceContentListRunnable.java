package com.galsaza.view.pagesdevcenter;

import org.teleal.cling.support.c.a.c.KeySlot;

import java.util.ArrayList;
import java.util.List;

class DeviceContentListRunnable implements Runnable {

	final DeviceContentListCallback outer;
	final List<KeySlot> items;

	DeviceContentListRunnable(DeviceContentListCallback deviceContentListCallback, List<KeySlot> list) 
	{
		outer = deviceContentListCallback;
		items = list;
	}

	public void run() 
	{
		if (null != outer.activity.adapter) 
		{
			List<KeySlot> listSource = new ArrayList<KeySlot>();

			// An empty result shows six blank entries, a long one entries 1 to 6, any other the
			// entries as they came
			if (items.size() == 0) {
				for (int i = 0; i < 6; i++) {
					KeySlot item = new KeySlot();
					listSource.add(item);
				}
			} 
			else if (items.size() > 7) 
			{
				// The end index is exclusive, so this keeps six entries, the same count as the
				// blank case; subList is a view over items.
				listSource = items.subList(1, 7);
			}
			else
			{
				listSource = items;
			}

			outer.activity.adapter.setItems(listSource);
			// The adapter is re-set so the list rebuilds from the new items.
			outer.activity.deviceList.setAdapter(outer.activity.adapter);
		}
	}
}
