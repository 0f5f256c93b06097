/*
 * Shows a short toast from a string resource through the application context, but only when the
 * complaint reply is non-null.
 */
package com.quatalio.mars.module.setting;

import app.context.AppContext;
import app.callback.ResponseCallback;
import app.util.ToastUtil;

public final class ComplaintSubmitCallback implements ResponseCallback<String> {
   @Override
   public void onResponse(String response) {
      if (response != null) {
         ToastUtil.showShortResToast(AppContext.getContext(), 2131886644);
      }

   }
}
