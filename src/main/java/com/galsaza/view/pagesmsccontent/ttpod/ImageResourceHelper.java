/*
 * Posts a ResourceImageTask for the given view and resource to the context's UI thread. A null
 * context does nothing, and a context that is not an Activity makes the cast throw.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

public class ImageResourceHelper {

	public static void setImageResourceOnUi(ImageView imageView, Context context, int resourceId) {
		if (context != null) {
			((Activity) context).runOnUiThread(new ResourceImageTask(resourceId, imageView, context));
		}
	}

}
