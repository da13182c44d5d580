/*
 * Drives the app's profile, wallet, works and invite screens under Robolectric against the
 * in-process API server, and checks both what the screens show and what the server's store holds
 * afterwards. Each test signs in a fresh user in setUp, saves the basic configuration, and
 * registers the Gallery provider so media-store queries read the test's own photo and video path
 * lists. Screens are built one at a time from the intent the previous screen started, taken with
 * nextStarted or the shadow's started-for-result queue, so a test walks the same chain of screens
 * a user would. Store fields are read inside blocks synchronized on ApiServer.STORE, and waitFor
 * polls with settleOnce between checks until a store condition holds.
 */
package com.dalvotix.bufu.space;

import static com.dalvotix.bufu.TestRequests.fetch;
import static com.dalvotix.bufu.TestRequests.nextStarted;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.scrollAndTap;
import static com.dalvotix.bufu.TestRequests.tap;
import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.settleOnce;
import static com.dalvotix.bufu.TestRequests.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.bean.http.bean.LiveRankNewBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.AddVideoRequest;
import com.dalvotix.bufu.bean.http.params.ContactsPhone;
import com.dalvotix.bufu.bean.http.params.CreateLiveRoomRequest;
import com.dalvotix.bufu.bean.http.params.CreateLiveRoomSuccRequest;
import com.dalvotix.bufu.bean.http.params.SendGiftRequest;
import com.dalvotix.bufu.bean.http.params.SupportRequest;
import com.dalvotix.bufu.bean.http.results.CreateLiveRoomResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.SendGiftResult;
import com.dalvotix.bufu.bean.http.results.SendVideoResult;
import com.dalvotix.bufu.bean.http.results.SupportResult;
import com.dalvotix.bufu.myspace.activity.EditAllWorksActivity;
import com.dalvotix.bufu.myspace.activity.EditLocalVideoActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.shooting.activity.SendVideoActivity;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.dalvotix.bufu.myspace.activity.UpVideoActivity;
import com.dalvotix.bufu.myspace.activity.VideoSnapActivity;
import com.dalvotix.bufu.myspace.activity.WorkEditActivity;
import com.dalvotix.bufu.myspace.activity.WorksActivity;
import com.dalvotix.bufu.space.activity.GiverListActivity;
import com.dalvotix.bufu.space.activity.MyspaceInviteActivity;
import com.dalvotix.bufu.space.activity.MyspaceVideoListActivity;
import com.dalvotix.bufu.space.activity.PhoneInviteActivity;
import com.dalvotix.bufu.space.activity.SinaInviteActivity;
import com.dalvotix.bufu.space.fragment.MainMyspaceFragment;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvotix.bufu.QueryProvider;
import com.dalvotix.bufu.TestRequests;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.BasicInfoRequest;
import com.dalvotix.bufu.bean.http.results.BasicInfoResult;
import com.dalvotix.bufu.myspace.activity.PersonEditActivity;
import com.dalvotix.bufu.myspace.activity.ProposalActivity;
import com.dalvotix.bufu.space.activity.AlipayMoneyActivity;
import com.dalvotix.bufu.space.activity.ApplyDetail;
import com.dalvotix.bufu.space.activity.ApplyFailActivity;
import com.dalvotix.bufu.space.bean.results.ApplyDetailBean;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.space.activity.ApplySucceedActivity;
import com.dalvotix.bufu.space.activity.EditMyInfoActivity;
import com.dalvotix.bufu.space.activity.IDAuthActivity;
import com.dalvotix.bufu.space.activity.MyspaceAboutAPPActivity;
import com.dalvotix.bufu.space.activity.MyspaceAuth;
import com.dalvotix.bufu.space.activity.MyspaceSettingActivity;
import com.dalvotix.bufu.space.activity.WxpayMoneyActivity;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.user.activity.ChoosePhotoHubActivity;
import com.dalvotix.bufu.user.activity.PhotoActivity;
import com.dalvotix.bufu.user.activity.PictureFolderListActivity;
import com.dalvotix.bufu.widget.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apistub.ApiServer;
import apistub.Store;

