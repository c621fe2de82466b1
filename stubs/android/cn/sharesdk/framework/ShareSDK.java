// Stand-in for the ShareSDK entry point (cn.sharesdk.framework); no QQ or WeChat client is here.
package cn.sharesdk.framework;

import java.util.HashMap;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();
    /**
     * testUsers and shareCompleted are test hooks that ShareSDK does not have; setTestUser and
     * setTestShareCompleted set them, and reset clears them.
     */
    private static final HashMap<String, String[]> testUsers = new HashMap<>();
    private static boolean shareCompleted;

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    /** 测试用：让该平台的授权/获取用户信息成功，返回这个用户 */
    public static synchronized void setTestUser(String platformName, String userId, String userName, String userIcon) {
        testUsers.put(platformName, new String[]{userId, userName, userIcon});
    }

    /** 测试用：让分享成功 */
    public static synchronized void setTestShareCompleted(boolean completed) {
        shareCompleted = completed;
    }

    public static synchronized void reset() {
        platforms.clear();
        testUsers.clear();
        shareCompleted = false;
    }

    static synchronized String[] testUser(String platformName) {
        return testUsers.get(platformName);
    }

    static synchronized boolean isShareCompleted() {
        return shareCompleted;
    }
}
