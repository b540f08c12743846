/*
 * Inherits all WeChat callback handling from Umeng's WXCallbackActivity, adding no code.
 */
package com.game.fzysj.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
