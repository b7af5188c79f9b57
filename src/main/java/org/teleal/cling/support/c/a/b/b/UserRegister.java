// The app maker's own PlayQueue code (vendor action UserRegister of urn:wiimu-com:serviceId:PlayQueue).
package org.teleal.cling.support.c.a.b.b;

import android.util.Log;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * The answer's Result output holds the new user id.
 */
public class UserRegister extends org.teleal.cling.controlpoint.ActionCallback {

    public UserRegister(Service service, String userName, String password) {
        super(new ActionInvocation(service.b("UserRegister")));
        a().a("UserName", userName);
        a().a("Password", password);
    }

    @Override
    public void a(ActionInvocation invocation) {
        Log.i("PlayQueue", "UserRegister success");
    }

    @Override
    public void a(ActionInvocation invocation, UpnpResponse response, String message) {
        Log.i("PlayQueue", "UserRegister failure: " + message);
    }
}
