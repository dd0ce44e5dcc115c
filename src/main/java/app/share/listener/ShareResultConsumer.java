/*
 * Stateless singleton ErrorConsumer that reports each API error it receives through the static
 * ShareManager.onReportError. The private constructor keeps INSTANCE the only instance.
 */
package app.share.listener;

import app.api.ApiException;
import app.api.ErrorConsumer;

public final class ShareResultConsumer implements ErrorConsumer {
   public static final ShareResultConsumer INSTANCE = new ShareResultConsumer();
   private  ShareResultConsumer() {
   }
   @Override
   public final void onApiError(ApiException error) throws Exception {
      ShareManager.onReportError(error);
   }
}
