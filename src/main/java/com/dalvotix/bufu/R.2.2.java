package com.dalvotix.bufu;

public final class R {

	

	
	public static final class drawable {
		public static final int woman_yes=0x7f02038a;
		public static final int writf_self_info_back=0x7f02038b;
		public static final int writf_self_info_btn_back=0x7f02038c;

		public static final int xing=0x7f02038d;

		public static final int youxiji=0x7f02038e;

		public static final int zan=0x7f02038f;

		public static final int zixin=0x7f020390;
		public static final int zone_icon=0x7f020391;

	}

	public static final class dimen {
		public static final int alphabet_size=0x7f060002;
		public static final int chat_edit_at_padding_left=0x7f060003;
		public static final int chat_edit_at_padding_right=0x7f060004;
		public static final int chat_edit_back_padding=0x7f060005;
		public static final int chat_edit_btn_corners=0x7f060006;
		public static final int chat_edit_btn_height=0x7f060007;
		public static final int chat_edit_btn_margin_left=0x7f060008;
		public static final int chat_edit_btn_padding=0x7f060009;
		public static final int chat_edit_btn_width=0x7f06000a;
		public static final int chat_edit_view_line_spacing_extra=0x7f06000b;
		public static final int chat_edit_view_padding_new=0x7f06000c;
		public static final int commonBtnMargL=0x7f06000d;
		public static final int commonBtnMargR=0x7f06000e;
		public static final int createvideo_progressbar_height=0x7f06000f;
		public static final int custom_dialog_btn_corners=0x7f060010;
		public static final int custom_dialog_btn_padding=0x7f060011;
		public static final int custom_dialog_msg_padding=0x7f060012;
		public static final int custom_dialog_title_padding=0x7f060013;
		public static final int custom_dialog_view_height=0x7f060014;
		public static final int dialog_padding=0x7f060015;
		public static final int dialog_progress_layout_margin_right=0x7f060016;
		public static final int dialog_progress_padding=0x7f060017;
		public static final int division_margin_10=0x7f060018;
		public static final int division_margin_remark=0x7f060019;
		public static final int dot_top_marginL=0x7f06001a;
		public static final int dot_top_marginT=0x7f06001b;
		public static final int eject_button_dialog_line_margin=0x7f06001c;
		public static final int exit_btn_corners=0x7f06001d;
		public static final int head_margin_bottom=0x7f06001e;
		public static final int header_bar_image_width=0x7f06001f;
		public static final int header_layout_height=0x7f060020;
		public static final int hlayout_center_btn_width=0x7f060021;
		public static final int hlayout_dot_size=0x7f060022;
		public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f060023;
		public static final int item_touch_helper_swipe_escape_max_velocity=0x7f060024;
		public static final int item_touch_helper_swipe_escape_velocity=0x7f060025;
		public static final int letter_head_marginTB=0x7f060026;
		public static final int letter_left=0x7f060027;
		public static final int listDividerHeight=0x7f060028;
		public static final int main_bottom_text_margint=0x7f060029;
		public static final int main_pla_item_hot_size=0x7f06002a;
		public static final int main_pla_item_title_margin_left=0x7f06002b;
		public static final int max_panel_height=0x7f06002c;
		public static final int message_chart_time_bottem_size13=0x7f06002d;
		public static final int message_fans_go_marginRight11=0x7f06002e;
		public static final int message_fans_item_height51=0x7f06002f;
		public static final int message_head_marginLeft11=0x7f060030;
		public static final int message_head_marginRight5_5=0x7f060031;
		public static final int message_head_marginTop7=0x7f060032;
		public static final int message_head_size36_5=0x7f060033;
		public static final int message_heading_high_size40=0x7f060034;
		public static final int message_heading_size42=0x7f060035;
		public static final int message_name_marginRight10_5=0x7f060036;
		public static final int message_time_marginTop_size5=0x7f060037;
		public static final int min_keyboard_height=0x7f060038;
		public static final int min_panel_height=0x7f060039;
		public static final int msg_listview_paddingB=0x7f06003a;
		public static final int msg_listview_paddingT=0x7f06003b;
		public static final int msg_listview_rightImgW=0x7f06003c;
		public static final int msg_sys_lay_marginL=0x7f06003d;
		public static final int msg_sys_listview_div_height=0x7f06003e;
		public static final int msg_sys_listview_height=0x7f06003f;
		public static final int msg_sys_listview_marginLR=0x7f060040;
		public static final int new_letter_head_margin_left=0x7f060041;
		public static final int new_msg_head_width=0x7f060042;
		public static final int new_msg_sys_lay_marginL=0x7f060043;
		public static final int new_msg_sys_listview_marginLR=0x7f060044;
		public static final int not_net_drawable_padding=0x7f060045;
		public static final int photo_all_padding_tb=0x7f060046;
		public static final int pk_detail_popup_firstItem_GridView_horizontalSpacing=0x7f060047;
		public static final int pk_detail_popup_firstItem_GridView_verticalSpacing=0x7f060048;
		public static final int pk_detail_popup_item_text_marginTop=0x7f060049;
        public static final int pk_detail_popup_item_text_size=0x7f060000;
		public static final int radiusAll5=0x7f06004a;
		public static final int recommend_item_Head_widthOrHeight=0x7f06004b;
		public static final int recommend_item_allHeight=0x7f06004c;
		public static final int recommend_item_recommendAdd_marginRight=0x7f06004d;
		public static final int recommend_item_recommendName_marginLeft=0x7f06004e;
		public static final int register_imagebtn_marginb=0x7f06004f;
		public static final int register_imagebtn_marginr=0x7f060050;
		public static final int remark_lv_top=0x7f060051;
		public static final int search_video_back_padding_left=0x7f060052;
		public static final int search_video_back_padding_right=0x7f060053;
		public static final int search_video_btn_height=0x7f060054;
		public static final int search_video_edit_margin_lr=0x7f060055;
		public static final int search_video_edit_padding=0x7f060056;
		public static final int set_item_attention_h=0x7f060057;
		public static final int set_item_attention_margin_r=0x7f060058;
		public static final int set_item_attention_w=0x7f060059;
		public static final int set_item_head_margin_l=0x7f06005a;
		public static final int set_item_head_margin_tb=0x7f06005b;
		public static final int set_item_head_size=0x7f06005c;
		public static final int set_item_name_margin_lr=0x7f06005d;
		public static final int set_item_sign_margin_t=0x7f06005e;
		public static final int setting_item_space_height=0x7f06005f;
		public static final int small_area_height=0x7f060060;
		public static final int small_area_margin_bottom=0x7f060061;
		public static final int small_area_margin_top=0x7f060062;
		public static final int small_area_marginbetween=0x7f060063;
		public static final int small_area_marginright=0x7f060064;
		public static final int small_area_width=0x7f060065;
		public static final int space_margin_title_height=0x7f060066;
		public static final int space_padding_card=0x7f060067;
		public static final int space_padding_main=0x7f060068;
		public static final int space_row_height=0x7f060069;
		public static final int space_row_margin_right=0x7f06006a;
		public static final int space_title_margin_top=0x7f06006b;
        public static final int splash_btn_height=0x7f060001;
		public static final int splash_btn_width=0x7f06006c;
		public static final int splash_dot_lay_margin_bottom=0x7f06006d;
		public static final int splash_dot_lay_width=0x7f06006e;
		public static final int splash_dot_margin=0x7f06006f;
		public static final int splash_dot_size=0x7f060070;
		public static final int tag_tv_tag_margin_left=0x7f060071;
		public static final int tag_tv_tag_margin_right=0x7f060072;
		public static final int tag_tv_tag_padding_bottom=0x7f060073;
		public static final int tag_tv_tag_padding_left=0x7f060074;
		public static final int tag_tv_tag_padding_right=0x7f060075;
		public static final int tag_tv_tag_padding_top=0x7f060076;
		public static final int textSize10=0x7f060077;
		public static final int textSize11=0x7f060078;
		public static final int textSize12=0x7f060079;
		public static final int textSize13=0x7f06007a;
		public static final int textSize14=0x7f06007b;
		public static final int textSize15=0x7f06007c;
		public static final int textSize16=0x7f06007d;
		public static final int textSize17=0x7f06007e;
		public static final int textSize18sp=0x7f06007f;

