package com.umeng.socialize.media;

/**
 * Stand-in for the umeng social SDK: share content for QZone.
 */
public class QZoneShareContent extends BaseShareContent {
}
