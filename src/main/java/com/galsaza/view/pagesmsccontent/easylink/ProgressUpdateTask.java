/*
 * Runs on LinkConfigFragment's handler to move its progress wheel to the latest EasyLink progress
 * value and show the wheel's own percentage.
 */
package com.galsaza.view.pagesmsccontent.easylink;

class ProgressUpdateTask implements Runnable {
	final LinkingListener outer;
	final int progress;
	final int total;
	
	ProgressUpdateTask(LinkingListener outer, int progress, int total) {
		this.outer		= outer;
		this.progress	= progress;
		this.total		= total;
	}
	
	@Override
	public void run() {
		outer.owner.progressWheel.setProgressStardard(progress);
		int phoneProgress = (int)(progress * 100f / (total * 1f));
		int curProgress = outer.owner.progressWheel.currentProgress();
		
		// While the wheel still reads 0, its text is left unchanged.
		if (curProgress != 0) {
			outer.owner.progressWheel.setText(curProgress + "%");
		}
	}
}