		public static final int textSize19sp=0x7f060080;

		public static final int textSize20sp=0x7f060081;

		public static final int textSize21sp=0x7f060082;

		public static final int textSize9=0x7f060083;

		public static final int umeng_socialize_pad_window_height=0x7f060084;

		public static final int umeng_socialize_pad_window_width=0x7f060085;

		public static final int video_detail_head_size=0x7f060086;

		public static final int video_detail_item_head_size=0x7f060087;

		public static final int video_detail_love_margin_right=0x7f060088;

		public static final int video_detail_progress_bar_height=0x7f060089;

		public static final int video_edit_play_size=0x7f06008a;

		public static final int video_header_play_lay_height=0x7f06008b;

		public static final int video_small_view_height=0x7f06008c;

		public static final int video_small_view_offsetX=0x7f06008d;

		public static final int video_small_view_offsetY=0x7f06008e;

		public static final int video_small_view_width=0x7f06008f;

		public static final int video_smallview_move_thresholdX=0x7f060090;

		public static final int video_smallview_move_thresholdY=0x7f060091;

		public static final int video_snap_play_size=0x7f060092;

		public static final int video_snap_snap_view_h=0x7f060093;

		public static final int view_line_size=0x7f060094;

		public static final int works_gridview_margin=0x7f060095;

	}

