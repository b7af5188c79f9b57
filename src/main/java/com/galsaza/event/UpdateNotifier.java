/*
 * Broadcasts update events to observers registered through java.util.Observable. Each notify
 * method wraps its type and data in a new UpdateEvent. Callers share one instance through
 * getInstance.
 */
package com.galsaza.event;

import java.util.Observable;

public class UpdateNotifier extends Observable
{
    public static UpdateNotifier getInstance()
    {
        return InstanceHolder.instance;
    }

    UpdateNotifier()
    {
    }

    private void notifyType(UpdateType type, Object data)
    {
        // Observable.notifyObservers does nothing unless the observable has first been marked
        // changed.
        setChanged();
        notifyObservers(new UpdateEvent(type, data));
    }

    public void notifyCover(Object data)
    {
        setChanged();
        notifyType(UpdateType.TYPE_UPDATE_COVER, data);
    }

    public void notifyCoverCommonBlurBg(Object data)
    {
        notifyType(UpdateType.TYPE_UPDATE_COVER_COMMON_BLURBG, data);
    }
}
