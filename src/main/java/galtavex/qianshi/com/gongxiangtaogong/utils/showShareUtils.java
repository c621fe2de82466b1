/*
 * Shares a link with a title and text to WeChat Moments through ShareSDK, and reports success,
 * failure or cancel to the caller's listener.
 */
package galtavex.qianshi.com.gongxiangtaogong.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享工具
 */
public class showShareUtils {

    /** 以网页形式分享到微信朋友圈 */
    public static void showShareWeiFriends(Context context, String url, String title, String text,
                                           PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        // Set before share() so the callbacks for this share reach the given listener.
        platform.setPlatformActionListener(listener);
        Platform.ShareParams sp = new Platform.ShareParams();
        // The webpage type shares the URL as a link, with the title and text alongside it.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(url);
        sp.setTitle(title);
        sp.setText(text);
        platform.share(sp);
    }
}
