package com.dalvotix.bufu;

public final class R {

    public static final class color {
        /**
         * app 的背景色
         */
        public static final int backColor = 0x7f090001;
        /**
         * editText 的编辑色
         */
        public static final int editColor = 0x7f090017;
        /**
         * common theme的字体颜色
         */
        public static final int common_theme = 0x7f090015;

        public static final int bg_listview_color = 0x7f090006;
        public static final int font_color_6f6f70 = 0x7f090019;
        public static final int font_color_e14772 = 0x7f09001a;
        public static final int listDividerA = 0x7f09002d;

        public static final int space_bg_60 = 0x7f090050;
        public static final int space_line = 0x7f090051;
        public static final int space_line_color = 0x7f090052;
        public static final int splashColor = 0x7f090053;

        public static final int gray9c919a = 0x7f09001f;
        public static final int roseRedff527c = 0x7f09004f;
        public static final int darkGrey = 0x7f090016;

        /**
         * 字体色
         */
        public static final int redTextColor = 0x7f09004c;

        /**
         * 字体色(较浅)
         */
        public static final int redNewTextColor = 0x7f09004b;

        public static final int qamaster_yellow = 0x7f090048;
        public static final int golden_text = 0x7f09001c;
        public static final int buyer = 0x7f09000b;
        public static final int grayc9c9c9 = 0x7f090023;
        public static final int backHomeColor = 0x7f090002;

        public static final int title_white = 0x7f090058;

        public static final int refresh_backgrount = 0x7f09004d;
        public static final int backYelColor = 0x7f090003;
        public static final int barBgColor = 0x7f090004;


        public static final int main_bg = 0x7f09003d;

        public static final int umeng_socialize_color_group = 0x7f09005a;
        public static final int umeng_socialize_text_ucenter = 0x7f090067;
        public static final int umeng_socialize_comments_bg = 0x7f09005b;
        public static final int umeng_socialize_grid_divider_line = 0x7f09005e;
        public static final int umeng_socialize_text_share_content = 0x7f090064;
        public static final int umeng_socialize_text_time = 0x7f090065;
        public static final int umeng_socialize_edit_bg = 0x7f09005d;
        public static final int umeng_socialize_text_friends_list = 0x7f090063;
        public static final int umeng_socialize_list_item_textcolor = 0x7f090060;
        public static final int umeng_socialize_shareactivitydefault = 0x7f090062;
        public static final int umeng_socialize_text_title = 0x7f090066;


        public static final int lineThinColor = 0x7f09002c;

        public static final int live_gift_user_name  = 0x7f090034;// 礼物用户名的颜色
        public static final int live_in_user_name  = 0x7f090035;// 进入频道或取消关注的的字体颜色
        public static final int msg_title_color  = 0x7f090042;// 消息标题颜色
        public static final int msg_color  = 0x7f090040;//消息内容颜色
        public static final int live_msg_title  = 0x7f090039;// 直播系统消息标题颜色
        public static final int live_vip_name  = 0x7f09003c;// vip名字颜色
        public static final int live_gift  = 0x7f090030;// 直播礼物发送字体
        public static final int live_comment  = 0x7f09002e;// 直播评论内容字体
        public static final int live_user_notice  = 0x7f09003b;//直播用户某某关注主播
        public static final int live_msg_item_title  = 0x7f090038;// 消息列表的标题
        public static final int live_msg_item_time  = 0x7f090037;//消息列表的时间
        public static final int live_edit_hint  = 0x7f09002f;// 发送评论hint
        public static final int live_msg_item_content = 0x7f090036;// 消息列表的内容
        public static final int my_line = 0x7f090044;// 行线颜色
        public static final int my_number = 0x7f090045;// 我的：掏币,声望值等数字

        public static final int live_gift_send_color = 0x7f090033;//礼物发送者名字
        public static final int live_gift_content = 0x7f090032;// 礼物通知字体的文本内容
        public static final int live_gift_background = 0x7f090031;// 礼物通知模块的背景颜色

        public static final int car_info_num  = 0x7f090012;//车分的颜色
        public static final int car_info_name  = 0x7f090011;//车名的颜色
        public static final int car_info_approve  = 0x7f09000c;//赞
        public static final int car_info_attention  = 0x7f09000d;// 关注
        public static final int car_info_mark  = 0x7f090010; // 评价
        public static final int car_info_care  = 0x7f09000e;// 灌注
        public static final int message_textcolor_care  = 0x7f09003e;//车分，赞的字体颜色
        public static final int car_info_line  = 0x7f09000f;//中心默认头像前面的线颜色


