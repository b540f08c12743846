/*
 * Inherits all share-callback handling from Umeng's ShareCallbackActivity, adding no code.
 */
package com.game.fzysj.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity {

}
