// The app maker's own parser of the Pandora account queue (BrowseQueue Pandora).
package org.teleal.cling.support.c.a.b.c;

import android.util.Log;

import org.w3c.dom.Element;

public class a {

    public static org.teleal.cling.support.c.a.b.d.c a(String xml) {
        org.teleal.cling.support.c.a.b.d.c account = new org.teleal.cling.support.c.a.b.d.c();
        try {
            Element root = org.teleal.cling.support.c.a.b.a.b.root(xml);
            Element info = org.teleal.cling.support.c.a.b.a.b.child(root, "ListInfo");
            account.source = org.teleal.cling.support.c.a.b.a.b.text(root, "ListName");
            account.name = account.source;
            account.account = org.teleal.cling.support.c.a.b.a.b.text(info, "Login_username");
            account.password = org.teleal.cling.support.c.a.b.a.b.text(info, "Login_password");
            account.proxy = org.teleal.cling.support.c.a.b.a.b.text(info, "Http_proxy");
            String status = org.teleal.cling.support.c.a.b.a.b.text(info, "LoginStatus");
            account.status = status.length() == 0 ? "0" : status;
        } catch (Exception e) {
            Log.w("PlayQueue", "Bad Pandora account queue: " + e);
        }
        return account;
    }
}
