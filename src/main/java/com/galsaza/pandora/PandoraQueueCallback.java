/*
 * Callback for the queue list query: a name with the result, or the failure.
 */
package com.galsaza.pandora;

/** pandoraFM 回调函数
 * 
 *
 */
public interface PandoraQueueCallback{
    public void onSuccess(String name, org.teleal.cling.support.c.a.b.d.f arg0);
    public void onFailure(Throwable t);
}