        public static final int grayc9caca = 0x7f090024;
        public static final int gray9fa0a0 = 0x7f090020;
        public static final int titleColor = 0x7f090054;
        public static final int titleThinColor = 0x7f090055;
        public static final int graydddddd = 0x7f090025;
        public static final int psts_background_tab_pressed = 0x7f090047;
        public static final int gray727171 = 0x7f09001e;
        public static final int grayefefef = 0x7f090026;
        public static final int gray707070 = 0x7f09001d;
        public static final int graya0a0a0 = 0x7f090022;
        public static final int transparent = 0x7f090059;
        public static final int black = 0x7f090007;

        public static final int msg_system_title_color = 0x7f090041;//系统消息标题颜色
        public static final int live_system_color = 0x7f09003a;//直播间系统消息颜色
        public static final int msg_chart_background = 0x7f09003f;//私信背景色

        public static final int chatEditBtnPressed = 0x7f090013;//聊天界面
        public static final int rank_pink = 0x7f09004a;// 排行榜信息
        public static final int rank_normal = 0x7f090049;//排行榜信息


        public static final int msg_vip_level_back  = 0x7f090043;//VIP等级的背景颜色
        /** 回顾视频黄色框 */
        public static final int history_common = 0x7f090028;
        /** 回顾视频 黄色框胜利颜色*/
        public static final int history_win = 0x7f090029;
        //手机注册时，发送验证码 获取验证码变为可以点灰色
        public static final int grayBottomTextClick = 0x7f090021;

        public static final int fight_status = 0x7f090018;

        /**
         * 消息背景
         */
        public static final int lightRedGrayPressed=0x7f09002a;
        public static final int black_tran=0x7f09000a;
        public static final int white_tran=0x7f09006b;
        /**
         * 灰底色
         */
        public static final int lineColor = 0x7f09002b;
        /**
         * 黑线
         */
        public static final int black_line = 0x7f090009;

        public static final int about_check_yes = 0x7f090000;
        public static final int barColor = 0x7f090005;
        public static final int black6 = 0x7f090008;
        public static final int common_bar_default_background = 0x7f090014;
        public static final int giver_name_color = 0x7f09001b;
        public static final int green53d769 = 0x7f090027;
        public static final int pk_detail_shade = 0x7f090046;
        public static final int reward_divider = 0x7f09004e;
        public static final int title_tab_select = 0x7f090056;
        public static final int title_tab_unselect = 0x7f090057;
        public static final int umeng_socialize_divider = 0x7f09005c;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f09005f;
        public static final int umeng_socialize_shareactivity = 0x7f090061;
        public static final int umeng_socialize_ucenter_bg = 0x7f090068;
        public static final int umeng_socialize_web_bg = 0x7f090069;
        public static final int white = 0x7f09006a;

    }


    public static final class attr {
        public static final int headerView = 0x7f010070;

        public static final int paddingLeft = 0x7f0100a2;

        public static final int showScrollBar = 0x7f01007b;


        public static final int autoOpenPercent = 0x7f010084;


        public static final int pstsShouldExpand = 0x7f01005b;
        public static final int pstsTabPaddingLeftRight = 0x7f01005d;
        public static final int pstsTabMarginLeftRight = 0x7f01005e;
        public static final int pstsTabBackground = 0x7f01005f;
        public static final int pstsTabColorNormal = 0x7f010060;
        public static final int pstsTabColorPressed = 0x7f010061;
        public static final int pstsTabTextSize = 0x7f010062;
        public static final int pstsTabTextStyle = 0x7f010063;
        public static final int pstsTabTextAllCaps = 0x7f010064;
        public static final int pstsTabTextAlpha = 0x7f010065;
        public static final int pstsTabTextFontFamily = 0x7f010066;
        public static final int pstsDotColor = 0x7f010067;
        public static final int pstsDotTextColor = 0x7f010068;
        public static final int pstsDotTextSize = 0x7f010069;
        public static final int pstsDotLeftPadding = 0x7f01006a;
        public static final int pstsDotRightPadding = 0x7f01006b;
        public static final int pstsTabTextSizeIsLarge = 0x7f01006c;


        public static final int firstAddedValue = 0x7f010028;
        public static final int lastAddedValue = 0x7f010029;
        public static final int highTextColor = 0x7f01002a;
        public static final int rightSrc = 0x7f01000d;
        public static final int centerButtonCenterText = 0x7f010005;
        public static final int title = 0x7f010007;
        public static final int text = 0x7f010040;
        public static final int visibleItems = 0x7f010027;

