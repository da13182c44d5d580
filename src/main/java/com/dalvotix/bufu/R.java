package com.dalvotix.bufu;

public final class R {
	public static final class styleable {
		/** HeaderView attributes: headSize, defaultImg, shape */
		public static final int[] HeaderView = { 0x7f01003b, 0x7f01003c, 0x7f01003d };
		/**
		 * headSize
		 */
		public static final int HeaderView_headSize = 0;
		/**
		 * defaultImg
		 */
		public static final int HeaderView_defaultImg = 1;
		/**
		 * shape
		 */
		public static final int HeaderView_shape = 2;
		/** RoundImageView attributes: borderRadius, type */
		public static final int[] RoundImageView = {
			0x7f010000, 0x7f010001
		};
		/**
		 * borderRadius
		 */
		public static final int RoundImageView_borderRadius = 0;
		/**
		 * type
		 */
		public static final int RoundImageView_type = 1;
		/** BallBarView attributes<br>
			* <br>
			* centerButtonNum<br>
			* centerButtonDefault<br>
			* centerButtonLeftText<br>
			* centerButtonCenterText<br>
			* centerButtonRightText<br>
			* <br>
			* title<br>
			* titleColor<br>
			* leftDoh<br>
			* rightDoh<br>
			*<br>
			* leftSrc<br>
			* rightType<br>
			* rightSrc<br>
			* rightTwoSrc<br>
			* rightText
			*/
		public static final int[] BallBarView = {
			0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
			0x7f01000e, 0x7f01000f
		};
		/**
		 * centerButtonNum
		 */
		public static final int BallBarView_centerButtonNum = 0;
		/**
		 * centerButtonDefault
		 */
		public static final int BallBarView_centerButtonDefault = 1;
		/**
		 * centerButtonLeftText
		 */
		public static final int BallBarView_centerButtonLeftText = 2;
		/**
		 * centerButtonCenterText
		 */
		public static final int BallBarView_centerButtonCenterText = 3;
		/**
		 * centerButtonRightText
		 */
		public static final int BallBarView_centerButtonRightText = 4;
		/**
		 * title
		 */
		public static final int BallBarView_title = 5;
		/**
		 * titleColor
		 */
		public static final int BallBarView_titleColor = 6;
		/**
		 * leftDoh
		 */
		public static final int BallBarView_leftDoh = 7;
		/**
		 * rightDoh
		 */
		public static final int BallBarView_rightDoh = 8;
		/**
		 * leftSrc
		 */
		public static final int BallBarView_leftSrc = 9;
		/**
		 * rightType
		 */
		public static final int BallBarView_rightType = 10;

		/**
		 * rightSrc
		 */
		public static final int BallBarView_rightSrc = 11;
		/**
		 * rightTwoSrc
		 */
		public static final int BallBarView_rightTwoSrc = 12;
		/**
		 * rightText
		 */
		public static final int BallBarView_rightText = 13;
		
		/** BarView attributes
		 * title
		 * titleColor
		 * leftDoh
		 * rightDoh
		 * leftSrc
		 * rightType
		 * rightSrc
		 * rightTwoSrc
		 * rightText
		 */
		public static final int[] BarView = {
			0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
			0x7f01000d, 0x7f01000e, 0x7f01000f
		};
		/**
		 * title
		 */
		public static final int BarView_title = 0;
		/**
		 * titleColor
		 */
		public static final int BarView_titleColor = 1;
		/**
		 * leftDoh
		 */
		public static final int BarView_leftDoh = 2;
		/**
		 * rightDoh
		 */
		public static final int BarView_rightDoh = 3;
		/**
		 * leftSrc
		 */
		public static final int BarView_leftSrc = 4;
		/**
		 * rightType
		 */
		public static final int BarView_rightType = 5;

