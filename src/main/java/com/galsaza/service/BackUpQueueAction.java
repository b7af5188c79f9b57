/*
 * Sends a BackUpQueue request for one queue name and relays the result to an optional
 * ActionInvocationCallback. The one-argument a override logs the response and calls onSuccess. The
 * three-argument a override logs the error and calls onFailure with an Exception carrying it.
 * UpnpPlayController.backUpQueue builds this object and passes it to the control point.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.BackUpQueue;

   class BackUpQueueAction extends BackUpQueue {
      /**
       * May be null; both overrides check it before use, so a backup can be sent with no listener.
       */
      final ActionInvocationCallback callback;
      final UpnpPlayController controller;


      BackUpQueueAction(UpnpPlayController controller, Service service, String queueName, ActionInvocationCallback callback) {
         super(service, queueName);
         this.controller = controller;
         this.callback = callback;
      }

      @Override
      public void a(org.teleal.cling.model.action.ActionInvocation response) {
         Log.i("BackUpQueue", "BackUpQueue success:" + response.toString());
         if(this.callback != null)
            this.callback.onSuccess(response);
      }

      @Override
      public void a(org.teleal.cling.model.action.ActionInvocation response, org.teleal.cling.model.message.UpnpResponse error, String errorMsg) {
         Log.i("BackUpQueue", "BackUpQueue failed:" + error);
         if(this.callback != null)
            this.callback.onFailure(new Exception("BackUpQueue failed:"
         + error));
      }
   }