	public static final class color {
		public static final int about_check_yes=0x7f0a0000;

		public static final int backColor=0x7f0a0001;

		public static final int backHomeColor=0x7f0a0002;

		public static final int backYelColor=0x7f0a0003;

		public static final int barColor=0x7f0a0004;

		public static final int bg_listview_color=0x7f0a0005;

		public static final int black=0x7f0a0006;

		public static final int black6=0x7f0a0007;

		public static final int buyer=0x7f0a0008;

		public static final int car_info_approve=0x7f0a0009;

		public static final int car_info_attention=0x7f0a000a;

		public static final int car_info_care=0x7f0a000b;

		public static final int car_info_line=0x7f0a000c;

		public static final int car_info_mark=0x7f0a000d;

		public static final int car_info_name=0x7f0a000e;

		public static final int car_info_name_vip=0x7f0a000f;

		public static final int car_info_num=0x7f0a0010;

		public static final int chatEditBtnPressed=0x7f0a0011;

		public static final int common_bar_default_background=0x7f0a0012;

		public static final int darkGrey=0x7f0a0013;

		public static final int division_line=0x7f0a0014;

		public static final int editColor=0x7f0a0015;

		public static final int enter_vip_name=0x7f0a0016;

		public static final int font_color_6f6f70=0x7f0a0017;

		public static final int font_color_e14772=0x7f0a0018;

		public static final int giver_name_color=0x7f0a0019;

		public static final int golden_text=0x7f0a001a;

		public static final int gray707070=0x7f0a001b;

		public static final int gray727171=0x7f0a001c;

		public static final int gray9c919a=0x7f0a001d;

		public static final int gray9fa0a0=0x7f0a001e;

		public static final int grayBottomTextClick=0x7f0a001f;

		public static final int graya0a0a0=0x7f0a0020;

		public static final int grayc9c9c9=0x7f0a0021;

		public static final int grayc9caca=0x7f0a0022;

		public static final int graydddddd=0x7f0a0023;

		public static final int grayeaeaea=0x7f0a0024;

		public static final int grayefefef=0x7f0a0025;

		public static final int green53d769=0x7f0a0026;

		public static final int hint_font=0x7f0a0027;

		public static final int lightRedGrayPressed=0x7f0a0028;

		public static final int lineColor=0x7f0a0029;

		public static final int lineThinColor=0x7f0a002a;

		public static final int listDividerA=0x7f0a002b;

		public static final int live_compere_name_color=0x7f0a002c;

		public static final int live_edit_hint=0x7f0a002d;

		public static final int live_gift_background=0x7f0a002e;

		public static final int live_gift_color=0x7f0a002f;

