/*
 * Attaches the adapter that ApListCallback built to the fragment's AP list view; ApListCallback
 * posts it to run on the UI thread.
 */
package com.galsaza.view.pagesmsccontent.easylink;

/**
 * 更新适配器
 */
class AdapterUpdateRunnable implements Runnable {
    final ApListCallback callback;
    
    AdapterUpdateRunnable(ApListCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        callback.parent.fragment.apListView.setAdapter(callback.parent.fragment.adapter);
    }
}
