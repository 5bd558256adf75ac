package com.umeng.socialize.media;

/**
 * Stand-in for the umeng social SDK: share content for QQ.
 */
public class QQShareContent extends BaseShareContent {
}