		public static final int live_gift_send_color=0x7f0a0030;

		public static final int live_in_user_level=0x7f0a0031;

		public static final int live_in_user_name=0x7f0a0032;

		public static final int live_normal_compere_color=0x7f0a0033;

		public static final int live_notice_color=0x7f0a0034;

		public static final int live_system_color=0x7f0a0035;

		public static final int message_textcolor_care=0x7f0a0036;

		public static final int msg_chart_background=0x7f0a0037;

		public static final int msg_color=0x7f0a0038;

		public static final int msg_system_content_color=0x7f0a0039;

		public static final int msg_system_title_color=0x7f0a003a;

		public static final int msg_title_color=0x7f0a003b;

		public static final int msg_title_content_color=0x7f0a003c;

		public static final int msg_vip_level_back=0x7f0a003d;

		public static final int msg_vip_name=0x7f0a003e;

		public static final int pk_detail_shade=0x7f0a003f;

		public static final int psts_background_tab_pressed=0x7f0a0040;

		public static final int qamaster_yellow=0x7f0a0041;

		public static final int redNewTextColor=0x7f0a0042;

		public static final int redTextColor=0x7f0a0043;

		public static final int refresh_backgrount=0x7f0a0044;

		public static final int roseRedff527c=0x7f0a0045;

		public static final int space_bg_60=0x7f0a0046;

		public static final int space_line_color=0x7f0a0047;

		public static final int splashBackDot=0x7f0a0048;

		public static final int splashColor=0x7f0a0049;

		public static final int splashDot=0x7f0a004a;

		public static final int tb_munion_item_force=0x7f0a004b;

		public static final int titleColor=0x7f0a004c;

		public static final int titleThinColor=0x7f0a004d;

		public static final int transparent=0x7f0a004e;

		public static final int transparentBask=0x7f0a004f;

		public static final int umeng_socialize_color_group=0x7f0a0050;

		public static final int umeng_socialize_comments_bg=0x7f0a0051;

		public static final int umeng_socialize_divider=0x7f0a0052;

		public static final int umeng_socialize_edit_bg=0x7f0a0053;

		public static final int umeng_socialize_grid_divider_line=0x7f0a0054;

		public static final int umeng_socialize_list_item_bgcolor=0x7f0a0055;

		public static final int umeng_socialize_list_item_textcolor=0x7f0a0056;

		public static final int umeng_socialize_shareactivity=0x7f0a0057;

		public static final int umeng_socialize_shareactivitydefault=0x7f0a0058;

		public static final int umeng_socialize_text_friends_list=0x7f0a0059;

		public static final int umeng_socialize_text_share_content=0x7f0a005a;

		public static final int umeng_socialize_text_time=0x7f0a005b;

		public static final int umeng_socialize_text_title=0x7f0a005c;

		public static final int umeng_socialize_text_ucenter=0x7f0a005d;

		public static final int umeng_socialize_ucenter_bg=0x7f0a005e;

		public static final int umeng_socialize_web_bg=0x7f0a005f;

		public static final int white=0x7f0a0060;

		public static final int yellow_chat=0x7f0a0061;

	}

	public static final class bool {
		public static final int rc_read_receipt=0x7f090000;
		public static final int rc_typing_status=0x7f090001;
	}