/**
 * More of the job "my space": the avatar picked from the phone's photos (the photo screen, or the
 * folder list and its photo grid), cropped, uploaded to the stand-in's file store and stored; the
 * birthday and address wheels; withdrawals of tickets (the stand-in holds them and keeps the
 * application, and refuses more than the balance); the identity check, which the identity
 * stand-in leaves unverified; givers and liked videos from the me tab; the works on the phone,
 * their deletion, a video of the device cut and exported for sending, and the works upload; the
 * invite page's contacts and Weibo friends; feedback and the about page.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceMoreJobTest {

    /**
     * Eight-digit suffix for fresh phone numbers, seeded from the nanosecond clock so separate
     * runs seldom reuse one; with a start of 30000123 the first sign-in uses 13830000123 and the
     * next 13830000124, because each signIn post-increments it.
     */
    private static long nextPhone = 30000000L + System.nanoTime() % 60000000L;

    /**
     * The signed-in user whose store profile the tests read back; the givers test signs it in
     * again after acting as another user.
     */
    private Store.User user;
    /**
     * Image paths the Gallery provider returns, oldest first as added; tests fill it before a
     * screen queries the media store.
     */
    private final List<String> gallery = new ArrayList<>();
    /**
     * Video paths for the same provider, filled the same way and also listed newest first.
     */
    private final List<String> videos = new ArrayList<>();

    /**
     * Runs before each test so every test starts with its own user, configuration and empty media
     * lists.
     */
    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        quiet();
        // The app's saved user is cleared before the fresh one is saved below.
        UserUtils.logout();
        user = ApiServer.STORE.signIn("138" + nextPhone++);
        // Round-trips the store's info through JSON into the app's UserInfoBean, which is what the
        // screens read as the logged-in user.
        UserUtils.saveUserInfo(JSON.parseObject(user.info().toJSONString(), UserInfoBean.class));
        // The basic configuration as the welcome screen loads it at the start (k3 the file host).
        ConfigManager.getInstance().saveBasicInfo(send(new BasicInfoRequest(), BasicInfoResult.class).getBody());
        // Code that checks the external storage state finds it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Gallery media = new Gallery(gallery, videos);
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // attachInfo gives the provider its authority before it is registered, as a provider
        // created outside the system needs.
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        // From here on media-store queries through the content resolver reach Gallery and see only
        // the paths in the two lists.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    @After
    public void tearDown() throws Exception {
        // Lets queued work of the finished test run out before the next test's setUp signs in
        // someone else.
        settle();
    }

    /**
     * Follows the avatar from the edit screen's photo option through the photo grid and crop to
     * the store, comparing the uploaded bytes with the cropped ones.
     */
    @Test
    public void avatarPickedOnThePhotoScreenIsCroppedUploadedAndStored() throws Exception {
        gallery.add(picture("DCIM/Camera", "a.jpg"));
        EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        // The head row opens a dialog whose photo option starts the photo screen.
        scrollAndTap(edit.findViewById(R.id.headLay));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.fromPhoto));

        Intent pick = nextStarted(PhotoActivity.class);
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, pick).setup().get();
        // The grid fills from the Gallery query only after the queued work runs.
        settle();
        AbsListView grid = (AbsListView) photos.findViewById(R.id.gridView);
        // The only picture is at row 0.
        tapRow(grid, 0);
        settle();

        // The picked photo goes to the system's crop screen, which writes the square it cut.
        byte[] cropped = crop(edit);
        // The upload and profile update finish after the crop returns, so the test polls the store
        // instead of asserting at once.
        waitFor(() -> user.profile.getString("avatars_url") != null);
        String url;
        synchronized (ApiServer.STORE) {
            url = user.profile.getString("avatars_url");
        }
        // The stored address must lie under the configured file host.
        assertTrue(url, url.startsWith(ConfigManager.getInstance().getString("k3")));
        // Fetching the address returns exactly the bytes crop wrote, so the upload sends the
        // cropped file unchanged.
        assertArrayEquals(cropped, fetch(url));
        // The app's own saved user is updated with the same address as the store.
        assertEquals(url, UserUtils.getUserInfo().getAvatars_url());
    }

    /**
     * Takes the folder-list route instead: the gallery's option opens two screens, the folder
     * tapped leads to its grid, and the avatar is uploaded only when the profile is saved.
     */
    @Test
    public void avatarPickedThroughTheFolderListIsUploadedWhenSaved() throws Exception {
        // b.png is the only file under Pictures, which gives that folder its count of 1 below.
        gallery.add(picture("Pictures", "b.png"));
        gallery.add(picture("DCIM/Camera", "c.jpg"));
        PersonEditActivity person = Robolectric.buildActivity(PersonEditActivity.class).setup().get();
        scrollAndTap(person.findViewById(R.id.photo));
        // The dialog option is found by its label text anywhere under the dialog's decor view.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");

        // The folder list opens with the photo grid of the recent photos above it.
        List<Intent> opened = new ArrayList<>();
        // Drains every started activity, because the option starts two and their order is not
        // relied on.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened.add(next);
        }
        assertEquals(2, opened.size());
        // Whichever of the two is the folder list is kept; the other is the photo grid.
        Intent folderListIntent = opened.get(0).getComponent().getClassName().equals(PictureFolderListActivity.class.getName())
                ? opened.get(0) : opened.get(1);
        // The folder list: the recent photos, the camera's, then each folder with its count.
        PictureFolderListActivity folders = Robolectric.buildActivity(PictureFolderListActivity.class, folderListIntent).setup().get();
        AbsListView list = (AbsListView) folders.findViewById(R.id.picture_folderlist);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Pictures", ((com.dalvotix.bufu.bean.PicFolderItemInfo) list.getAdapter().getItem(2)).classifyName);
        assertEquals(1, ((com.dalvotix.bufu.bean.PicFolderItemInfo) list.getAdapter().getItem(2)).picCount);
        // Row 2 is the Pictures folder checked just above.
        tapRow(list, 2);
        Intent folderIntent = nextStarted(ChoosePhotoHubActivity.class);
        // The value is checked as the extra the tap sends, 3 for row 2.
        assertEquals(3, folderIntent.getIntExtra("photogroup", 0));

        // That folder's grid holds its one photo; a tap hands it to the edit screen and closes both.
        ChoosePhotoHubActivity hub = Robolectric.buildActivity(ChoosePhotoHubActivity.class, folderIntent).setup().get();
        AbsListView grid = (AbsListView) hub.findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
        // Tapping the one photo should set the hub's static finish flag and close the folder list
        // too.
        tapRow(grid, 0);
        settle();
        assertTrue(ChoosePhotoHubActivity.shouldFinish);
        assertTrue(folders.isFinishing());

        // The crop is answered before saving, so the save sends the cropped picture.
        crop(person);
        scrollAndTap(person.findViewById(R.id.btn_saveInfo));
        waitFor(() -> user.profile.getString("avatars_url") != null);
        String url;
        synchronized (ApiServer.STORE) {
            url = user.profile.getString("avatars_url");
        }
        // The stored address carries the image upload path.
        assertTrue(url, url.contains("upload_file/img/"));
        assertTrue(fetch(url).length > 0);
    }

    /**
     * A changed nickname saved on the person screen reaches both the store and the app's saved
     * user.
     */
    @Test
    public void nickNameSavedOnTheEditScreenBecomesTheUsersName() throws Exception {
        PersonEditActivity person = Robolectric.buildActivity(PersonEditActivity.class).setup().get();
        EditText nick = (EditText) person.findViewById(R.id.nick);
        // The field opens filled with the store's current nickname.
        assertEquals(user.profile.getString("nick_name"), nick.getText().toString());
        nick.setText("Night Rider");
        scrollAndTap(person.findViewById(R.id.btn_saveInfo));
        waitFor(() -> "Night Rider".equals(user.profile.getString("nick_name")));
        assertEquals("Night Rider", UserUtils.getUserInfo().getNick_name());
    }

    /**
     * The date wheels and the province and city wheels each store their pick and show it on the
     * edit screen.
     */
    @Test
    public void birthdayAndAddressWheelsAreStoredAndShown() throws Exception {
        EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        // With no birthday the wheel opens at 1990-12-31; the day wheel picks the 15th.
        scrollAndTap(edit.findViewById(R.id.birthdayLay));
        // Wheel indexes start at day 1, so setting index 14 picks the 15th, which with the default
        // month gives 1990-12-15.
        Dialog date = ShadowDialog.getLatestDialog();
        ((WheelView) date.findViewById(R.id.dayWheel)).setCurrentItem(14);
        tap(date.findViewById(R.id.mOK));
        settle();
        assertEquals("1990-12-15", text(edit, R.id.birthday));

        scrollAndTap(edit.findViewById(R.id.addressLay));
        Dialog address = ShadowDialog.getLatestDialog();
        WheelView province = (WheelView) address.findViewById(R.id.province);
        province.setCurrentItem(1);
        // The names are read from the wheels' own adapters, so the test does not depend on the
        // area list's contents.
        String provinceName = itemText(province);
        WheelView city = (WheelView) address.findViewById(R.id.city);
        city.setCurrentItem(1);
        String cityName = itemText(city);
        tap(address.findViewById(R.id.mOK));
        settle();

        // One settle after OK is enough for the store to hold all three values here, so no waitFor
        // is used.
        synchronized (ApiServer.STORE) {
            assertEquals("1990-12-15", user.profile.getString("birthday"));
            assertEquals(provinceName, user.profile.getString("province_name"));
            assertEquals(cityName, user.profile.getString("city_name"));
        }
        // The screen joins province and city with a single space.
        assertEquals(provinceName + " " + cityName, text(edit, R.id.address));
    }

    /**
     * A 200-ticket withdrawal from a 300 balance is taken from the balance at once and shows as a
     * waiting application.
     */
    @Test
    public void alipayWithdrawalHoldsTheTicketsAndWaits() throws Exception {
        synchronized (ApiServer.STORE) {
            // The store balance matches the 300 the screen is opened with.
            user.profile.put("fu_sum", 300);
        }
        AlipayMoneyActivity alipay = openWithdrawal(AlipayMoneyActivity.class, 300);
        assertEquals("300", text(alipay, R.id.ticketNum));
        ((EditText) alipay.findViewById(R.id.applyTicket)).setText("200");
        ((EditText) alipay.findViewById(R.id.alipayAccount)).setText("me@example.com");
        ((EditText) alipay.findViewById(R.id.alipayName)).setText("张三");
        // Sends 200 tickets with the account and name typed above.
        scrollAndTap(alipay.findViewById(R.id.apply));
        settle();

        Intent done = nextStarted(ApplySucceedActivity.class);
        // On success the withdrawal screen finishes itself after starting the success page.
        assertTrue(alipay.isFinishing());
        Robolectric.buildActivity(ApplySucceedActivity.class, done).setup();
        synchronized (ApiServer.STORE) {
            // 300 - 200 = 100 remains, so the tickets are taken when applying, not on approval.
            assertEquals(100, user.profile.getIntValue("fu_sum"));
        }
        // The income screen's withdrawal list shows the application, waiting, with the tickets it took.
        ApplyDetail applies = Robolectric.buildActivity(ApplyDetail.class).setup().get();
        // The application list loads from the server after the screen is built.
        settle();
        // The list view wraps its row adapter in a HeaderViewListAdapter, so it is unwrapped to
        // count only application rows.
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) ((RefreshListView) applies
                .findViewById(R.id.listView)).getListView().getAdapter()).getWrappedAdapter();
        assertEquals(1, rows.getCount());
        ApplyDetailBean apply = (ApplyDetailBean) rows.getItem(0);
        // The held tickets show as a negative change, -200.
        assertEquals(-200, apply.getFu_change());
        assertEquals(0, apply.getStatus());
    }

    /**
     * The success page takes its text from the server's answer and shows it.
     */
    @Test
    public void theWithdrawalsSuccessPageShowsTheServersMessage() throws Exception {
        synchronized (ApiServer.STORE) {
            user.profile.put("fu_sum", 300);
        }
        AlipayMoneyActivity alipay = openWithdrawal(AlipayMoneyActivity.class, 300);
        ((EditText) alipay.findViewById(R.id.applyTicket)).setText("100");
        ((EditText) alipay.findViewById(R.id.alipayAccount)).setText("me@example.com");
        ((EditText) alipay.findViewById(R.id.alipayName)).setText("张三");
        scrollAndTap(alipay.findViewById(R.id.apply));
        settle();

        ApplySucceedActivity done = Robolectric.buildActivity(ApplySucceedActivity.class,
                nextStarted(ApplySucceedActivity.class)).setup().get();
        // The message view is visible, not only filled.
        assertEquals(View.VISIBLE, done.findViewById(R.id.applyMsg).getVisibility());
        assertEquals("提现申请已提交，请等待审核", text(done, R.id.applyMsg));
    }

    /**
     * The screen refuses amounts under the minimum and trims amounts over its shown figure; the
     * server refuses what the real balance cannot cover.
     */
    @Test
    public void withdrawalsBelowTheMinimumOrOverTheBalanceAreRefused() throws Exception {
        synchronized (ApiServer.STORE) {
            // The real balance, 150, is lower than the 300 the screen will show.
            user.profile.put("fu_sum", 150);
        }
        // The screen refuses less than the least withdrawal (k31) and more than it was shown.
        WxpayMoneyActivity wx = openWithdrawal(WxpayMoneyActivity.class, 300);
        EditText count = (EditText) wx.findViewById(R.id.applyTicket);
        count.setText("50");
        scrollAndTap(wx.findViewById(R.id.apply));
        // 50 is under the minimum, so the screen shows a toast and sends nothing.
        assertEquals("不服票余额满100票才可提现", ShadowToast.getTextOfLatestToast());
        // More than it shows is cut down to what it shows.
        count.setText("400");
        // The field itself trims 400 to the shown 300 as soon as it is set, before any tap.
        assertEquals("300", count.getText().toString());

        // The figure shown is older than the balance: the stand-in refuses and keeps the tickets.
        scrollAndTap(wx.findViewById(R.id.apply));
        // This time 300 is sent; 150 - 300 would go below zero, so the server answers with a
        // failure.
        settle();
        Intent failed = nextStarted(ApplyFailActivity.class);
        // The failure page gets the server's message as its msg extra and shows it.
        assertEquals("不服票不足", failed.getStringExtra("msg"));
        ApplyFailActivity fail = Robolectric.buildActivity(ApplyFailActivity.class, failed).setup().get();
        assertEquals("不服票不足", text(fail, R.id.applyMsg));
        synchronized (ApiServer.STORE) {
            // The balance is untouched at 150.
            assertEquals(150, user.profile.getIntValue("fu_sum"));
        }
        // Unlike success, a failure leaves the withdrawal screen open.
        assertFalse(wx.isFinishing());
    }

    /**
     * Sends name, number and three uploaded pictures for the identity check; the service's answer
     * leaves the user unverified.
     */
    @Test
    public void identityCheckIsSentAndTheServiceLeavesItUnverified() throws Exception {
        // The edit screen's certification row opens the certification page.
        EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        // The certification page is built from the started intent and settled before the check
        // screen is opened directly.
        scrollAndTap(edit.findViewById(R.id.authLay));
        Robolectric.buildActivity(MyspaceAuth.class, nextStarted(MyspaceAuth.class)).setup();
        settle();

        IDAuthActivity auth = Robolectric.buildActivity(IDAuthActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.et_true_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.et_id_number)).setText("110105199003071234");
        // Without the three pictures nothing is sent.
        scrollAndTap(auth.findViewById(R.id.bt_auth));
        // The missing pictures are caught on the screen before any request.
        assertEquals("以上各项均为必选项，请检查后重新提交！", ShadowToast.getTextOfLatestToast());
        settle();

        // Each picture is taken with the camera, cropped and uploaded.
        for (int id : new int[]{R.id.iv_positive, R.id.iv_negative, R.id.iv_hold}) {
            // Each picture row opens a dialog whose photograph option starts the camera for a
            // result.
            scrollAndTap(auth.findViewById(id));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.photograph));
            ShadowActivity.IntentForResult camera = shadowOf(auth).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            // The camera is told where to write through EXTRA_OUTPUT, so the test writes the
            // picture at that path itself.
            writePicture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
            // An empty result intent is enough, since the screen reads the file it named, not the
            // returned data.
            shadowOf(auth).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
            // Each picture then goes through the crop and upload before the next row is tapped.
            crop(auth);
            settle();
        }
        scrollAndTap(auth.findViewById(R.id.bt_auth));
        settle();

        // The toast carries the verification service's failure text as the app shows it.
        assertEquals("complete : 芝麻验证失败，原因是：-1", ShadowToast.getTextOfLatestToast());
        // After the failure the screen stays open.
        assertFalse(auth.isFinishing());
        synchronized (ApiServer.STORE) {
            // The name is kept in the store even though the status stays 0.
            assertEquals("张三", user.profile.getString("name_zh"));
            assertEquals(0, user.profile.getIntValue("zmxy_status"));
        }
        // The app's saved user shows the same status as the store.
        assertEquals(0, UserUtils.getUserInfo().getZmxy_status());
    }

    /**
     * Empty feedback is refused on the screen; filled feedback is stored with the user's id; then
     * the about page's web view is checked.
     */
    @Test
    public void feedbackIsStoredAndAnEmptyOneRefused() throws Exception {
        ProposalActivity proposal = Robolectric.buildActivity(ProposalActivity.class).setup().get();
        View bar = proposal.findViewById(R.id.proposal);
        EditText email = (EditText) proposal.findViewById(R.id.proposalEmail);
        EditText content = (EditText) proposal.findViewById(R.id.proposalContent);
        email.setText("me@example.com");
        // The bar's right text submits; with only the email filled the content check refuses it.
        tap(bar.findViewById(R.id.right_text));
        assertEquals(proposal.getString(R.string.point_suggest_empty), ShadowToast.getTextOfLatestToast());

        content.setText("视频加载太慢");
        tap(bar.findViewById(R.id.right_text));
        settle();
        assertEquals("提交成功，感谢您的建议！", ShadowToast.getTextOfLatestToast());
        synchronized (ApiServer.STORE) {
            // The newest stored proposal is the last in the list.
            JSONObject sent = ApiServer.STORE.proposals().get(ApiServer.STORE.proposals().size() - 1);
            assertEquals(user.id, sent.getLongValue("uid"));
            assertEquals("me@example.com", sent.getString("email"));
            assertEquals("视频加载太慢", sent.getString("proposal"));
        }

        // The settings' about page opens the configured page (k1) with the app's headers.
        MyspaceSettingActivity settings = Robolectric.buildActivity(MyspaceSettingActivity.class).setup().get();
        // The about row starts the about screen, built from that intent.
        scrollAndTap(settings.findViewById(R.id.aboutLay));
        MyspaceAboutAPPActivity about = Robolectric.buildActivity(MyspaceAboutAPPActivity.class,
                nextStarted(MyspaceAboutAPPActivity.class)).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) about.findViewById(R.id.webPage);
        assertEquals(ConfigManager.getInstance().getString("k1"), shadowOf(page).getLastLoadedUrl());
        // The web view's last load carried the logintype header with the value android.
        assertEquals("android", shadowOf(page).getLastAdditionalHttpHeaders().get("logintype"));
    }

    /**
     * One gift from a second user shows on the givers list, and a video the user published and
     * liked shows on the liked list.
     */
    @Test
    public void giversAndLikedVideosOpenFromTheMeTab() throws Exception {
        // Another user gives a gift (10 coins, 10 tickets) in the user's live room.
        long roomId = send(new CreateLiveRoomRequest(user.id, "http://127.0.0.1/c.jpg", "Lhasa", "", "0", "0", "songs", 0),
                CreateLiveRoomResult.class).getBody().getLive_id();
        // The room is marked as started before the gift is sent into it.
        send(new CreateLiveRoomSuccRequest(String.valueOf(roomId), "hls://x", null), NullResult.class);
        // Switches the app to the giver: quiet, log out, sign in a new number, then save that user
        // as the app's user.
        quiet();
        UserUtils.logout();
        Store.User giver = ApiServer.STORE.signIn("138" + nextPhone++);
        synchronized (ApiServer.STORE) {
            giver.profile.put("nick_name", "Kind Giver");
            // The giver needs coins in the store to pay for the gift.
            ApiServer.STORE.addCoins(giver, 100);
        }
        UserUtils.saveUserInfo(JSON.parseObject(giver.info().toJSONString(), UserInfoBean.class));
        // The gift request is sent as the giver, to the user's room.
        send(new SendGiftRequest(String.valueOf(roomId), giver.id, user.id, 1L, 2L, 0, 1), SendGiftResult.class);
        quiet();
        UserUtils.logout();
        // Signing in again with the user's own mobile number brings back that store user and
        // replaces the field.
        user = ApiServer.STORE.signIn(user.profile.getString("mobile"));
        UserUtils.saveUserInfo(JSON.parseObject(user.info().toJSONString(), UserInfoBean.class));

        // The me tab asks the server for the user's details before its rows are tapped.
        MainMyspaceFragment me = openMeTab();
        scrollAndTap(me.getView().findViewById(R.id.giftLay));
        GiverListActivity givers = Robolectric.buildActivity(GiverListActivity.class,
                nextStarted(GiverListActivity.class)).setup().get();
        settle();
        // The total shown equals the 10 tickets from the one gift.
        assertEquals("10", text(givers, R.id.totalTicket));
        List<?> ranked = listed(givers.findViewById(R.id.listView));
        assertEquals(1, ranked.size());
        // The giver's nickname set above shows on the one ranked row.
        assertEquals("Kind Giver", ((LiveRankNewBean) ranked.get(0)).getNick_name());

        // A video of one's own, liked, through the app's own requests, shows among the liked ones.
        AddVideoRequest publish = new AddVideoRequest();
        // The video is published through the same request the app sends, with its addresses on the
        // test server's file path.
        publish.setUid(user.id);
        publish.setTitle("Morning Run");
        publish.setContent("running at dawn");
        publish.setMedia_url(ApiServer.start() + "/files/v/run.mp4");
        publish.setImages_url(ApiServer.start() + "/files/v/run.png");
        publish.setWidth(720);
        publish.setHeight(1280);
        // The new video's id comes back in the answer and is the one liked next.
        long mediaId = send(publish, SendVideoResult.class).getBody().getMedia_id();
        // The user likes their own video.
        send(new SupportRequest(mediaId, user.id, user.id, 0L, 0L, null, null), SupportResult.class);
        scrollAndTap(me.getView().findViewById(R.id.praiseLay));
        MyspaceVideoListActivity liked = Robolectric.buildActivity(MyspaceVideoListActivity.class,
                nextStarted(MyspaceVideoListActivity.class)).setup().get();
        // The liked list loads from the server after the screen is built.
        settle();
        List<?> videos = listed(liked.findViewById(R.id.listView));
        assertEquals(1, videos.size());
        assertEquals("Morning Run", ((MediaInfoBean) videos.get(0)).getTitle());
    }

    /**
     * Two local works are listed newest first; deleting one removes its file and its row, and the
     * other stays.
     */
    @Test
    public void localWorksAreListedAndADeletedOneLeaves() throws Exception {
        // The files go in the app's local video folder and are also listed through the media-store
        // videos.
        File dir = new File(AppFileUtils.getLocalVideoDir());
        dir.mkdirs();
        final File first = new File(dir, "w1.mp4");
        final File second = new File(dir, "w2.mp4");
        // Only the files' existence matters, so three bytes each are enough.
        Files.write(first.toPath(), new byte[]{1, 2, 3});
        Files.write(second.toPath(), new byte[]{4, 5, 6});
        // Added first then second; Gallery walks the list backwards, so second is the newest and
        // becomes row 0.
        videos.add(first.getPath());
        videos.add(second.getPath());
        // Thumbnail requests get a 4 by 4 bitmap instead of decoding the files.
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(second.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");

        WorksActivity works = Robolectric.buildActivity(WorksActivity.class).setup().get();
        settle();
        AbsListView grid = (AbsListView) works.findViewById(R.id.gridView);
        // Both videos show as grid items.
        assertEquals(2, grid.getAdapter().getCount());

        // The newest first: a tap opens it in the work screen, whose delete takes the file away.
        tapRow(grid, 0);
        // The work screen is started for a result so the grid can react to the delete.
        ShadowActivity.IntentForResult open = shadowOf(works).getNextStartedActivityForResult();
        // Row 0 is the second file, as Gallery lists in reverse order of adding.
        assertEquals(second.getPath(), open.intent.getStringExtra("filepath"));
        WorkEditActivity edit = Robolectric.buildActivity(WorkEditActivity.class, open.intent).setup().get();
        tap(edit.findViewById(R.id.mDelete));
        // The confirmation is the dialog view showing the delete label.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.works_edit_delete));
        assertTrue(edit.isFinishing());
        assertFalse(second.exists());
        // The code the work screen returns after a delete is checked as it is and passed on
        // unchanged below.
        assertEquals(10003, shadowOf(edit).getResultCode());
        // Hands the work screen's result back to the grid, which then drops the deleted item.
        shadowOf(works).receiveResult(open.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(first.exists());
    }

    /**
     * A device video is cut from 3.5 s to 9.5 s; the export must hold exactly the frames of
     * seconds 3 to 9 followed by the whole sound.
     */
    @Test
    public void aDeviceVideoIsCutBetweenTheChosenTimesAndExportedForSending() throws Exception {
        // A video on the device as the encoder shadows write one: 12 s of 25 frames a second (frame
        // i all of value i), then its sound.
        int width = 16;
        // frame is the byte size of one 4:2:0 picture, 16 × 8 × 3 / 2 = 192.
        int height = 8;
        int frame = width * height * 3 / 2;
        // 300 frames, the 12 s at 25 frames a second.
        byte[] frames = new byte[300 * frame];
        for (int i = 0; i < frames.length; i++) {
            // Bytes 0 to 191 are 0, 192 to 383 are 1, and so on; frame 299 wraps to the byte value
            // 43.
            frames[i] = (byte) (i / frame);
        }
        byte[] sound = new byte[4000];
        for (int i = 0; i < sound.length; i++) {
            // The sound bytes follow i × 7 + 1, a pattern that differs from the frame values.
            sound[i] = (byte) (i * 7 + 1);
        }
        File clip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(frames);
        file.write(sound);
        // The file is all frames first, then the sound.
        Files.write(clip.toPath(), file.toByteArray());
        videos.add(clip.getPath());
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + width);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + height);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        // The metadata gives the size, 12000 ms and 300 frames that the list and cut screens read.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "300");
        // The media player shadow plays this path as 12000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(12000, 0));

        EditAllWorksActivity all = Robolectric.buildActivity(EditAllWorksActivity.class).setup().get();
        settle();
        AbsListView grid = (AbsListView) all.findViewById(R.id.gridView);
        // The clip is the only video in the media store.
        assertEquals(1, grid.getAdapter().getCount());
        tapRow(grid, 0);
        Intent snap = nextStarted(VideoSnapActivity.class);
        assertEquals(clip.getPath(), snap.getStringExtra("filepath"));
        assertEquals(width, snap.getIntExtra("filewidth", 0));
        assertEquals(height, snap.getIntExtra("fileheight", 0));
        // The grid passes the clip's path, size and duration on to the cut screen.
        assertEquals(12000, snap.getIntExtra("filetime", 0));

        // The cut screen plays the video once its surface is there; the seek bar takes it to 3.5 s,
        // where the start is set, then to 9.5 s, the end.
        VideoSnapActivity cut = Robolectric.buildActivity(VideoSnapActivity.class, snap).setup().get();
        ((TextureVideoView) cut.findViewById(R.id.tVideoView)).onSurfaceTextureAvailable(new SurfaceTexture(0), width, height);
        // Playback begins once the surface is reported available and the queued work runs.
        settle();
        SeekBar seek = (SeekBar) cut.findViewById(R.id.seekbar);
        // Start and end are each set right after the seek bar is moved to them.
        seekTo(seek, 3500);
        tap(cut.findViewById(R.id.startBtn));
        seekTo(seek, 9500);
        tap(cut.findViewById(R.id.endBtn));
        // The bar's right button passes the chosen times on to the edit screen.
        tap(((BarView) cut.findViewById(R.id.barView)).getRightButton());
        Intent edit = nextStarted(EditLocalVideoActivity.class);
        // Integer division only checks whole seconds, so 3500 ms gives 3 and any start between
        // 3000 and 3999 passes.
        assertEquals(3, edit.getIntExtra("startTime", 0) / 1000);
        assertEquals(9, edit.getIntExtra("endTime", 0) / 1000);

        // The export keeps the frames of seconds 3 to 9 and the video's sound; the send screen gets the made mp4.
        EditLocalVideoActivity export = Robolectric.buildActivity(EditLocalVideoActivity.class, edit).setup().get();
        // The export shows a progress dialog; the loop settles until it closes or 20 s pass.
        Dialog progress = ShadowDialog.getLatestDialog();
        for (long until = System.currentTimeMillis() + 20000; progress.isShowing() && System.currentTimeMillis() < until; ) {
            settleOnce();
        }
        // The dialog still showing after 20 s fails the test here.
        assertFalse("the export did not end", progress.isShowing());
        tap(((BarView) export.findViewById(R.id.barView)).getRightButton());
        Intent send = nextStarted(SendVideoActivity.class);
        File made = new File(send.getStringExtra("path"));
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // Offset 75 × 192 = 14400 and length 150 × 192 = 28800 bytes, frames 75 to 224, which is
        // 75 / 25 = 3 s up to 225 / 25 = 9 s.
        expected.write(frames, 75 * frame, 150 * frame);
        expected.write(sound);
        assertArrayEquals(expected.toByteArray(), Files.readAllBytes(made.toPath()));
        assertEquals(made.getName(), send.getStringExtra("videoName"));
        // The send screen is told the file's name and an upload type of 1.
        assertEquals(1, send.getIntExtra("mediaUploadType", 0));
    }

    /**
     * Uploading a work sends the file to the configured server, where it appears under a key built
     * from its MD5.
     */
    @Test
    public void workVideoUploadGoesToTheConfiguredServer() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "up.mp4");
        byte[] bytes = "a short video".getBytes("UTF-8");
        Files.write(video.toPath(), bytes);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpVideoActivity.class);
        intent.putExtra("filepath", video.getPath());
        UpVideoActivity up = Robolectric.buildActivity(UpVideoActivity.class, intent).setup().get();
        clickText(up.getWindow().getDecorView(), "上传视频");
        // %032x keeps leading zeros that BigInteger's hex form would drop, so the key always has
        // 32 hex digits.
        String key = "upload_tmp/" + String.format("%032x", new java.math.BigInteger(1,
                java.security.MessageDigest.getInstance("MD5").digest(bytes)));
        // Until the upload is stored, the address answers with the API's error instead.
        byte[] stored = null;
        // The upload runs in the background, so the loop settles and fetches again until the bytes
        // match or 20 s pass.
        for (long until = System.currentTimeMillis() + 20000; !java.util.Arrays.equals(bytes, stored) && System.currentTimeMillis() < until; ) {
            settleOnce();
            stored = fetch(ApiServer.start() + "/files/" + key);
        }
        // The stored file is byte for byte the uploaded one.
        assertArrayEquals(bytes, stored);
    }

    /**
     * Only contacts with a usable mobile number reach the invite list, and the Weibo sign-in keeps
     * its uid on the user's profile.
     */
    @Test
    public void inviteListsValidContactsAndKeepsTheWeiboAccount() throws Exception {
        // The phone's address book: a number with spaces and dashes, and one too short.
        TestRequests.addressBook(new Object[]{"Li Lei", "138 0013-8000"}, new Object[]{"Short", "12345"});
        MyspaceInviteActivity invite = Robolectric.buildActivity(MyspaceInviteActivity.class).setup().get();
        tap(invite.findViewById(R.id.phoneLay));
        Intent phones = nextStarted(PhoneInviteActivity.class);
        ArrayList<ContactsPhone> listed = phones.getParcelableArrayListExtra("phone_list");
        // Only the valid contact is passed on.
        assertEquals(1, listed.size());
        assertEquals("13800138000", listed.get(0).getMobiles().get(0));
        // The invite page lists it under its count (phone_item's number).
        PhoneInviteActivity invitePhones = Robolectric.buildActivity(PhoneInviteActivity.class, phones).setup().get();
        // The list fills after the queued work runs.
        settle();
        RecyclerView rows = (RecyclerView) invitePhones.findViewById(R.id.recyclerView);
        // Two items: the count header row and the one contact.
        assertEquals(2, rows.getAdapter().getItemCount());
        View count = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("您有1位好友可以邀请", ((TextView) count.findViewById(R.id.number)).getText().toString());

        // Weibo friends: the account the Weibo app signs in with is kept, then its friends open.
        Map<String, String> weibo = new HashMap<>();
        // The uid and token are built from the user's id, so the stored account can be matched to
        // this user.
        weibo.put("uid", "wb" + user.id);
        weibo.put("access_token", "token-" + user.id);
        // The share library shadow signs in to Sina with these values whenever the app asks.
        UMShareAPI.signInPlatform(SHARE_MEDIA.SINA, weibo);
        try {
            // The Weibo row signs in, stores the account, then starts the friends screen.
            tap(invite.findViewById(R.id.sinaLay));
            settle();
            nextStarted(SinaInviteActivity.class);
            synchronized (ApiServer.STORE) {
                assertEquals("wb" + user.id, user.profile.getString("weibo_account"));
            }
        } finally {
            // The sign-in is cleared even if an assertion fails, so later tests do not see a Weibo
            // account.
            UMShareAPI.signInPlatform(SHARE_MEDIA.SINA, null);
        }
    }

    // ---- helpers ----

    /** What a refreshing list holds. */
    private static List<?> listed(View refreshList) {
        // Goes from the refresh list to its inner RecyclerView and takes the BaseRecyclerAdapter's
        // data.
        return ((BaseRecyclerAdapter<?, ?>) ((RefreshRecyclerView) refreshList).getRecyclerView().getAdapter()).getData();
    }

    /** Starts the main screen and shows its me tab, which asks the server for the user's details. */
    private static MainMyspaceFragment openMeTab() throws InterruptedException {
        // Settling after building and after the tab tap lets the fragment appear and its details
        // request finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.navImg_myinfo));
        settle();
        // The me tab is found among the activity's fragments by type, as no tag or id is used.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMyspaceFragment) {
                return (MainMyspaceFragment) f;
            }
        }
        throw new AssertionError("the me tab was not shown");
    }


    /** Opens a withdrawal screen as the income screen would, with the tickets it shows. */
    private static <T extends Activity> T openWithdrawal(Class<T> type, int tickets) {
        // ticketAble is the figure the screen shows and caps input to; proportion goes along as
        // the income screen sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("ticketAble", tickets);
        intent.putExtra("proportion", 0.1f);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Answers the crop screen the activity started: writes the cut square where it asked. */
    private static byte[] crop(Activity host) throws Exception {
        // Settling first makes sure the activity has started the crop.
        settle();
        ShadowActivity.IntentForResult crop;
        // Skips any other activities started for a result, such as the photo screens, until the
        // crop intent or the end of the queue.
        do {
            crop = shadowOf(host).getNextStartedActivityForResult();
        } while (crop != null && !"com.android.camera.action.CROP".equals(crop.intent.getAction()));
        assertNotNull("no crop was asked for", crop);
        // The crop intent names its output file in the output extra; writing there plays the part
        // of the crop screen.
        File out = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        byte[] bytes = writePicture(out);
        // An empty intent answers, because the host reads the file it named.
        shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        settle();
        // The bytes written are returned so a caller can compare them with what was uploaded.
        return bytes;
    }

    /**
     * Writes a picture under the app's external files folder in the given subfolder and returns
     * its path, which Gallery's prefix filter matches.
     */
    private static String picture(String dir, String name) throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), dir);
        File file = new File(folder, name);
        writePicture(file);
        return file.getPath();
    }

    /**
     * An 8 by 8 bitmap of one colour compressed as PNG; the bytes returned are read back from the
     * file, so they equal exactly what is on disk.
     */
    private static byte[] writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Files.readAllBytes(file.toPath());
    }

    /** The device's media store: the photos in the gallery list, newest first. */
    private static final class Gallery extends QueryProvider {
        /**
         * The same list the test fills, held by reference, so paths added after registration are
         * seen by later queries.
         */
        private final List<String> photos;
        private final List<String> videos;

        Gallery(List<String> photos, List<String> videos) {
            this.photos = photos;
            this.videos = videos;
        }

        /**
         * Answers any media query from the two lists; the selection text and sort order are not
         * read.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null projection falls back to an id and a data column.
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            // Image URIs read photos, video URIs read videos, and any other URI gets an empty
            // cursor.
            List<String> files = uri.toString().contains("images") ? photos : uri.toString().contains("video") ? videos
                    : new ArrayList<String>();
            // Going from the last added to the first is what makes the list newest first.
            for (int i = files.size() - 1; i >= 0; i--) {
                // A single argument ending in % acts as a path prefix: with DCIM/Camera% only
                // paths starting DCIM/Camera are kept, and other arguments filter nothing.
                if (args != null && args.length == 1 && args[0].endsWith("%") && !files.get(i).startsWith(args[0].substring(0, args[0].length() - 1))) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    // The data column gets the path; every other column gets the position plus one
                    // as a long, so the first added file has id 1.
                    row[c] = columns[c].equals(MediaStore.MediaColumns.DATA) ? files.get(i) : (Object) (long) (i + 1);
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    /**
     * Asks the wheel's text adapter to build the view for the current index, with a throwaway
     * parent, and reads its text.
     */
    private static String itemText(WheelView wheel) {
        View item = ((com.dalvotix.bufu.widget.wheel.adapter.AbstractWheelTextAdapter) wheel.getViewAdapter())
                .getItem(wheel.getCurrentItem(), null, new android.widget.FrameLayout(RuntimeEnvironment.getApplication()));
        return ((TextView) item).getText().toString();
    }

    /**
     * Fails the test with the wanted text when no view shows it, then taps the one found.
     */
    private static void clickText(View root, String text) {
        View found = findText(root, text);
        assertNotNull("no view shows " + text, found);
        scrollAndTap(found);
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given text, or null.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags the seek bar's thumb to the position (its progress), as a finger does. */
    private static void seekTo(SeekBar bar, int progress) {
        // Maps progress onto the track between the paddings; with a 600-pixel track, no padding
        // and a max of 12000, progress 3500 lands at x = 175.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (float) progress / bar.getMax();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the same point and time make a tap that the bar treats as a move
            // to that point.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
        // The player's seek ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a TextView's text from the given screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A check against the store, always run under the store's lock.
     */
    private interface Condition {
        boolean holds();
    }

    /**
     * Polls the condition for up to 20 s, settling once between checks outside the lock; when time
     * runs out the loop just stops and the caller's following assertions report it.
     */
    private static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            synchronized (ApiServer.STORE) {
                if (condition.holds()) {
                    break;
                }
            }
            settleOnce();
        }
        // One more full settle lets work started by the change finish before the caller continues.
        settle();
    }
}