		/**
		 * rightSrc
		 */
		public static final int BarView_rightSrc = 6;
		/**
		 * rightTwoSrc
		 */
		public static final int BarView_rightTwoSrc = 7;
		/**
		 * rightText
		 */
		public static final int BarView_rightText = 8;
		/** ChatEditView tag attributes
		 * tagSize
         * tagColor
         * tagPaddingLeft
         * tagPaddingRight
         * tagPaddingTop
         * tagPaddingBottom
         * tagMarginLeft
         * tagMarginRight
         */
		public static final int[] ChatEditView = {
			0x7f010009, 0x7f01000a, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
			0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018
		};
		/**
		 * tagSize
		 */
		public static final int ChatEditView_tagSize = 2;
		/**
		 * tagBackground
		 */
		public static final int ChatEditView_tagBackground = 3;
		/**
		 * tagColor
		 */
		public static final int ChatEditView_tagColor = 4;
		/**
		 * tagPaddingLeft
		 */
		public static final int ChatEditView_tagPaddingLeft = 5;
		/**
		 * tagPaddingRight
		 */
		public static final int ChatEditView_tagPaddingRight = 7;
		/**
		 * tagPaddingTop
		 */
		public static final int ChatEditView_tagPaddingTop = 6;
		/**
		 * tagPaddingBottom
		 */
		public static final int ChatEditView_tagPaddingBottom = 8;
		/**
		 * tagMarginLeft
		 */
		public static final int ChatEditView_tagMarginLeft = 9;
		/**
		 * tagMarginRight
		 */
		public static final int ChatEditView_tagMarginRight = 10;
		/**leftDoh
		 * rightDoh
		 */
		public static final int ChatEditView_leftDoh = 0;
		public static final int ChatEditView_rightDoh = 1;
		/** Attributes that can be used with a CircleIndicator. */
        public static final int[] CircleIndicator = {0x7f010019, 0x7f01001a,
			0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e};

		/** CircleIndicator
		 *
		 *  ciRadius
		 *  ciMargin
		 *  ciBackground
		 *  ciSelected_background
		 * */
        public static final int CircleIndicator_ciRadius = 0;
        public static final int CircleIndicator_ciMargin = 1;
        public static final int CircleIndicator_ciBackground = 2;
        public static final int CircleIndicator_ciSelected_background = 3;
        public static final int CircleIndicator_ciGravity = 4;
        public static final int CircleIndicator_ciMode = 5;


        public static final int[] ClipImageView = new int[] {
        		0x7f01001f,//civHeight
        		0x7f010020,//civWidth
        		0x7f010021,//civTipText
        		0x7f010022,//civTipTextSize
        		0x7f010023,//civMaskColor
        		0x7f010024,//civClipPadding
        		};
        public static final int	ClipImageView_civHeight = 0;
        public static final int	ClipImageView_civWidth = 1;
        public static final int ClipImageView_civTipText = 2;
        public static final int ClipImageView_civTipTextSize = 3;
        public static final int ClipImageView_civMaskColor = 4;
        public static final int ClipImageView_civClipPadding = 5;
	    public static final int[] CustomDatePickerDialogScroller = new int[] {
            	0x7f010025, //textSizeMax
            	0x7f010026, //textSizeMin
            	0x7f010027, //visibleItems
            	0x7f010028, //firstAddedValue
            	0x7f010029, //lastAddedValue
            	0x7f01002a, //highTextColor
            	0x7f010049,//textColor
            };
	    public static final int CustomDatePickerDialogScroller_textSizeMax = 0;
	    public static final int CustomDatePickerDialogScroller_textSizeMin = 1;
	    public static final int CustomDatePickerDialogScroller_visibleItems = 2;
	    public static final int CustomDatePickerDialogScroller_firstAddedValue = 3;
	    public static final int CustomDatePickerDialogScroller_lastAddedValue = 4;
	    public static final int CustomDatePickerDialogScroller_highTextColor = 5;
	    public static final int CustomDatePickerDialogScroller_textColor = 6;
	    
	    public static final int[] DevelopGraduallyView = new int[] {
        	0x7f01002b,//topHeight
        	0x7f01002c,//topPadding
         }; 
        public static final int DevelopGraduallyView_topHeight = 0;
        public static final int DevelopGraduallyView_topPadding = 1;

        public static final int[] DigitalTextView = new int[] {
        	0x7f010040,//text
         };
        public static final int DigitalTextView_text = 0;
	    