	public static final class attr {
		public static final int autoOpenPercent=0x7f01007b;
		public static final int bgColor=0x7f01007d;
		public static final int bmpPadding=0x7f01008a;
		public static final int borderRadius=0x7f010000;
		public static final int bottomMargin=0x7f01003d;
		public static final int centerButtonCenterText=0x7f010005;
		public static final int centerButtonDefault=0x7f010003;
		public static final int centerButtonLeftText=0x7f010004;
		public static final int centerButtonNum=0x7f010002;
		public static final int centerButtonRightText=0x7f010006;
		public static final int ciBackground=0x7f01001c;
		public static final int ciGravity=0x7f01001e;
		public static final int ciMargin=0x7f01001b;
		public static final int ciMode=0x7f01001f;
		public static final int ciRadius=0x7f01001a;
		public static final int ciSelected_background=0x7f01001d;
		public static final int color=0x7f01002b;
		public static final int contentView=0x7f010069;
		public static final int current=0x7f01002a;
		public static final int defaultAnim=0x7f010031;
		public static final int defaultImg=0x7f010037;
		public static final int designDPI=0x7f010032;
		public static final int distanceRatio=0x7f010073;
		public static final int finishText=0x7f01007e;
		public static final int firstAddedValue=0x7f010023;
		public static final int fitHeight=0x7f01002e;
		public static final int fitWidth=0x7f01002d;
		public static final int flashDir=0x7f010030;
		public static final int flashFileName=0x7f01002f;
		public static final int giftNum=0x7f010077;
		public static final int goalHeight=0x7f010079;
		public static final int goalWidth=0x7f010078;
		public static final int headSize=0x7f010036;
		public static final int headerView=0x7f010068;
		public static final int heightRatio=0x7f01008d;
		public static final int highTextColor=0x7f010025;
		public static final int hotSpots=0x7f010093;
		public static final int ignore_recommend_height=0x7f010038;
		public static final int isHeaderParallax=0x7f01006b;
		public static final int isShowBack=0x7f01007f;
		public static final int lastAddedValue=0x7f010024;
		public static final int layoutManager=0x7f01006d;
		public static final int layoutType=0x7f01008b;
		public static final int leftDoh=0x7f010009;
		public static final int leftImg=0x7f01003a;
		public static final int leftPadding=0x7f01003b;
		public static final int leftSrc=0x7f01000b;
		public static final int lineDoh=0x7f010010;
		public static final int lineWidth=0x7f010092;
		public static final int loop=0x7f010065;
		public static final int loopTimes=0x7f010033;
		public static final int loveRightMargin=0x7f01003f;
		public static final int loveTopMargin=0x7f01003e;
		public static final int margin=0x7f01003c;
		public static final int offsetX=0x7f010074;
		public static final int offsetY=0x7f010075;
		public static final int paddingBottom=0x7f010091;
		public static final int paddingFooter=0x7f010088;
		public static final int paddingHeader=0x7f010087;
		public static final int paddingLeft=0x7f01008e;
		public static final int paddingRight=0x7f010090;
		public static final int paddingTop=0x7f01008f;
		public static final int plusV=0x7f010035;
		public static final int progressColor=0x7f010076;
		public static final int pstsBackColor=0x7f010050;
		public static final int pstsBackHeight=0x7f010052;
		public static final int pstsBackRadius=0x7f010051;
		public static final int pstsDividerColor=0x7f01004d;
		public static final int pstsDividerPadding=0x7f01004f;
		public static final int pstsDividerWidth=0x7f01004e;
		public static final int pstsDotColor=0x7f010060;
		public static final int pstsDotLeftPadding=0x7f010063;
		public static final int pstsDotRightPadding=0x7f010064;
		public static final int pstsDotTextColor=0x7f010061;
		public static final int pstsDotTextSize=0x7f010062;
		public static final int pstsIndicatorColor=0x7f010044;
		public static final int pstsIndicatorHeight=0x7f010045;
		public static final int pstsIndicatorPaddingBottom=0x7f010048;
		public static final int pstsIndicatorPaddingLeft=0x7f010049;
		public static final int pstsIndicatorPaddingRight=0x7f01004a;
		public static final int pstsIndicatorRadiuHeight=0x7f010047;
		public static final int pstsIndicatorResource=0x7f010043;
		public static final int pstsIndicatorRound=0x7f010046;
		public static final int pstsPaddingMiddle=0x7f010055;
		public static final int pstsScrollOffset=0x7f010053;
		public static final int pstsShouldExpand=0x7f010054;
		public static final int pstsTabBackground=0x7f010058;
		public static final int pstsTabColorNormal=0x7f010059;
		public static final int pstsTabColorPressed=0x7f01005a;
		public static final int pstsTabMarginLeftRight=0x7f010057;
		public static final int pstsTabPaddingLeftRight=0x7f010056;
		public static final int pstsTabTextAllCaps=0x7f01005d;
		public static final int pstsTabTextAlpha=0x7f01005e;
		public static final int pstsTabTextFontFamily=0x7f01005f;
		public static final int pstsTabTextSize=0x7f01005b;
		public static final int pstsTabTextStyle=0x7f01005c;
		public static final int pstsUnderlineColor=0x7f01004b;
		public static final int pstsUnderlineHeight=0x7f01004c;
		public static final int radius=0x7f01006c;
		public static final int reverseLayout=0x7f01006f;
		public static final int rightDoh=0x7f01000a;
		public static final int rightSrc=0x7f01000d;
		public static final int rightText=0x7f01000f;
		public static final int rightTwoSrc=0x7f01000e;
		public static final int rightType=0x7f01000c;
		public static final int roundSize=0x7f010034;
		public static final int scaleType=0x7f010067;
		public static final int scrollerDuration=0x7f01007a;
		public static final int scrollerInterpolator=0x7f01007c;
		public static final int showScrollBar=0x7f010072;
		public static final int source=0x7f010066;
		public static final int spanCount=0x7f01006e;
		public static final int stackFromEnd=0x7f010070;
		public static final int state = 0x7f010071;
		public static final int strokeWidth=0x7f01002c;
		public static final int tagBackground=0x7f010012;
		public static final int tagColor=0x7f010013;
		public static final int tagMarginLeft=0x7f010018;
		public static final int tagMarginRight=0x7f010019;
		public static final int tagPaddingBottom=0x7f010017;
		public static final int tagPaddingLeft=0x7f010014;
		public static final int tagPaddingRight=0x7f010016;
		public static final int tagPaddingTop=0x7f010015;
		public static final int tagSize=0x7f010011;
		public static final int tbAnimate=0x7f010085;
		public static final int tbAsDefaultOn=0x7f010086;
		public static final int tbBorderWidth=0x7f010080;
		public static final int tbOffBorderColor=0x7f010081;
		public static final int tbOffColor=0x7f010082;
		public static final int tbOnColor=0x7f010083;
		public static final int tbSpotColor=0x7f010084;
		public static final int text=0x7f010039;
		public static final int textColor=0x7f010042;
		public static final int textLeftMargin=0x7f010040;
		public static final int textSize=0x7f010041;
		public static final int textSizeMax=0x7f010020;
		public static final int textSizeMin=0x7f010021;
		public static final int title=0x7f010007;
		public static final int titleColor=0x7f010008;
		public static final int topHeight=0x7f010026;
		public static final int topPadding=0x7f010027;
		public static final int total=0x7f010029;
		public static final int type=0x7f010001;
		public static final int visibleItems=0x7f010022;
		public static final int way=0x7f010028;
		public static final int widthRatio=0x7f01008c;
		public static final int workSpacing=0x7f010089;
		public static final int zoomView=0x7f01006a;
	}

