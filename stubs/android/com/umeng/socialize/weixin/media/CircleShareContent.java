package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the umeng social SDK: share content for WeChat moments.
 */
public class CircleShareContent extends BaseShareContent {
}
