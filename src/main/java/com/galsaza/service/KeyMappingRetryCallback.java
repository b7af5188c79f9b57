/*
 * Continues a chain after an earlier queue step. On success it calls controller.setKeyMapping with
 * the stored list and hands on the original callback, which then hears the final result. On
 * failure it prints the stack trace and forwards the throwable if a callback exists.
 */
package com.galsaza.service;

import java.util.List;

class KeyMappingRetryCallback implements ActionInvocationCallback {
	
	final List keyMappingList;
	final ActionInvocationCallback callback;
	final UpnpPlayController controller;
	
	KeyMappingRetryCallback(UpnpPlayController controller, List queueItemList, ActionInvocationCallback callback)
      {
         this.controller = controller;
         this.keyMappingList = queueItemList;
         this.callback = callback;
      }

      @Override
      public void onFailure(Throwable throwable)
      {
         throwable.printStackTrace();
         if(callback != null)
            callback.onFailure(throwable);
      }

      @Override
      public void onSuccess(org.teleal.cling.model.action.ActionInvocation response) {
        controller.setKeyMapping(keyMappingList, callback);
      }
   }