        public static final int bgColor = 0x7f010098;
        public static final int bmpPadding = 0x7f01009e;
        public static final int borderRadius = 0x7f010000;
        public static final int bottomMargin = 0x7f010044;
        public static final int centerButtonDefault = 0x7f010003;
        public static final int centerButtonLeftText = 0x7f010004;
        public static final int centerButtonNum = 0x7f010002;
        public static final int centerButtonRightText = 0x7f010006;
        public static final int ciBackground = 0x7f01001b;
        public static final int ciGravity = 0x7f01001d;
        public static final int ciMargin = 0x7f01001a;
        public static final int ciMode = 0x7f01001e;
        public static final int ciRadius = 0x7f010019;
        public static final int ciSelected_background = 0x7f01001c;
        public static final int civClipPadding = 0x7f010024;
        public static final int civHeight = 0x7f01001f;
        public static final int civMaskColor = 0x7f010023;
        public static final int civTipText = 0x7f010021;
        public static final int civTipTextSize = 0x7f010022;
        public static final int civWidth = 0x7f010020;
        public static final int color = 0x7f010030;
        public static final int contentView = 0x7f010071;
        public static final int current = 0x7f01002f;
        public static final int defaultAnim = 0x7f010036;
        public static final int defaultImg = 0x7f01003c;
        public static final int designDPI = 0x7f010037;
        public static final int direction = 0x7f010075;
        public static final int distanceRatio = 0x7f01007c;
        public static final int finishText = 0x7f010099;
        public static final int fitHeight = 0x7f010033;
        public static final int fitWidth = 0x7f010032;
        public static final int flashDir = 0x7f010035;
        public static final int flashFileName = 0x7f010034;
        public static final int giftNum = 0x7f010080;
        public static final int goalHeight = 0x7f010082;
        public static final int goalWidth = 0x7f010081;
        public static final int headSize = 0x7f01003b;
        public static final int heightRatio = 0x7f0100a1;
        public static final int hotSpots = 0x7f0100a7;
        public static final int ignore_recommend_height = 0x7f01003f;
        public static final int isHeaderParallax = 0x7f010073;
        public static final int isShowBack = 0x7f01009a;
        public static final int layoutManager = 0x7f010076;
        public static final int layoutType = 0x7f01009f;
        public static final int leftDoh = 0x7f010009;
        public static final int leftImg = 0x7f010041;
        public static final int leftPadding = 0x7f010042;
        public static final int leftSrc = 0x7f01000b;
        public static final int lineWidth = 0x7f0100a6;
        public static final int loop = 0x7f01006d;
        public static final int loopTimes = 0x7f010038;
        public static final int loveRightMargin = 0x7f010046;
        public static final int loveTopMargin = 0x7f010045;
        public static final int margin = 0x7f010043;
        public static final int offsetLocation = 0x7f01003e;
        public static final int offsetX = 0x7f01007d;
        public static final int offsetY = 0x7f01007e;
        public static final int paddingBottom = 0x7f0100a5;
        public static final int paddingFooter = 0x7f01009c;
        public static final int paddingHeader = 0x7f01009b;
        public static final int paddingRight = 0x7f0100a4;
        public static final int paddingTop = 0x7f0100a3;
        public static final int plusV = 0x7f01003a;
        public static final int progressColor = 0x7f01007f;
        public static final int pstsBackColor = 0x7f010057;
        public static final int pstsBackHeight = 0x7f010059;
        public static final int pstsBackRadius = 0x7f010058;
        public static final int pstsDividerColor = 0x7f010054;
        public static final int pstsDividerPadding = 0x7f010056;
        public static final int pstsDividerWidth = 0x7f010055;
        public static final int pstsIndicatorColor = 0x7f01004b;
        public static final int pstsIndicatorHeight = 0x7f01004c;
        public static final int pstsIndicatorPaddingBottom = 0x7f01004f;
        public static final int pstsIndicatorPaddingLeft = 0x7f010050;
        public static final int pstsIndicatorPaddingRight = 0x7f010051;
        public static final int pstsIndicatorRadiuHeight = 0x7f01004e;
        public static final int pstsIndicatorResource = 0x7f01004a;
        public static final int pstsIndicatorRound = 0x7f01004d;
        public static final int pstsPaddingMiddle = 0x7f01005c;
        public static final int pstsScrollOffset = 0x7f01005a;
        public static final int pstsUnderlineColor = 0x7f010052;
        public static final int pstsUnderlineHeight = 0x7f010053;
        public static final int radius = 0x7f010074;
        public static final int reverseLayout = 0x7f010078;
        public static final int rightDoh = 0x7f01000a;
        public static final int rightText = 0x7f01000f;
        public static final int rightTwoSrc = 0x7f01000e;
        public static final int rightType = 0x7f01000c;
        public static final int roundSize = 0x7f010039;
        public static final int sb_background = 0x7f010096;
        public static final int sb_border_width = 0x7f01008b;
        public static final int sb_button_color = 0x7f010094;
        public static final int sb_checked = 0x7f010091;
        public static final int sb_checked_color = 0x7f01008a;
        public static final int sb_checkline_color = 0x7f01008c;
        public static final int sb_checkline_width = 0x7f01008d;
        public static final int sb_effect_duration = 0x7f010093;
        public static final int sb_enable_effect = 0x7f010097;
        public static final int sb_shadow_color = 0x7f010088;
        public static final int sb_shadow_effect = 0x7f010092;
        public static final int sb_shadow_offset = 0x7f010087;
        public static final int sb_shadow_radius = 0x7f010086;
        public static final int sb_show_indicator = 0x7f010095;
        public static final int sb_uncheck_color = 0x7f010089;
        public static final int sb_uncheckcircle_color = 0x7f01008e;
        public static final int sb_uncheckcircle_radius = 0x7f010090;
        public static final int sb_uncheckcircle_width = 0x7f01008f;
        public static final int scaleType = 0x7f01006f;
        public static final int scrollerDuration = 0x7f010083;
        public static final int scrollerInterpolator = 0x7f010085;
        public static final int shape = 0x7f01003d;
        public static final int source = 0x7f01006e;
        public static final int spanCount = 0x7f010077;
        public static final int stackFromEnd = 0x7f010079;
        public static final int state = 0x7f01007a;
        public static final int strokeWidth = 0x7f010031;
        public static final int tagBackground = 0x7f010011;
        public static final int tagColor = 0x7f010012;
        public static final int tagMarginLeft = 0x7f010017;
        public static final int tagMarginRight = 0x7f010018;
        public static final int tagPaddingBottom = 0x7f010016;
        public static final int tagPaddingLeft = 0x7f010013;
        public static final int tagPaddingRight = 0x7f010015;
        public static final int tagPaddingTop = 0x7f010014;
        public static final int tagSize = 0x7f010010;
        public static final int textColor = 0x7f010049;
        public static final int textLeftMargin = 0x7f010047;
        public static final int textSize = 0x7f010048;
        public static final int textSizeMax = 0x7f010025;
        public static final int textSizeMin = 0x7f010026;
        public static final int titleColor = 0x7f010008;
        public static final int topHeight = 0x7f01002b;
        public static final int topPadding = 0x7f01002c;
        public static final int total = 0x7f01002e;
        public static final int type = 0x7f010001;
        public static final int way = 0x7f01002d;
        public static final int widthRatio = 0x7f0100a0;
        public static final int workSpacing = 0x7f01009d;
        public static final int zoomView = 0x7f010072;
    }

