package com.galsaza.service;

/**
 * Same handling as QueueContextCallback; used for a device picked by uuid rather than the current
 * controller.
 */
final class PlaylistCallback implements ActionInvocationCallback {
    final QueueListCallback callback;

    PlaylistCallback(QueueListCallback paramQueueListCallback) {
        this.callback = paramQueueListCallback;
    }

    @Override
    public void onFailure(Throwable paramThrowable) {
        if (this.callback != null) this.callback.onFailure(paramThrowable);
    }

    @Override
    public void onSuccess(org.teleal.cling.model.action.ActionInvocation paramServiceResponse) {
        if (this.callback != null) {
            // Exceptions from reading or parsing QueueContext are logged and reported through
            // onFailure.
            try {
                this.callback.onSuccess(org.teleal.cling.support.c.a.c.KeyMappingXml.a(paramServiceResponse.b().get("QueueContext").toString()));
                return;
            } catch (Exception localException) {
                localException.printStackTrace();
                onFailure(localException);
            }
        }
    }
}
