/*
 * Holds shared integer and string constants used across the app. They cover status, gender, mode,
 * flag and sort-order codes, media type codes, paging and limit sizes, string keys and a dialog
 * tag, and request codes for activity results. Because they are static final primitives and
 * strings, they are compile-time constants that Java copies into every class that uses them, so
 * changing a value means rebuilding those classes as well.
 */
package com.dalvotix.bufu.tools;

public class AppConstants {

    public static final int STATUS_PENDING                  = 1;
    public static final int STATUS_APPROVED                 = 2;

    public static final int GENDER_MALE                     = 1;

    public static final int MODE_SINGLE                     = 1;
    public static final int MODE_DOUBLE                     = 2;

    public static final int FLAG_NONE                       = 0;
    public static final int FLAG_ENABLED                    = 1;

    /**
     * The sort-order, view-mode and layout-mode pairs each use 0 and 1, so a stored 0 or 1 only
     * means something once you know which pair it belongs to.
     */
    public static final int ORDER_ASC                       = 0;
    public static final int ORDER_DESC                      = 1;

    public static final int TYPE_VIDEO    = 0;
    public static final int TYPE_IMAGE    = 1;
    public static final int TYPE_AUDIO    = 2;

    public static final int LEVEL_DEFAULT                    = 0;

    /**
     * PAGE_SIZE and the MAX_ limits below are plain counts; PAGE_SIZE and MAX_TAGS both equal 5,
     * but they are separate settings.
     */
    public static final int PAGE_SIZE                        = 5;

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static final int MAX_TAGS                        = 5;
    public static final int MAX_TEXT_LENGTH                 = 8;
    public static final int MAX_PHOTO_COUNT                 = 3;



    public static final String SKIP_CARE_TARGET = "skipCare";
    public static final String SKIP_CHOOSE_TARGET = "skipChoose";
    public static final String SKIP_LIKE_TARGET = "skipLike";
    public static final String SKIP_MY_TARGET = "skipMy";
    public static final String SKIP_CHANNEL_DETAIL_TARGET = "skipChannelDetail";

    public static final int ITEMS_PER_ROW = 4;
    public static final int DEFAULT_SPAN = 12;
    public static final int SPAN_MIN = 2;

    public static final String OPEN_DANMU_KEY = "openDanmu";

    public static final String SELECT_FRIEND_DIALOG_TAG = "SelectFriendDialog";

    /**
     * The request codes cover 10005 to 10017 with no value repeated, so one onActivityResult can
     * tell every request apart; a new code should avoid this range.
     */
    public static final int REQUEST_CODE_LOGIN = 10005;
    public static final int REQUEST_CODE_REGISTER = 10006;
    public static final int REQUEST_CODE_PHOTO = 10007;
    public static final int REQUEST_CODE_CAMERA = 10008;
    public static final int REQUEST_CODE_CROP = 10009;
    public static final int REQUEST_CODE_GALLERY = 10010;
    public static final int REQUEST_CODE_LOCATION = 10016;
    public static final int REQUEST_CODE_PERMISSION = 10011;

    public static final int REQUEST_CODE_PAY = 10012;
    public static final int REQUEST_CODE_SHARE = 10013;
    public static final int REQUEST_CODE_BIND = 10014;

    public static final int REQUEST_CODE_SCAN = 10015;
    public static final int REQUEST_CODE_RECORD = 10017;

    public static final int RESULT_OK_FLAG = 1;

    public static final int RESULT_NONE_FLAG = 0;

    /**
     * 0xFFFF keeps the low 16 bits of an int, e.g. 0x12345 & RESULT_ALL_MASK gives 0x2345.
     */
    public static final int RESULT_ALL_MASK = 0xFFFF;

    public static final int VIEW_MODE_LIST = 1;
    public static final int VIEW_MODE_GRID = 0;

    public static final int LAYOUT_MODE_STACK = 1;
    public static final int LAYOUT_MODE_FLOW = 0;

    public static final int ITEM_HEIGHT_PX = 350;

    public static final int DEFAULT_PAGE_INDEX = 0;

}
