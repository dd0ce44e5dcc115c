/*
 * Stores access credentials from a JSON response in shared static fields: when all four keys are
 * present it saves them, notifies the session cleaner and then dispatches status 0; otherwise, or
 * on any exception, it nulls the key strings and dispatches status 1.
 */
package trace.ipc;

import org.json.JSONObject;

// 访问证书
public final class AccessCredentials implements JsonRequest.ResultCallback
{

    public static String accessKey;
    public static long expireTime;
    public static String secretKey;
    public static String token;

    // 清除保存秘钥
    public static void clearCredentials()
    {
        accessKey = null;
        secretKey = null;
        token = null;
    }

    @Override
    public final void onEmpty()
    {
    }

    @Override
    public final void onResult(JSONObject jsonInfo)
    {
        boolean success;
        try{
            // Every key is checked up front, so a response missing any of them is rejected before
            // a field is written.
            success = jsonInfo.has("access_key") && jsonInfo.has("expire_time") && jsonInfo.has("secret_key") && jsonInfo.has("token");
            if (success)
            {
                accessKey = jsonInfo.getString("access_key");
                expireTime = jsonInfo.getLong("expire_time");
                secretKey = jsonInfo.getString("secret_key");
                token = jsonInfo.getString("token");
                SessionCleaner.onCredentialsUpdated();
                EventDispatcher.getInstance().notifyStatus(0);
            }
            else
            {
                clearCredentials();
                EventDispatcher.getInstance().notifyStatus(1);
            }
        }
        catch(Exception exception)
        {
            // A value of the wrong type thrown partway through assignment also lands here, wiping
            // the strings already written.
            clearCredentials();
            EventDispatcher.getInstance().notifyStatus(1);
        }
    }

}
