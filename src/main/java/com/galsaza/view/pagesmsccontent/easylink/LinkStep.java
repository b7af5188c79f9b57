package com.galsaza.view.pagesmsccontent.easylink;

/**
 * The step that user must complete while adding a new speaker.
 *
 */
public enum LinkStep {
	/**
	 * Each description is only stored and nothing here reads it, so steps are told apart by
	 * constant, never by text.
	 */
	LINK_STEP1("input pwd"),						/* Input wifi password */
	LINK_STEP2("show wps"),						/* show wps interface */
	LINK_STEP3("link right now"),					/* link during... */
	LINK_STEP4("link failed and retry"),
	LINK_OK("link successful"),							/* link successfully!*/
	LINK_OK_THEN_DEVICES_STATUS("link ok then access devices status"),
	LINK_RETRY("link retry"),
	LINK_FAILED("link failed"),
	LINK_DEVICES_SEARCH("device search for 2 seconds"),				/* Device searching */
	LINK_DEVICES_SETTING("device setting"),			/* Device setting */
	LINK_SET_CONNECT_NETWORK("setting connect network");		/* Setting the network for the device to connect to */
		
	private String description;
	
	private LinkStep(String description) {
		this.description = description;
	}
}
