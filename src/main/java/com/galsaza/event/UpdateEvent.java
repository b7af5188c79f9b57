/*
 * Event that pairs an UpdateType with an untyped payload. UpdateNotifier creates one for each
 * notification and hands it to its observers.
 */
package com.galsaza.event;

public class UpdateEvent
{
    private UpdateType type;
    private Object data;

    public UpdateEvent(UpdateType type, Object data)
    {
        this.type = type;
        this.data = data;
    }

    public UpdateType getType()
    {
        return this.type;
    }

    public Object getData()
    {
        return this.data;
    }
}
