package common.base.app.social.im.ui;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.social.im.ui.ChatActivity;

/**
 * Error callback of ChatActivity's voice message request: toasts the message on ChatActivity.
 */
public final class ChatErrorHandler implements OnError {
    private final ChatActivity host;

    public ChatErrorHandler(ChatActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        error.show(host);
    }
}
