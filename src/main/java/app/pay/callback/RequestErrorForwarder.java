/*
 * Adapts an ErrorConsumer to the payment result callback: each API error it receives goes to
 * XMPay.forwardRequestError, together with the callback given at construction.
 */
package app.pay.callback;

import com.fenravel.xmhealth.social.pay.XMPay;
import com.fenravel.xmhealth.social.pay.comm.XMIPayResultCallBack;

import app.api.ApiException;
import app.api.ErrorConsumer;

public final class RequestErrorForwarder implements ErrorConsumer {
   public final XMIPayResultCallBack callback;
   public RequestErrorForwarder(XMIPayResultCallBack callback) {
      this.callback = callback;
   }
   @Override
   public final void onApiError(ApiException error) throws Exception {
      XMPay.forwardRequestError(this.callback, error);
   }
}