        public static final int[] DragVideoLayout = new int[] {
            	0x7f01002d,//way
         };    
        public static final int DragVideoLayout_way = 0;
        
	    public static final int[] FadeProgressView = new int[] {
        	0x7f01002e,//total
        	0x7f01002f,//current
        	0x7f010030,//color
        	0x7f010031,//strokeWidth
         }; 
        public static final int FadeProgressView_total = 0;
        public static final int FadeProgressView_current = 1;
        public static final int FadeProgressView_color = 2;
        public static final int FadeProgressView_strokeWidth = 3;

	    public static final int[] FitImageView = new int[] {
        	0x7f010032,//fitWidth
        	0x7f010033,//fitHeight
        };
	    public static final int FitImageView_fitHeight = 1;
	    public static final int FitImageView_fitWidth = 0;
	    
	    public static final int[] FlashView = new int[] {
        	0x7f010034,//flashFileName
        	0x7f010035,//flashDir
        	0x7f010036,//defaultAnim
        	0x7f010037,//designDPI
        	0x7f010038,//loopTimes
        };    
	    public static final int FlashView_flashFileName = 0;
	    public static final int FlashView_flashDir = 1;
	    public static final int FlashView_defaultAnim = 2;
	    public static final int FlashView_designDPI = 3;
	    public static final int FlashView_loopTimes = 4;
        
        public static final int[] HeadImageView = new int[] {
        	0x7f010039,//roundSize
        	0x7f01003a,//plusV
        	0x7f010043, //margin
        	};
        public static final int	HeadImageView_roundSize = 0;
        public static final int	HeadImageView_plusV = 1;
        public static final int HeadImageView_margin = 2;
        public static final int[] FieryPKItem = new int[] {
        	0x7f010043,//margin
        	};
        public static final int FieryPKItem_margin = 0;
        
        public static final int[] TagTextView = new int[] {
        	0x7f010010,//tagSize
        	0x7f010012,//tagColor
        	0x7f010013,//tagPaddingLeft
        	0x7f010014,//tagPaddingTop
        	0x7f010015,//tagPaddingRight
        	0x7f010016,//tagPaddingBottom
        	0x7f010040
        	};
        
		public static final int	TagTextView_tagSize = 0;
		public static final int	TagTextView_tagColor = 1;
		public static final int	TagTextView_tagPaddingLeft = 2;
		public static final int	TagTextView_tagPaddingTop = 3;
		public static final int	TagTextView_tagPaddingRight = 4;
		public static final int	TagTextView_tagPaddingBottom = 5;
		public static final int	TagTextView_text = 6;
		
