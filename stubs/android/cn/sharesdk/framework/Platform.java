// Stand-in for ShareSDK's platform (cn.sharesdk.framework): without a client, sign-in and sharing report an error.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    /**
     * Empty in this stub; ShareSDK uses the flag to turn client single sign-on off.
     */
    public void SSOSetting(boolean disable) {
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    /**
     * The params are ignored; only ShareSDK.setTestShareCompleted decides success.
     */
    public void share(ShareParams params) {
        if (ShareSDK.isShareCompleted()) {
            deliver(ACTION_SHARE, new HashMap<String, Object>(), null);
        } else {
            deliver(ACTION_SHARE, null, new Exception("未安装客户端"));
        }
    }

    /**
     * Succeeds only for a user set by ShareSDK.setTestUser; ShareSDK signs in through the client
     * or a web page.
     */
    private void signIn(int action) {
        String[] user = ShareSDK.testUser(name);
        if (user == null) {
            deliver(action, null, new Exception("未安装客户端"));
            return;
        }
        db.userId = user[0];
        db.userName = user[1];
        db.userIcon = user[2];
        HashMap<String, Object> res = new HashMap<>();
        res.put("userId", user[0]);
        res.put("userName", user[1]);
        res.put("userIcon", user[2]);
        deliver(action, res, null);
    }

    private void deliver(final int action, final HashMap<String, Object> res, final Throwable error) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    l.onError(Platform.this, action, error);
                } else {
                    l.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    public static class ShareParams {
        private int shareType;
        private String url;
        private String title;
        private String text;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
