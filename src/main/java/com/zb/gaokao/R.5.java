package com.zb.gaokao;

// Styleable attribute index constants and the int arrays that map each
// styleable to its attribute ids.
public final class R {

	/*
	 * Positions in these arrays are the "styleable attribute index" values
	 * referenced in code via constants such as
	 * CircleImageView_border_color.
	 */
	public static final class styleable {
		public static final int[] ActionSheet = {
			0x7f010088,
			0x7f010089,
			0x7f01008a,
			0x7f01008b,
			0x7f01008c,
			0x7f01008d,
			0x7f01008e,
			0x7f01008f,
			0x7f010090,
			0x7f010091,
			0x7f010092,
			0x7f010093
		};
		public static final int ActionSheet_actionSheetBackground = 0;
		public static final int ActionSheet_actionSheetPadding = 8;
		public static final int ActionSheet_actionSheetTextSize = 11;
		public static final int ActionSheet_cancelButtonBackground = 1;
		public static final int ActionSheet_cancelButtonMarginTop = 10;
		public static final int ActionSheet_cancelButtonTextColor = 6;
		public static final int ActionSheet_otherButtonBottomBackground = 4;
		public static final int ActionSheet_otherButtonMiddleBackground = 3;
		public static final int ActionSheet_otherButtonSingleBackground = 5;
		public static final int ActionSheet_otherButtonSpacing = 9;
		public static final int ActionSheet_otherButtonTextColor = 7;
		public static final int ActionSheet_otherButtonTopBackground = 2;
		public static final int[] ActionSheets = {
			0x7f010087
		};
		public static final int ActionSheets_actionSheetStyle = 0;
		public static final int[] CircleImageView = {
			0x7f01000a,
			0x7f01000b
		};
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
		public static final int[] CirclePageIndicator = {
			android.R.attr.orientation,
			android.R.attr.background,
			0x7f010049,
			0x7f01004a,
			0x7f01004b,
			0x7f01004c,
			0x7f01004d,
			0x7f01004e,
			0x7f01004f
		};
		public static final int CirclePageIndicator_android_background = 1;
		public static final int CirclePageIndicator_android_orientation = 0;
		public static final int CirclePageIndicator_centered = 2;
		public static final int CirclePageIndicator_fillColor = 3;
		public static final int CirclePageIndicator_pageColor = 4;
		public static final int CirclePageIndicator_radius = 5;
		public static final int CirclePageIndicator_snap = 6;
		public static final int CirclePageIndicator_strokeColor = 7;
		public static final int CirclePageIndicator_strokeWidth = 8;
		public static final int[] GifTextureView = {
			0x7f01007b,
			0x7f01007c
		};
		public static final int GifTextureView_gifSource = 0;
		public static final int GifTextureView_isOpaque = 1;
		public static final int[] GifView = {
			0x7f010079,
			0x7f01007a
		};
		public static final int GifView_freezesAnimation = 1;
		public static final int GifView_src = 0;
		public static final int[] Panel = {
			0x7f010071,
			0x7f010072,
			0x7f010073,
			0x7f010074,
			0x7f010075,
			0x7f010076,
			0x7f010077,
			0x7f010078
		};
		public static final int Panel_animationDuration = 0;
		public static final int Panel_closedHandle = 7;
		public static final int Panel_content = 3;
		public static final int Panel_handle = 2;
		public static final int Panel_linearFlying = 4;
		public static final int Panel_openedHandle = 6;
		public static final int Panel_position = 1;
		public static final int Panel_weight = 5;
		public static final int[] ProgressView = {
			0x7f01000f,
			0x7f010010,
			0x7f010011,
			0x7f010012,
			0x7f010013,
			0x7f010014,
			0x7f010015,
			0x7f010016,
			0x7f010017,
			0x7f010018,
			0x7f010019,
			0x7f01001a,
			0x7f01001b,
			0x7f01001c,
			0x7f01001d,
			0x7f01001e
		};
		public static final int ProgressView_barcolor = 8;
		public static final int ProgressView_barwidth = 9;
		public static final int ProgressView_botAngle = 12;
		public static final int ProgressView_botColor = 6;
		public static final int ProgressView_botRadius = 7;
		public static final int ProgressView_bottomColor = 5;
		public static final int ProgressView_maxProgress = 11;
		public static final int ProgressView_progress = 10;
		public static final int ProgressView_ringColor = 0;
		public static final int ProgressView_ringGap = 3;
		public static final int ProgressView_ringNum = 2;
		public static final int ProgressView_ringWidth = 1;
		public static final int ProgressView_textStr = 13;
		public static final int ProgressView_textStrColor = 15;
		public static final int ProgressView_textStrSize = 14;
		public static final int ProgressView_topColor = 4;
		public static final int[] ProgressWheel = {
			0x7f01001f,
			0x7f010020,
			0x7f010021,
			0x7f010022,
			0x7f010023,
			0x7f010024,
			0x7f010025,
			0x7f010026,
			0x7f010027,
			0x7f010028,
			0x7f010029,
			0x7f01002a,
			0x7f01002b
		};
		public static final int ProgressWheel_barColor = 3;
		public static final int ProgressWheel_barLength = 10;
		public static final int ProgressWheel_barWidth = 9;
		public static final int ProgressWheel_circleColor = 8;
		public static final int ProgressWheel_contourColor = 11;
		public static final int ProgressWheel_contourSize = 12;
		public static final int ProgressWheel_delayMillis = 7;
		public static final int ProgressWheel_rimColor = 4;
		public static final int ProgressWheel_rimWidth = 5;
		public static final int ProgressWheel_spinSpeed = 6;
		public static final int ProgressWheel_text = 0;
		public static final int ProgressWheel_textColor = 1;
		public static final int ProgressWheel_textSize = 2;
		public static final int[] PullToRefresh = {
			0x7f010050,
			0x7f010051,
			0x7f010052,
			0x7f010053,
			0x7f010054,
			0x7f010055,
			0x7f010056,
			0x7f010057,
			0x7f010058,
			0x7f010059,
			0x7f01005a,
			0x7f01005b,
			0x7f01005c,
			0x7f01005d,
			0x7f01005e,
			0x7f01005f,
			0x7f010060,
			0x7f010061,
			0x7f010062
		};
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int[] PullToZoomListView = {
			0x7f01000c,
			0x7f01000d,
			0x7f01000e
		};
		public static final int PullToZoomListView_isHeadParallax = 1;
		public static final int PullToZoomListView_listHeadView = 0;
		public static final int PullToZoomListView_listHeaderHeight = 2;
		public static final int[] RoundProgressBar = {
			0x7f01007d,
			0x7f01007e,
			0x7f01007f,
			0x7f010080,
			0x7f010081,
			0x7f010082,
			0x7f010083,
			0x7f010084,
			0x7f010085,
			0x7f010086
		};
		public static final int RoundProgressBar_lineLength = 7;
		public static final int RoundProgressBar_max = 5;
		public static final int RoundProgressBar_period = 6;
		public static final int RoundProgressBar_roundColor = 0;
		public static final int RoundProgressBar_roundProgressColor = 1;
		public static final int RoundProgressBar_roundRedius = 3;
		public static final int RoundProgressBar_roundWidth = 2;
		public static final int RoundProgressBar_style = 9;
		public static final int RoundProgressBar_textIsDisplayable = 8;
		public static final int RoundProgressBar_textLarge = 4;
		public static final int[] SlidingLayer = {
			0x7f01006d,
			0x7f01006e,
			0x7f01006f,
			0x7f010070
		};
		public static final int SlidingLayer_close_on_tapEnabled = 2;
		public static final int SlidingLayer_shadow_drawable = 0;
		public static final int SlidingLayer_shadow_width = 1;
		public static final int SlidingLayer_stickTo = 3;
		public static final int[] SlidingMenu = {
			0x7f01003b,
			0x7f01003c,
			0x7f01003d,
			0x7f01003e,
			0x7f01003f,
			0x7f010040,
			0x7f010041,
			0x7f010042,
			0x7f010043,
			0x7f010044,
			0x7f010045,
			0x7f010046,
			0x7f010047,
			0x7f010048
		};
		public static final int SlidingMenu_behindOffset = 3;
		public static final int SlidingMenu_behindScrollScale = 5;
		public static final int SlidingMenu_behindWidth = 4;
		public static final int SlidingMenu_fadeDegree = 11;
		public static final int SlidingMenu_fadeEnabled = 10;
		public static final int SlidingMenu_mode = 0;
		public static final int SlidingMenu_selectorDrawable = 13;
		public static final int SlidingMenu_selectorEnabled = 12;
		public static final int SlidingMenu_shadowDrawable = 8;
		public static final int SlidingMenu_shadowWidth = 9;
		public static final int SlidingMenu_touchModeAbove = 6;
		public static final int SlidingMenu_touchModeBehind = 7;
		public static final int SlidingMenu_viewAbove = 1;
		public static final int SlidingMenu_viewBehind = 2;
		public static final int[] SwipeBackLayout = {
			0x7f010035,
			0x7f010036,
			0x7f010037,
			0x7f010038,
			0x7f010039
		};
		public static final int SwipeBackLayout_edge_flag = 1;
		public static final int SwipeBackLayout_edge_size = 0;
		public static final int SwipeBackLayout_shadow_bottom = 4;
		public static final int SwipeBackLayout_shadow_left = 2;
		public static final int SwipeBackLayout_shadow_right = 3;
		public static final int[] SwipeListView = {
			0x7f010063,
			0x7f010064,
			0x7f010065,
			0x7f010066,
			0x7f010067,
			0x7f010068,
			0x7f010069,
			0x7f01006a,
			0x7f01006b,
			0x7f01006c
		};
		public static final int SwipeListView_swipeActionLeft = 8;
		public static final int SwipeListView_swipeActionRight = 9;
		public static final int SwipeListView_swipeAnimationTime = 1;
		public static final int SwipeListView_swipeBackView = 6;
		public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
		public static final int SwipeListView_swipeFrontView = 5;
		public static final int SwipeListView_swipeMode = 7;
		public static final int SwipeListView_swipeOffsetLeft = 2;
		public static final int SwipeListView_swipeOffsetRight = 3;
		public static final int SwipeListView_swipeOpenOnLongPress = 0;
		public static final int[] Switch = {
			0x7f01002c,
			0x7f01002d,
			0x7f01002e,
			0x7f01002f,
			0x7f010030,
			0x7f010031,
			0x7f010032,
			0x7f010033
		};
		public static final int Switch_switchMinWidth = 6;
		public static final int Switch_switchPadding = 7;
		public static final int Switch_switchTextAppearance = 5;
		public static final int Switch_textOff = 3;
		public static final int Switch_textOn = 2;
		public static final int Switch_thumb = 0;
		public static final int Switch_thumbTextPadding = 4;
		public static final int Switch_track = 1;
		public static final int[] SwitchTextAppearance = {
			android.R.attr.textSize,
			android.R.attr.typeface,
			android.R.attr.textStyle,
			android.R.attr.textColor,
			android.R.attr.textColorHighlight,
			android.R.attr.textColorHint,
			android.R.attr.textColorLink
		};
		public static final int SwitchTextAppearance_android_textColor = 3;
		public static final int SwitchTextAppearance_android_textColorHighlight = 4;
		public static final int SwitchTextAppearance_android_textColorHint = 5;
		public static final int SwitchTextAppearance_android_textColorLink = 6;
		public static final int SwitchTextAppearance_android_textSize = 0;
		public static final int SwitchTextAppearance_android_textStyle = 2;
		public static final int SwitchTextAppearance_android_typeface = 1;
		public static final int[] UnderlinePageIndicator = {
			android.R.attr.background,
			0x7f010006,
			0x7f010007,
			0x7f010008,
			0x7f010009
		};
		public static final int UnderlinePageIndicator_android_background = 0;
		public static final int UnderlinePageIndicator_fadeDelay = 2;
		public static final int UnderlinePageIndicator_fadeLength = 3;
		public static final int UnderlinePageIndicator_fades = 1;
		public static final int UnderlinePageIndicator_selectColor = 4;
		public static final int[] ViewPagerIndicator = {
			0x7f010000,
			0x7f010001,
			0x7f010002,
			0x7f010003,
			0x7f010004,
			0x7f010005
		};
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	}
}
