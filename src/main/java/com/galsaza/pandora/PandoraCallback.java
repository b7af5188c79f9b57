/*
 * Success-or-failure result callback used by the account backup flow.
 */
package com.galsaza.pandora;

/** 
 * pandoraFM 回调函数
 * 
 *
 */
public interface PandoraCallback {
    public void onSuccess(Object result);
    public void onFailure(Throwable t);
}
