/*
 * Sends DeleteQueue for one queue name and relays the outcome to an ActionInvocationCallback.
 * UpnpPlayController.deleteQueue passes step callbacks here, so a finished delete can start the
 * next step of a key-mapping sync. Success calls onSuccess; failure calls onFailure with an
 * Exception built from the UpnpResponse.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.meta.Service;

    class DeleteQueueAction extends org.teleal.cling.support.c.a.DeleteQueue {
      final ActionInvocationCallback callback;
      final UpnpPlayController controller;


      DeleteQueueAction(UpnpPlayController controller, Service service, String queueName, ActionInvocationCallback callback) {
         super(service, queueName);
         this.controller = controller;
         this.callback = callback;
      }

      @Override
      public void a(org.teleal.cling.model.action.ActionInvocation response) {
         Log.i("DeleteQueue", "DeleteQueue success:" + response.toString());
         // This path has no null check on callback, so callers must supply one; every deleteQueue
         // caller in UpnpPlayController passes a new step callback.
         callback.onSuccess(response);
      }

      @Override
      public void a(org.teleal.cling.model.action.ActionInvocation response, org.teleal.cling.model.message.UpnpResponse error, String errorMsg) {
         Log.i("DeleteQueue", "DeleteQueue failed:" + error);
         if(callback != null) {
            callback.onFailure(new Exception("BackUpQueue failed:"
        + error));
         }
      }
   }
