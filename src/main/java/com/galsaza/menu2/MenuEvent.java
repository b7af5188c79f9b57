/*
 * Carries one MenuEventType plus an optional payload to MenuManager's observers; the payload's
 * runtime type depends on the event kind.
 */
package com.galsaza.menu2;

import java.io.Serializable;

public class MenuEvent implements Serializable {
    MenuEventType type;
    Object payload;

    public MenuEvent(MenuEventType type) {
        this.type = type;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public MenuEventType getType(){
         return type;
    }
}
