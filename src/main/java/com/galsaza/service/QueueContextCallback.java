/*
 * Handles the getQueueContext reply the same way PlaylistCallback does: the QueueContext value
 * becomes a slot list for the caller, and any error along the way is reported as a failure.
 */
package com.galsaza.service;

final class QueueContextCallback implements ActionInvocationCallback {
    final QueueListCallback callback;

    QueueContextCallback(QueueListCallback callback) {
        this.callback = callback;
    }

    public void onFailure(Throwable failure) {
        if (this.callback != null) this.callback.onFailure(failure);
    }

    public void onSuccess(org.teleal.cling.model.action.ActionInvocation response) {
        // With a null caller, both success and failure are silently dropped.
        if (this.callback != null) try {
            this.callback.onSuccess(org.teleal.cling.support.c.a.c.KeyMappingXml.a(response.b().get("QueueContext").toString()));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e);
        }
    }
}
