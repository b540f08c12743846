/*
 * Sets up the application process before any activity runs. It reads an integer platform type from
 * manifest meta-data and stores the matching platform info in the static
 * PlatformActivity.platformInfo field. It then registers social login and share keys with Umeng
 * and initializes the ad holder.
 */
package com.ralsator.legend.platform;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ralsator.GamePlatformInfo;
import com.ralsator.legend.TTAdManagerHolder;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class PlatformApplication extends Application {
    public void initWithManifest() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 when the FOX_PLATFORM key is absent, so a missing entry
            // resolves as platform type 0.
            int platform = info.metaData.getInt("FOX_PLATFORM");
            PlatformActivity.platformInfo = GamePlatformInfo.getPlatformInfoByType(platform);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so platformInfo is already set when later initialization and
        // activities read it.
        initWithManifest();
    }

    @Override
    public void onCreate() {
        super.onCreate();
         /*微信登录和分享*/
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        /*qq登录和分享*/
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        /*新浪微博登录和分享*/
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        // Called after every platform key is configured, so the share API starts with those
        // settings.
        UMShareAPI.get(this);
        /*巨量广告*/
        TTAdManagerHolder.init(this);
    }
}
