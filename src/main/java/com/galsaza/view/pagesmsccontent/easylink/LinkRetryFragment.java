/*
 * Retry step screen that inherits all of LinkFailedFragment's behaviour unchanged.
 */
package com.galsaza.view.pagesmsccontent.easylink;

public class LinkRetryFragment extends LinkFailedFragment {
}
