package org.belnevio.ordermeal.view;

/**
 * MyViewPager 的页面适配器。
 * 接口与 support 库的 PagerAdapter 相同（包括以 View 为容器的 instantiateItem、destroyItem、
 * startUpdate、finishUpdate），直接沿用它的实现。
 */
public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {
}
