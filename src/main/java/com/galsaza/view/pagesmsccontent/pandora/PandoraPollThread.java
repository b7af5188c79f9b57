package com.galsaza.view.pagesmsccontent.pandora;

// Reloads the station list every 3 seconds while the fragment is still loading.
class PandoraPollThread extends Thread {
	
	final PandoraFragment fragment;
	
	private boolean running = true;
	
	PandoraPollThread(PandoraFragment parent) {
		super();
		fragment = parent;
	}
	
	public void stopPolling() {
		running = false;
	}
	
	@Override
	public void run() {
		super.run();
		while(fragment.loading) {
			fragment.loadStations();
			try {
				sleep(3000);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
			// stopPolling takes effect only after the current query and sleep.
			if (!running) {
				return;
			}
		}
		stopPolling();
	}
}
