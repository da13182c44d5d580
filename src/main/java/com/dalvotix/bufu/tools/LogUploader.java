/*
 * Buffers log entries in memory, writes them to a SQLite table in batches on background threads,
 * and later uploads that table as a file. addLog stores each entry and reposts a delayed flush;
 * flush hands the filled array to a LogInsertTask thread, and these threads run one after another
 * from the uploadThreads queue. Every database user shares one connection through openDatabase and
 * closeDatabase, which count openers. upload copies or exports the table on an io thread (progress
 * 0 to 15), requestUploadUrl passes the file to UploadTaskManager (15 to 99), sendUploadProposal
 * sends the returned path to the server, and onUploadSuccess deletes the rows that existed when
 * the upload started.
 */
package com.dalvotix.bufu.tools;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.space.bean.params.ProposalParamBean;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.CustomDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LogUploader {
    public static final String TYPE_ERROR = "error";
    public static final String TYPE_LOG = "log";

    /**
     * Capacity of each buffer array; once 5000 entries are waiting, the next addLog flushes before
     * storing its entry.
     */
    private static final int MAX_BUFFER_SIZE = 5000;
    /**
     * Each addLog reposts the flush, so it runs 250 ms after the most recent entry rather than
     * after the first.
     */
    private static final int FLUSH_DELAY_MS = 250;

    private static volatile LogUploader instance;

    private SQLiteDatabase database;
    /**
     * Counts callers holding the shared connection: the database is opened on the step from 0 to 1
     * and closed on the step from 1 to 0.
     */
    private AtomicInteger openCount = new AtomicInteger();

    /**
     * Entries not yet handed to a writer thread; bufferCount is both the number stored and the
     * index of the next free slot.
     */
    private LogEntry[] buffer;
    private int bufferCount;
    private Runnable flushTask = new Runnable() {
        public void run() {
            flush();
        }
    };

    /**
     * Writer threads waiting their turn; only the head has been started, and it starts the next
     * one when it finishes, so batches are inserted in order and never at the same time.
     */
    private List<Thread> uploadThreads;

    private SQLiteOpenHelper dbHelper;

    private Handler handler;

    public LogUploader() {
        dbHelper = new LogDatabaseHelper(CustomApplication.getAppContext());
        // A Handler built without a Looper binds to the looper of the constructing thread, so
        // flushTask later runs on that thread, and construction fails on a thread that has none.
        handler = new Handler();
        buffer = new LogEntry[MAX_BUFFER_SIZE];
        uploadThreads = new ArrayList<Thread>();
    }

    /**
     * 获取单例
     */
    public static LogUploader getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (LogUploader.class) {
                if (instance == null) {
                    instance = new LogUploader();
                }
            }
        }
        return instance;
    }

    /**
     * 打开数据库连接
     *
     * @return 数据库实例
     */
    public synchronized SQLiteDatabase openDatabase() {
        // Only the first opener fetches the database; later callers get the same handle, which the
        // insert and delete statements also use, so every call here must be paired with one
        // closeDatabase.
        if (openCount.incrementAndGet() == 1) {
            database = dbHelper.getReadableDatabase();
        }
        return database;
    }

    /**
     * 关闭数据库连接
     */
    public synchronized void closeDatabase() {
        // The handle is closed only when the last paired caller releases it, so a writer thread
        // and an upload can overlap without closing each other's connection.
        if (openCount.decrementAndGet() == 0) {
            database.close();
        }
    }

    // 日志先放入缓冲区，延迟批量写入数据库，缓冲区满时立即写入
    public synchronized void addLog(String type, String tag, String msg) {
        // Removing and reposting pushes the flush back; under a steady stream of entries spaced
        // less than 250 ms apart, only a full buffer triggers a write.
        handler.removeCallbacks(flushTask);
        handler.postDelayed(flushTask, FLUSH_DELAY_MS);
        // When all 5000 slots are used, flush swaps in an empty array first, so the store below
        // never writes past index 4999.
        if (bufferCount >= buffer.length) {
            flush();
        }
        // The time is taken when the entry is added, not when it is written, so rows keep the
        // order and time of the addLog calls.
        buffer[bufferCount++] = new LogEntry(type, DateUtil.currentDateTimeMillis(), tag, msg);
    }

    /**
     * May run with bufferCount 0, in which case the queued thread opens a transaction and inserts
     * nothing; being synchronized, it cannot swap the array while addLog is filling it.
     */
    public synchronized void flush() {
        handler.removeCallbacks(flushTask);
        // The task keeps the old array, and a new one is allocated below instead of clearing it,
        // so the writer thread reads entries that no one else changes.
        Thread uploadThread = new Thread(new LogInsertTask(buffer, bufferCount));
        uploadThreads.add(uploadThread);
        // A thread is started here only when the queue was empty; otherwise the running task
        // starts it from its own run method.
        if (uploadThreads.size() == 1) {
            uploadThread.start();
        }
        buffer = new LogEntry[MAX_BUFFER_SIZE];
        bufferCount = 0;
    }

    private class LogInsertTask implements Runnable {
        private LogEntry[] entries;
        private int count;

        private LogInsertTask(LogEntry[] entries, int count) {
            this.entries = entries;
            this.count = count;
        }

        @Override
        public void run() {
            // The whole batch is one transaction: if any insert throws, the exception is printed,
            // the transaction ends without being marked successful, and the batch is rolled back.
            SQLiteDatabase db = openDatabase();
            db.beginTransaction();
            try {
                for (int i = 0; i < count; ++i) {
                    // Passing null for the id column lets SQLite assign the integer primary key,
                    // so later rows get larger ids, which onUploadSuccess relies on when it
                    // deletes by id.
                    db.execSQL("insert into " + LogDatabaseHelper.TABLE_NAME + " values(null,?,?,?,?)",
                            new String[]{entries[i].type, entries[i].time, entries[i].tag, entries[i].msg});
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                closeDatabase();
            }

            // 写入完成后启动下一个排队的写入线程
            synchronized (LogUploader.this) {
                if (!uploadThreads.isEmpty())
                    uploadThreads.remove(0);

                if (uploadThreads.size() >= 1) {
                    uploadThreads.get(0).start();
                }
            }
        }
    }

    /**
     * Holds one row's four text columns until a LogInsertTask writes them in the table's column
     * order.
     */
    private class LogEntry {
        private String type;
        private String time;
        private String tag;
        private String msg;

        private LogEntry(String type, String time, String tag, String msg) {
            this.type = type;
            this.time = time;
            this.tag = tag;
            this.msg = msg;
        }
    }

    /**
     * Deletes every stored row, including rows not yet uploaded; entries still in the buffer or
     * queued threads are inserted afterwards.
     */
    public void clearLogs(){
        openDatabase().execSQL("delete from " + LogDatabaseHelper.TABLE_NAME);
        closeDatabase();
    }

    /**
     * Leaves the shared connection open; the caller must close the cursor and call closeDatabase
     * once, as upload does in its finally block.
     */
    public Cursor queryLogs(){
        return openDatabase().rawQuery("select * from " + LogDatabaseHelper.TABLE_NAME, null);
    }

    /**
     * Database version is fixed at 1 and onUpgrade does nothing, so the table is created only when
     * the database file does not exist.
     */
    public static class LogDatabaseHelper extends SQLiteOpenHelper {

        private static String DB_NAME = "bufudb.db";
        private static String TABLE_NAME = "log";
        public static String COLUMN_ID = "_id";
        private static String COLUMN_TYPE = "type";
        private static String COLUMN_TIME = "time";
        private static String COLUMN_TAG = "tag";
        private static String COLUMN_MSG = "msg";

        private LogDatabaseHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is an integer primary key and the four text columns follow in the order type,
            // time, tag, msg, matching the positional insert in LogInsertTask.
            db.execSQL("create table " + TABLE_NAME + " ("
                    + COLUMN_ID + " integer primary key,"
                    + COLUMN_TYPE + " text,"
                    + COLUMN_TIME + " text,"
                    + COLUMN_TAG + " text,"
                    + COLUMN_MSG + " text" + ")");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Set on the main thread when an upload starts and cleared by the dialog's dismiss listener;
     * while it is null, progress goes to the notification.
     */
    CustomDialog.CustomDialogBuilder progressDialog;

    /**
     * Written on the io thread just before onCompleted and read by requestUploadUrl and
     * sendUploadProposal.
     */
    String uploadFilePath;

    /**
     * Highest row id when the upload began, used to delete only the rows that were uploaded.
     */
    long uploadMaxLogId;

    public void upload(final Context context) {
        // The flag is set in doOnSubscribe and cleared only by resetUploadState, so a second call
        // during an upload just shows a toast.
        if (uploading) {
            ToastHelper.showShort("请不要重复上传Log！");
            return;
        }
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    String path;
                    // The max id is read before the file is made, so rows inserted while the
                    // upload runs get larger ids and survive the delete after success.
                    Cursor idCursor = openDatabase().rawQuery("select max(" + LogDatabaseHelper.COLUMN_ID
                            + ") from " + LogDatabaseHelper.TABLE_NAME, null);
                    try {
                        uploadMaxLogId = idCursor.moveToFirst() ? idCursor.getLong(0) : 0;
                    } finally {
                        idCursor.close();
                        closeDatabase();
                    }
                    String packageName = CustomApplication.getAppContext().getPackageName();
                    String inputPath = String.format("/data/data/%1$s/databases/" + LogDatabaseHelper.DB_NAME, packageName);

                    // 优先复制数据库文件，失败时把日志导出为文本文件
                    try {
                        // First choice is a byte copy of the database file; on success progress
                        // jumps straight to 15.
                        path = AppFileUtils.getUploadTempDir() + "/" + LogDatabaseHelper.DB_NAME;
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                        AppFileUtils.copyStreamToFile(AppFileUtils.getUploadTempDir() + "/"
                                + LogDatabaseHelper.DB_NAME, new File(inputPath));
                        subscriber.onNext(15);
                    } catch (IOException e) {
                        subscriber.onNext(2);

                        Cursor cursor = queryLogs();
                        subscriber.onNext(5);
                        try {
                            int rowCount = cursor.getCount();
                            // An empty table raises DataErrorException; the finally block still
                            // closes the cursor and connection before the outer catch reports the
                            // error.
                            if (rowCount == 0) {
                                throw new DataErrorException("当前没有Log存在");
                            }

                            path = AppFileUtils.getUploadTempDir() + "/bufudb.txt";
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();

                            cursor.moveToFirst();
                            int i = 0;
                            do {
                                String string = String.format("%s,%s,%s,%s,%s\r\n",
                                        cursor.getString(cursor.getColumnIndex(LogDatabaseHelper.COLUMN_ID)),
                                        cursor.getString(cursor.getColumnIndex(LogDatabaseHelper.COLUMN_TYPE)),
                                        cursor.getString(cursor.getColumnIndex(LogDatabaseHelper.COLUMN_TIME)),
                                        cursor.getString(cursor.getColumnIndex(LogDatabaseHelper.COLUMN_TAG)),
                                        cursor.getString(cursor.getColumnIndex(LogDatabaseHelper.COLUMN_MSG)));
                                AppFileUtils.writeStringToFile(path, string, true);
                                ++i;
                                // Export progress runs from 5 to 15 by integer division, for
                                // example with 200 rows it is 10 after row 100 and 15 after row
                                // 200.
                                subscriber.onNext(5 + (i * 10) / rowCount);
                            } while (cursor.moveToNext());
                        } catch (IOException e1) {
                            // IOException from creating or appending to the text file is turned
                            // into DataErrorException so the subscriber's error path handles it.
                            throw new DataErrorException("文件不存在");
                        } finally {
                            cursor.close();
                            closeDatabase();
                        }
                    }

                    uploadFilePath = path;
                    subscriber.onCompleted();
                } catch (DataErrorException e) {
                    subscriber.onError(e);
                }
            }
        }).sample(150, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ToastHelper.showShort("开始上传Log文件，请不要关闭应用！");
                        uploading = true;
                        progressDialog = new CustomDialog.CustomDialogBuilder(context);
                        progressDialog.setMode(1)
                                .setTitle("上传Log文件中")
                                .setPositiveButton("后台上传", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // showUploadNotification reads the dialog's progress, so
                                        // it must run before dismiss, whose listener sets
                                        // progressDialog to null and moves later updates to the
                                        // notification.
                                        showUploadNotification();
                                        dialog.dismiss();
                                    }
                                })
                                .create();

                        progressDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                progressDialog = null;
                            }
                        });
                        // Not cancelable, so only the button or resetUploadState closes the
                        // dialog.
                        progressDialog.getDialog().setCancelable(false);
                        progressDialog.getDialog().show();
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer object) {
                        updateProgress(object);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        onUploadError(throwable.getMessage());
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        requestUploadUrl();
                    }
                });
    }


    /**
     * Static, so it is shared by every LogUploader instance.
     */
    static boolean uploading = false;

    /**
     * On failure the stored rows are kept, so they are included in the next upload.
     */
    final void onUploadError(String error) {
        ToastHelper.showShort("上传Log文件出错，原因[" + error + "]!");
        resetUploadState();
    }

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private int notificationId;

    final void showUploadNotification() {
        Bitmap largeIcon = BitmapFactory.decodeResource(CustomApplication.getInstance()
                .getApplication().getResources(), R.drawable.ic_launcher);
        notificationManager = (NotificationManager) CustomApplication.getInstance()
                .getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(CustomApplication.getInstance()
                .getApplication());
        notificationBuilder.setSmallIcon(R.drawable.logotest)
                .setOngoing(false)
                .setTicker("开始下载")
                .setContentTitle("上传Log文件中。。。")
                .setLargeIcon(largeIcon);
        // The id is the current time in milliseconds cut down to an int.
        notificationId = (int) System.currentTimeMillis();
        // The notification bar starts at the dialog's current progress out of 100.
        notificationBuilder.setProgress(100, progressDialog.getProgress(), false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Progress goes to the dialog while it exists, otherwise to the notification, and is dropped
     * if neither exists.
     */
    private void updateProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        } else if (notificationManager != null) {
            notificationBuilder.setProgress(100, progress, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    final void requestUploadUrl() {
        UploadTaskManager.getInstance().startTask(new UploadTask.UploadListener() {
            @Override
            public void onProgress(int progress) {
                // Maps upload progress 0 to 100 onto 15 to 100, for example 50 becomes 42 after
                // truncating 42.5, plus 15, giving 57.
                progress = (int) (progress * 0.85f) + 15;
                updateProgress(progress);
            }

            @Override
            public void onSuccess(List<String> urls) {
                // Held at 99 until the server accepts the proposal request.
                updateProgress(99);
                if (urls.isEmpty()) {
                    onUploadError("服务器返回Url为空");
                    return;
                } else {
                    String url = urls.get(0);
                    if (TextUtils.isEmpty(url)) {
                        onUploadError("服务器返回Url为空");
                        return;
                    }
                    // Only the first returned url is used; any others are ignored.
                    sendUploadProposal(urls.get(0));
                }
            }

            @Override
            public void onError(String error) {
                LogUploader.this.onUploadError(error);
            }
        }, uploadFilePath);
    }

    private void sendUploadProposal(String path) {
        // The message sent to the server carries the uploaded file's size and the returned path
        // prefixed by the configured value under "k3".
        ProposalParamBean userProposalRequest = new ProposalParamBean(UserUtils.getUserInfo().getDisagree_no(),
                "该请求来自线上测试上传Log，文件大小：" + FileSizeUtil.getFileSize(uploadFilePath, 3)
                        + "mb，文件地址：" + ConfigManager.getInstance().getString("k3") + path);
        ObjectRequest<NullResult> objectRequest = new ObjectRequest<>(
                userProposalRequest, NullResult.class, new OnRequestSimpleListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult result) {
                updateProgress(100);
                onUploadSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                onUploadError(msg);
            }
        }
        );
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    private void onUploadSuccess() {
        ToastHelper.showShort("上传Log文件成功，感谢您的配合！");
        // Deletes only rows with ids up to the value recorded at the start, keeping rows added
        // during the upload.
        long maxId = uploadMaxLogId;
        resetUploadState();
        openDatabase().execSQL("delete from " + LogDatabaseHelper.TABLE_NAME + " where "
                + LogDatabaseHelper.COLUMN_ID + " <= ?", new Object[]{maxId});
        closeDatabase();
    }

    /**
     * Closes both progress displays and clears the flag, so upload can be called again.
     */
    private void resetUploadState() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        progressDialog = null;
        notificationManager = null;
        notificationBuilder = null;
        uploadFilePath = null;
        uploading = false;
    }
}
