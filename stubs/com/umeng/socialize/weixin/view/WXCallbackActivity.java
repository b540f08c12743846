// Stand-in for the share SDK's WeChat callback entry: it finishes once started.
package com.umeng.socialize.weixin.view;

import com.umeng.socialize.media.ShareCallbackActivity;

public class WXCallbackActivity extends ShareCallbackActivity {
}
