// The app maker's own parser of the Douban account queue (BrowseQueue Douban).
package org.teleal.cling.support.c.a.b.b;

import android.util.Log;

import org.w3c.dom.Element;

/**
 * Builds the Douban account from a BrowseQueue Douban answer: ListName comes from the root
 * element, the sign-in fields from its ListInfo child.
 */
public class DoubanAccountParser {

    public static org.teleal.cling.support.c.a.b.d.b a(String xml) {
        org.teleal.cling.support.c.a.b.d.b account = new org.teleal.cling.support.c.a.b.d.b();
        try {
            Element root = org.teleal.cling.support.c.a.b.a.QueueParser.root(xml);
            Element info = org.teleal.cling.support.c.a.b.a.QueueParser.child(root, "ListInfo");
            account.source = org.teleal.cling.support.c.a.b.a.QueueParser.text(root, "ListName");
            account.account = org.teleal.cling.support.c.a.b.a.QueueParser.text(info, "Login_username");
            account.password = org.teleal.cling.support.c.a.b.a.QueueParser.text(info, "Login_password");
            account.name = org.teleal.cling.support.c.a.b.a.QueueParser.text(info, "UserName");
            account.userPicUrl = org.teleal.cling.support.c.a.b.a.QueueParser.text(info, "UserPicUrl");
            String status = org.teleal.cling.support.c.a.b.a.QueueParser.text(info, "LoginStatus");
            // An empty LoginStatus is taken as "0", the not-signed-in value, so isSignedIn stays
            // false.
            account.status = status.length() == 0 ? "0" : status;
        } catch (Exception e) {
            // A failure, such as text that does not parse, is only logged; fields not yet reached
            // keep their defaults, so status stays "0" and the caller still gets an account object
            // rather than null.
            Log.w("PlayQueue", "Bad Douban account queue: " + e);
        }
        return account;
    }
}
