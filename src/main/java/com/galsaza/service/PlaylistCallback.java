/*
 * Reply handler for a key-mapping read: the action's QueueContext value goes through
 * KeyMappingXml, and the resulting slot list goes to the caller. With no caller, the reply is
 * ignored.
 */
package com.galsaza.service;

final class PlaylistCallback implements ActionInvocationCallback {
    final QueueListCallback callback;

    PlaylistCallback(QueueListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable error) {
        if (this.callback != null) this.callback.onFailure(error);
    }

    @Override
    public void onSuccess(org.teleal.cling.model.action.ActionInvocation response) {
        if (this.callback != null) {
            try {
                this.callback.onSuccess(org.teleal.cling.support.c.a.c.KeyMappingXml.a(response.b().get("QueueContext").toString()));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // Errors from reading or converting QueueContext, and any thrown by the caller's
                // own onSuccess, are printed and reported through onFailure.
                onFailure(e);
            }
        }
    }
}