		public static final int[] KPSwitchPanelLayout = new int[] {
			0x7f01003f		
		};
		public static final int[] HeartPraise = new int[] {
			0x7f01003e		
		};
		public static final int HeartPraise_offsetLocation = 0;
		public static final int KPSwitchPanelLayout_ignore_recommend_height = 0;
		public static final int[] MenuBarItem = new int[] {
			0x7f010040,0x7f010041,0x7f010042
		};
		public static final int MenuBarItem_text = 0;
		public static final int MenuBarItem_leftImg = 1;
		public static final int MenuBarItem_leftPadding = 2;
		public static final int[] PLAItem = new int[] {
			0x7f010043,0x7f010044,0x7f010045,0x7f010046,0x7f010047,0x7f010048,0x7f010049
		};
		public static final int PLAItem_margin = 0;
		public static final int PLAItem_bottomMargin = 1;
		public static final int PLAItem_loveTopMargin = 2;
		public static final int PLAItem_loveRightMargin = 3;
		public static final int PLAItem_textLeftMargin = 4;
		public static final int PLAItem_textSize = 5;
		public static final int PLAItem_textColor = 6;
		public static final int[] PagerSlidingTabStrip = new int[] {
			0x7f01004a,
			0x7f01004b,
			0x7f01004c,
			0x7f01004d,
			0x7f01004e, 
			0x7f01004f, 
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
			0x7f010062, 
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
		public static final int PagerSlidingTabStrip_pstsDividerColor = 10;
		public static final int PagerSlidingTabStrip_pstsDividerWidth = 11;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 12;
		public static final int PagerSlidingTabStrip_pstsBackColor = 13;
		public static final int PagerSlidingTabStrip_pstsBackRadius = 14;
		public static final int PagerSlidingTabStrip_pstsBackHeight = 15;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 16;
		public static final int PagerSlidingTabStrip_pstsPaddingMiddle = 18;
		public static final int PagerSlidingTabStrip_pstsIndicatorRound = 3;
		public static final int PagerSlidingTabStrip_pstsIndicatorRadiuHeight = 4;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 8;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 9;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 19;
		public static final int PagerSlidingTabStrip_pstsTabMarginLeftRight = 20;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 17;
		public static final int PagerSlidingTabStrip_pstsTabBackground = 21;
		public static final int PagerSlidingTabStrip_pstsTabColorNormal = 22;
		public static final int PagerSlidingTabStrip_pstsTabColorPressed = 23;
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 1;
		public static final int PagerSlidingTabStrip_pstsTabTextSize = 24;
		public static final int PagerSlidingTabStrip_pstsTabTextStyle = 25;
		public static final int PagerSlidingTabStrip_pstsTabTextFontFamily = 28;
		public static final int PagerSlidingTabStrip_pstsIndicatorResource = 0;
		public static final int PagerSlidingTabStrip_pstsIndicatorPaddingLeft = 6;
		public static final int PagerSlidingTabStrip_pstsIndicatorPaddingRight = 7;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 2;
		public static final int PagerSlidingTabStrip_pstsTabTextAlpha = 27;
		public static final int PagerSlidingTabStrip_pstsDotColor = 29;
		public static final int PagerSlidingTabStrip_pstsDotTextColor = 30;
		public static final int PagerSlidingTabStrip_pstsDotTextSize = 31;
		public static final int PagerSlidingTabStrip_pstsDotLeftPadding = 32;
		public static final int PagerSlidingTabStrip_pstsDotRightPadding = 33;
		public static final int PagerSlidingTabStrip_pstsTabTextAllCaps = 26;
		public static final int PagerSlidingTabStrip_pstsTabTextSizeIsLarge = 34;
		public static final int PagerSlidingTabStrip_pstsIndicatorPaddingBottom = 5;
		public static final int[] PlayPngSurfaceView = new int[] {
			0x7f01006d,
			0x7f01006e,
			0x7f01006f, 
		};
		public static final int PlayPngSurfaceView_loop = 0;
		public static final int PlayPngSurfaceView_source = 1;
		public static final int PlayPngSurfaceView_scaleType = 2;
		public static final int[] PullToZoomView = new int[] {
			0x7f010070,
			0x7f010071,
			0x7f010072,
			0x7f010073, 
		};
		public static final int PullToZoomView_headerView = 0;
		public static final int PullToZoomView_contentView = 1;
		public static final int PullToZoomView_zoomView = 2;
		public static final int PullToZoomView_isHeaderParallax = 3;
		public static final int[] RadiusLinearLayout = new int[] {
			0x7f010074,
			0x7f010075, 
		};
		public static final int RadiusLinearLayout_direction = 1;
		public static final int RadiusLinearLayout_radius = 0;
		public static final int[] RefreshListView = new int[] {
			0x7f01007a
		};
		public static final int[] RefreshRecyclerView = new int[] {
			0x7f01007a, 0x7f01007b, 0x7f01007c
		};
		public static final int[] RecyclerView = new int[] {
			android.R.attr.orientation, android.R.attr.descendantFocusability, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079
		};
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 2;
		public static final int RecyclerView_spanCount = 3;
		public static final int RecyclerView_reverseLayout = 4;
		public static final int RecyclerView_stackFromEnd = 5;
		public static final int RecyclerView_android_descendantFocusability = 1;



		public static final int RefreshListView_state = 0;

		public static final int RefreshRecyclerView_state = 0;
		public static final int RefreshRecyclerView_showScrollBar = 1;
		public static final int RefreshRecyclerView_distanceRatio = 2;
		public static final int[] RippleView = new int[] {
			0x7f010030,
			0x7f01007d,
			0x7f01007e, 
		};
		public static final int RippleView_color = 0;
		public static final int RippleView_offsetX = 1;
		public static final int RippleView_offsetY = 2;

		public static final int[] RoundnessProgressBar = new int[] {
			0x7f010030,
			0x7f010031,
			0x7f01007f,
		};

		public static final int RoundnessProgressBar_color = 0;
		public static final int RoundnessProgressBar_strokeWidth = 1;
		public static final int RoundnessProgressBar_progressColor = 2;
		public static final int[] SeriesGiftView = new int[] {
			0x7f010080
		};
		public static final int SeriesGiftView_giftNum = 0;
		public static final int[] SurfaceRecordView = new int[] {
			0x7f010081,0x7f010082
		};
		public static final int[] SwipeRecyclerView = new int[] {
			0x7f010083,0x7f010084,0x7f010085
		};
		public static final int SwipeRecyclerView_scrollerDuration = 0;
		public static final int SwipeRecyclerView_autoOpenPercent = 1;
		public static final int SwipeRecyclerView_scrollerInterpolator = 2;
		public static final int SurfaceRecordView_goalHeight = 1;
		public static final int SurfaceRecordView_goalWidth = 0;
		public static final int[] SwitchButton = new int[] {
			0x7f010086, 0x7f010087, 0x7f010088, 0x7f010089, 0x7f01008a, 0x7f01008b,
			0x7f01008c, 0x7f01008d, 0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091,
			0x7f010092, 0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097
		};
		public static final int SwitchButton_sb_shadow_radius = 0;
		public static final int SwitchButton_sb_shadow_offset = 1;
		public static final int SwitchButton_sb_shadow_color = 2;
		public static final int SwitchButton_sb_uncheck_color = 3;
		public static final int SwitchButton_sb_checked_color = 4;
		public static final int SwitchButton_sb_border_width = 5;
		public static final int SwitchButton_sb_checkline_color = 6;
		public static final int SwitchButton_sb_checkline_width = 7;
		public static final int SwitchButton_sb_uncheckcircle_color = 8;
		public static final int SwitchButton_sb_uncheckcircle_width = 9;
		public static final int SwitchButton_sb_uncheckcircle_radius = 10;
		public static final int SwitchButton_sb_checked = 11;
		public static final int SwitchButton_sb_shadow_effect = 12;
		public static final int SwitchButton_sb_effect_duration = 13;
		public static final int SwitchButton_sb_button_color = 14;
		public static final int SwitchButton_sb_show_indicator = 15;
		public static final int SwitchButton_sb_background = 16;
		public static final int SwitchButton_sb_enable_effect = 17;
		public static final int[] TimeCountDownView = new int[] {
				0x7f010048, 
				0x7f010049, 
				0x7f010098, 
				0x7f010099, 
				0x7f01009a,
		};
		public static final int TimeCountDownView_textSize = 0;
		public static final int TimeCountDownView_textColor = 1;
		public static final int TimeCountDownView_bgColor = 2;
		public static final int TimeCountDownView_finishText = 3;
		public static final int TimeCountDownView_isShowBack = 4;
		public static final int TopicTextView_text = 0;
		public static final int TopicTextView_textColor = 2;
		public static final int TopicTextView_bmpPadding = 6;
		public static final int[] TopicTextView = new int[] {
			0x7f010040,
			0x7f010048,
			0x7f010049,
			0x7f01009b,
			0x7f01009c,
			0x7f01009d,
			0x7f01009e,
		};
		public static final int TopicTextView_textSize = 1;
		public static final int TopicTextView_paddingHeader = 3;
		public static final int TopicTextView_paddingFooter = 4;
		public static final int TopicTextView_workSpacing = 5;
		public static final int[] VideoLayout = new int[] {
			0x7f01009f, 0x7f0100a0, 0x7f0100a1
		};
		public static final int VideoLayout_layoutType = 0;
		public static final int VideoLayout_widthRatio = 1;
		public static final int VideoLayout_heightRatio = 2;
		public static final int VideoSnapSelector_paddingLeft = 0;
		public static final int VideoSnapSelector_paddingTop = 1;
		public static final int VideoSnapSelector_paddingRight = 2;
		public static final int VideoSnapSelector_paddingBottom = 3;
		public static final int VideoSnapSelector_lineWidth = 4;
		public static final int VideoSnapSelector_hotSpots = 5;
		public static final int[] VideoSnapSelector = new int[] {
			0x7f0100a2, 0x7f0100a3, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6, 
			0x7f0100a7,
		};
		
		public static final int[] WorksGridViewImage = new int[] {
			0x7f010043
		};
		public static final int WorksGridViewImage_margin = 0;
		public static final int[] LateralViewPager = {0x7f0100a3, 0x7f0100a5};
		public static final int LateralViewPager_paddingTop = 0;
		public static final int LateralViewPager_paddingBottom = 1;
	}
	public static final class style {
		public static final int ACPLDialog = 0x7f070006;
		public static final int BackNoBar = 0x7f070000;
		public static final int BackNoTitleBar = 0x7f070001;
		public static final int ChatEditDialog = 0x7f070007;
		public static final int Dialog = 0x7f070008;
		public static final int DialogCrossWindowAnim = 0x7f070009;
		public static final int DialogWindowAnim = 0x7f07000a;
		public static final int Dialogstyle = 0x7f07000b;
		public static final int FadeHideWindowAnim = 0x7f07000c;
		public static final int HeaderBtnStyle = 0x7f07000d;
		public static final int MyDialogStyle = 0x7f07000e;
		public static final int NoBar = 0x7f070002;
		public static final int NoBarTranslucentNavigation = 0x7f070003;
		public static final int NoTitleBar = 0x7f070004;
		public static final int NotBackDialog = 0x7f07000f;
		public static final int PlayactSubTitleStyle = 0x7f070010;
		public static final int PopupAnimation = 0x7f070011;
		public static final int SelectPatternAnim = 0x7f070012;
		public static final int SelectPatternDialog = 0x7f070013;
		public static final int TaskDialog = 0x7f070014;
		public static final int Theme_UMDefault = 0x7f070015;
		public static final int Theme_UMDialog = 0x7f070016;
		public static final int TranslucentBar = 0x7f070005;
		public static final int UmengShareTranslucent = 0x7f070017;
		public static final int VideoDetailBtnStyle = 0x7f070018;
		public static final int Widget_SeekBar_Normal = 0x7f070019;
		public static final int add_dialog = 0x7f07001a;
		public static final int ball_bar_style = 0x7f07001b;
		public static final int bar_style = 0x7f07001c;
		public static final int baseTextViewColor1 = 0x7f07001d;
		public static final int baseTextViewColor2 = 0x7f07001e;
		public static final int base_button_style = 0x7f07001f;
		public static final int dialog_from_buttom = 0x7f070020;
		public static final int listStyle = 0x7f070021;
		public static final int loadingBigProgressStyle = 0x7f070022;
		public static final int photo_scale = 0x7f070023;
		public static final int popupWindowAnimationToDown = 0x7f070024;
		public static final int recyclerStyle = 0x7f070025;
		public static final int registerText = 0x7f070026;
		public static final int searchUserItemText = 0x7f070027;
		public static final int searchVideoContent = 0x7f070028;
		public static final int searchVideoLine = 0x7f070029;
		public static final int searchVideoText = 0x7f07002a;
		public static final int searchVideoTitle = 0x7f07002b;
		public static final int textViewSize12 = 0x7f07002c;
		public static final int textViewSize13 = 0x7f07002d;
		public static final int textViewSize17 = 0x7f07002e;
		public static final int threeBtnStyle = 0x7f07002f;
		public static final int titleCancelTextView = 0x7f070030;
		public static final int titleOkTextView = 0x7f070031;
		public static final int titleTextView = 0x7f070032;
		public static final int umeng_socialize_action_bar_item_im = 0x7f070033;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f070034;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f070035;
		public static final int umeng_socialize_divider = 0x7f070036;
		public static final int umeng_socialize_edit_padding = 0x7f070037;
		public static final int umeng_socialize_list_item = 0x7f070038;
		public static final int umeng_socialize_popup_dialog = 0x7f070039;
	}

}
