// The app maker's own parser of the Pandora account queue (BrowseQueue Pandora).
package org.teleal.cling.support.c.a.b.c;

import android.util.Log;

import org.w3c.dom.Element;

public class PandoraAccountParser {

    /**
     * The same walk as the Douban parser, but no user name field is read, so name repeats the
     * ListName, and Http_proxy fills proxy.
     */
    public static org.teleal.cling.support.c.a.b.d.c a(String xml) {
        org.teleal.cling.support.c.a.b.d.c account = new org.teleal.cling.support.c.a.b.d.c();
        try {
            Element root = org.teleal.cling.support.c.a.b.a.QueueParser.root(xml);
            Element info = org.teleal.cling.support.c.a.b.a.QueueParser.child(root, "ListInfo");
            account.source = org.teleal.cling.support.c.a.b.a.QueueParser.text(root, "ListName");
            account.name = account.source;
            account.account = org.teleal.cling.support.c.a.b.a.QueueParser.text(info, "Login_username");
            account.password = org.teleal.cling.support.c.a.b.a.QueueParser.text(info, "Login_password");
            account.proxy = org.teleal.cling.support.c.a.b.a.QueueParser.text(info, "Http_proxy");
            String status = org.teleal.cling.support.c.a.b.a.QueueParser.text(info, "LoginStatus");
            // An empty LoginStatus becomes "0", so isSignedIn is false.
            account.status = status.length() == 0 ? "0" : status;
        } catch (Exception e) {
            // Failures are logged and the partly filled account returned; fields not yet read keep
            // their defaults.
            Log.w("PlayQueue", "Bad Pandora account queue: " + e);
        }
        return account;
    }
}