    public static final class array {
        public static final int pk_shareicon_rgb = 0x7f080000;
        public static final int pk_sharename = 0x7f080001;
    }

    public static final class anim {
        /** Animation to fade the shade away*/
        public static final int shade_close = 0x7f040016;
        /** Animation to open the shade */
        public static final int shade_open = 0x7f040017;

        public static final int attonity = 0x7f040000;
        public static final int cross_dialog_close = 0x7f040001;
        public static final int cross_dialog_open = 0x7f040002;
        public static final int eject_button_dialog_close = 0x7f040003;
        public static final int eject_button_dialog_open = 0x7f040004;
        public static final int fade_hide = 0x7f040005;
        public static final int in = 0x7f040006;
        public static final int load_anim = 0x7f040007;
        public static final int load_dex_anim = 0x7f040008;
        public static final int loading_big_progress = 0x7f040009;
        public static final int mg_liveness_leftout = 0x7f04000a;
        public static final int mg_liveness_rightin = 0x7f04000b;
        public static final int mg_slide_in_left = 0x7f04000c;
        public static final int mg_slide_in_right = 0x7f04000d;
        public static final int mg_slide_out_left = 0x7f04000e;
        public static final int mg_slide_out_right = 0x7f04000f;
        public static final int out = 0x7f040010;
        public static final int photo_in = 0x7f040011;
        public static final int photo_out = 0x7f040012;
        public static final int push_bottom_in = 0x7f040013;
        public static final int push_bottom_out = 0x7f040014;
        public static final int select_pattern_dialog_open = 0x7f040015;
        public static final int transition_in_close = 0x7f040018;
        public static final int transition_in_open = 0x7f040019;
        public static final int transition_out_close = 0x7f04001a;
        public static final int transition_out_open = 0x7f04001b;
        public static final int video_snap_loading_progress = 0x7f04001c;
        public static final int vote_big_progress = 0x7f04001d;

    }


}