	public static final class array {
		public static final int pk_shareicon_rgb=0x7f080000;
		public static final int pk_sharename=0x7f080001;
	}

	public static final class anim {
		public static final int attonity=0x7f040000;
		public static final int cross_dialog_close=0x7f040001;
		public static final int cross_dialog_open=0x7f040002;
		public static final int eject_button_dialog_close=0x7f040003;
		public static final int eject_button_dialog_open=0x7f040004;

		public static final int fade_hide=0x7f040005;

		public static final int live_win_anim=0x7f040006;

		public static final int load_anim=0x7f040007;

		public static final int load_dex_anim=0x7f040008;

		public static final int loading_big_progress=0x7f040009;

		public static final int photo_in=0x7f04000a;

		public static final int photo_out=0x7f04000b;

		public static final int push_bottom_in=0x7f04000c;

		public static final int push_bottom_out=0x7f04000d;

		public static final int shade_close=0x7f04000e;

		public static final int shade_open=0x7f04000f;

		public static final int transition_in_close=0x7f040010;

		public static final int transition_in_open=0x7f040011;

		public static final int transition_out_close=0x7f040012;

		public static final int transition_out_open=0x7f040013;

		public static final int video_snap_loading_progress=0x7f040014;

		public static final int vote_big_progress=0x7f040015;

	}
}
