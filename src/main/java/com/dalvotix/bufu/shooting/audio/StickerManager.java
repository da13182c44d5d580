/*
 * Singleton DownloadManager for stickers that also holds the in-memory sticker thumbnails, a
 * TagCacheData and a delayed clear of the thumbnails. scheduleClear posts a StickerClearCallback
 * one minute ahead, and cancelClear withdraws it. exportSticker renders each frame of a
 * TagConfigCacheItem to a PNG in the temp directory, letting an all-static frame reuse an earlier
 * matching PNG instead. It then appends one text line for each run of consecutive frames sharing a
 * PNG, sorted with FrameOrderComparator. release frees everything and resets the singleton, so the
 * next getInstance builds a new manager.
 */
package com.dalvotix.bufu.shooting.audio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.SparseArray;

import com.dalvotix.bufu.shooting.bean.TagCacheData;
import com.dalvotix.bufu.shooting.bean.TagConfigCacheItem;
import com.dalvotix.bufu.shooting.bean.TagThumbBean;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.tools.FileUtil;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.expert.BitmapCache;
import com.dalvotix.bufu.widget.expert.ExpertInfo;
import com.dalvotix.bufu.widget.expert.ExpertThumbData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class StickerManager extends DownloadManager {
    /**
     * volatile for the double-checked locking in getInstance; release sets it back to null.
     */
    private static volatile StickerManager instance;
    private final List<TagThumbBean> thumbs;
    private final DelayedRunner scheduler;
    private final TagCacheData cacheData;

    public static StickerManager getInstance() {
        if (instance == null) {
            synchronized (StickerManager.class) {
                if (instance == null) {
                    instance = new StickerManager();
                }
            }
        }
        return instance;
    }

    private StickerManager() {
        super(null);
        thumbs = new ArrayList<>();
        scheduler = DelayedRunner.newInstance();
        cacheData = new TagCacheData();
    }

    @Override
    protected String getCategory() {
        return "贴纸";
    }

    public TagCacheData getCacheData() {
        return cacheData;
    }

    /**
     * Returns the live list, not a copy; clearThumbs empties it in place.
     */
    public List<TagThumbBean> getThumbs() {
        return thumbs;
    }

    /**
     * 释放缩略图
     */
    final void clearThumbs() {
        // Deletes each thumbnail's file and recycles its bitmap before emptying the list;
        // package-private so StickerClearCallback can call it.
        for (TagThumbBean bean : thumbs) {
            FileUtil.deleteFileByPath(bean.getPath());
            ImageUtils.recycleBitmap(bean.getThumb());
        }
        thumbs.clear();
    }

    /**
     * 取消释放素材缓存
     */
    public void cancelClear() {
        scheduler.cancelAll();
    }

    /**
     * 开始释放素材缓存的计时
     */
    public void scheduleClear() {
        // Cancelling first means each call restarts the 60000 ms countdown instead of adding
        // another clear.
        scheduler.cancelAll();
        scheduler.postDelayed(StickerClearCallback.create(this), 1000 * 60);
    }

    /**
     * 生成 ID.png
     */
    public void exportSticker(rx.Subscriber<? super Integer> subscriber, TagConfigCacheItem item) throws IOException {
        // One ARGB_8888 bitmap of the output size is reused for every frame and cleared before
        // each draw; SparseArray keyAt visits frames in ascending id order.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        String dir = FileUtil.getTempDir();
        SparseArray<TagConfigItem> items = new SparseArray<>();
        Bitmap bitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        int size = item.getInfos().size();
        for (int frame = 0; frame < size; frame++) {
            // Stops early once the subscriber unsubscribes; the text file is still written for the
            // frames done so far.
            if (subscriber.isUnsubscribed()) {
                break;
            }
            int id = item.getInfos().keyAt(frame);
            ArrayList<ExpertInfo> infos = item.getInfos().get(id);
            int infosSize = infos.size();
            // A frame with no infos produces neither a PNG nor a text line.
            if (infosSize == 0) {
                continue;
            }
            // exit is true only when every info in the frame is static. Only such frames look for
            // reuse, and the flag is stored as isCopy, so only their PNGs can be reused.
            boolean exit = true;
            boolean canCopy = false;
            for (int index = 0; index < infosSize; index++) {
                if (!infos.get(index).isStatic) {
                    exit = false;
                    break;
                }
            }
            if (exit) {
                int times = items.size();
                for (int sub = 0; sub < times; sub++) {
                    int earlierId = items.keyAt(sub);
                    TagConfigItem earlierItem = items.get(earlierId);
                    if (earlierItem.isCopy) {
                        // The earlier item's infos are looked up by its key, which is the id of
                        // the frame that wrote its PNG.
                        ArrayList<ExpertInfo> earlierInfos = item.getInfos().get(earlierId);
                        // exist marks infos of this frame already paired, so two equal earlier
                        // infos cannot both match the same one.
                        boolean[] exist = new boolean[infos.size()];
                        Iterator<ExpertInfo> iterator = earlierInfos.iterator();
                        // Runs as a single pass that continues only while infos match; e.g.
                        // earlier [A, B] against this frame [B, A] is accepted, while against [A,
                        // A] it stops at B.
                        while (true) {
                            boolean iterationFinished = true;
                            if (iterator.hasNext()) {
                                ExpertInfo info = iterator.next();
                                boolean matched = false;
                                for (int index = 0; index < infosSize; index++) {
                                    if (!exist[index] && info.isSameAs(infos.get(index))) {
                                        matched = true;
                                        exist[index] = true;
                                        break;
                                    }
                                }
                                if (matched) {
                                    continue;
                                }
                                iterationFinished = false;
                            }
                            // Reuse is accepted when every info of the earlier frame found a
                            // distinct unmatched equal here and this frame holds no more infos.
                            // The frame is recorded on that earlier item and no PNG is written
                            // for it.
                            if (iterationFinished && earlierInfos.size() == infosSize) {
                                earlierItem.frames.add(id);
                                canCopy = true;
                                break;
                            }
                            // Any other outcome gives up on this earlier item and moves on to the
                            // next.
                            break;
                        }
                        if (canCopy) {
                            break;
                        }
                    }
                }
            }
            //与已生成的帧内容相同，直接复用
            if (canCopy) {
                continue;
            }
            // CLEAR mode wipes the previous frame's pixels; drawing a transparent color in the
            // default mode would leave them in place.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Maps view coordinates to output pixels and is used for both axes; e.g. output width
            // 720 over view width 360 gives 2.
            float ratioX = (float) item.getWidth() / item.getViewWidth();
            for (int index = 0; index < infosSize; index++) {
                ExpertInfo info = infos.get(index);
                ExpertThumbData data = info.getThumbData();
                float centerX = data.getWidth() / 2f;
                float centerY = data.getHeight() / 2f;
                float scaleX = data.getScaleX() * ratioX;
                float scaleY = data.getScaleY() * ratioX;

                // scaledOffset is the size lost at the output scale and viewOffset the size lost
                // at the view's own scale; e.g. width 100, view scale 0.5 and ratio 2 give scaleX
                // 1, scaledOffsetX 0, viewOffsetX 50, so left = (x + 25) * 2.
                float scaledOffsetX = data.getWidth() - data.getWidth() * scaleX;
                float scaledOffsetY = data.getHeight() - data.getHeight() * scaleY;
                float viewOffsetX = data.getWidth() - data.getScaleX() * data.getWidth();
                float viewOffsetY = data.getHeight() - data.getScaleY() * data.getHeight();
                float left = (data.getX() + viewOffsetX / 2) * ratioX - scaledOffsetX / 2f;
                float top = (data.getY() + viewOffsetY / 2) * ratioX - scaledOffsetY / 2f;
                // Rotation and scale both pivot on the bitmap's centre before the translation, so
                // each edge moves by half the scaled offset, which left and top subtract.
                matrix.setRotate(data.getRotation(), centerX, centerY);
                matrix.postScale(scaleX, scaleY, centerX, centerY);
                matrix.postTranslate(left, top);
                // A missing or recycled bitmap is skipped, leaving that info out of the frame
                // rather than failing the export.
                BitmapCache contentCache = item.getBitmaps().get(info.getBitmapKey());
                if (contentCache != null) {
                    Bitmap bit = contentCache.getBitmap();
                    if (bit != null && !bit.isRecycled()) {
                        canvas.drawBitmap(contentCache.getBitmap(), matrix, paint);
                    }
                }
                // Only type 0 data also draws its text bitmap, using the same matrix on top of the
                // content.
                if (data.getType() == 0) {
                    BitmapCache textCache = item.getTextBitmaps().get(info.getTextBitmapKey());
                    if (textCache != null) {
                        Bitmap bit = textCache.getBitmap();
                        if (bit != null && !bit.isRecycled()) {
                            canvas.drawBitmap(textCache.getBitmap(), matrix, paint);
                        }
                    }
                }
            }
            // The item name is followed directly by the frame id, e.g. name sticker and id 12 give
            // sticker12.png; the text lines refer to this base name.
            String path = dir + "/" + item.getName() + id + ".png";
            // The bitmap is recycled before a write error is rethrown, since the final recycle
            // below is then skipped; the stream is closed either way.
            FileOutputStream stream = new FileOutputStream(new File(path));
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            } catch (IOException e) {
                ImageUtils.recycleBitmap(bitmap);
                throw e;
            } finally {
                stream.close();
            }
            // The writing frame is the first entry of frames; frames that reuse this PNG are
            // appended later, in ascending order.
            items.put(id, new TagConfigItem(exit, path, id));
        }

        // Each item's frames are split into runs of consecutive ids; e.g. frames [3, 4, 5, 9] give
        // runs 3-5 and 9-9.
        ArrayList<TagConfigExplode> explodes = new ArrayList<>();
        int times = items.size();
        for (int frame = 0; frame < times; frame++) {
            int id = items.keyAt(frame);
            TagConfigItem configItem = items.get(id);
            int frameSize = configItem.frames.size();
            // get(0) always exists because the constructor adds the writing frame.
            int start = configItem.frames.get(0);

            int prevFrame = start;
            for (int index = 1; index < frameSize; index++) {
                int lastFrame = configItem.frames.get(index);
                if (lastFrame - 1 != prevFrame) {
                    explodes.add(new TagConfigExplode(id, start, prevFrame));
                    start = lastFrame;
                }
                prevFrame = lastFrame;
            }
            explodes.add(new TagConfigExplode(id, start, prevFrame));
        }
        // Runs from different PNGs interleave, so sorting by startFrame puts the lines in
        // ascending frame order.
        Collections.sort(explodes, FrameOrderComparator.getInstance());
        StringBuilder sb = new StringBuilder();
        int timer = explodes.size();
        for (int index = 0; index < timer; index++) {
            TagConfigExplode explode = explodes.get(index);
            TagConfigItem confItem = items.get(explode.frame);
            // Each line holds twelve space-separated fields: 2, start, end, 0, half width, half
            // height, 0, width, height, width, height and the PNG base name, ending in CRLF.
            sb.append(2).append(" ");
            sb.append(explode.startFrame).append(" ");
            sb.append(explode.endFrame).append(" ");
            sb.append(0).append(" ");
            sb.append(item.getWidth() / 2).append(" ");
            sb.append(item.getHeight() / 2).append(" ");
            sb.append(0).append(" ");
            sb.append(item.getWidth()).append(" ");
            sb.append(item.getHeight()).append(" ");
            sb.append(item.getWidth()).append(" ");
            sb.append(item.getHeight()).append(" ");
            sb.append(FileUtil.getFileNameWithoutExtension(confItem.path));
            sb.append("\r\n");
        }

        // The shared bitmap is recycled only once every PNG has been written.
        ImageUtils.recycleBitmap(bitmap);
        ConditionalLogger.log("DownloadManager", sb.toString());
        // Opened in append mode, so exporting the same item name twice adds lines to the existing
        // text file.
        FileOutputStream txtStream = new FileOutputStream(dir + "/" + item.getName() + ".txt", true);
        try {
            txtStream.write(sb.toString().getBytes());
            txtStream.flush();
        } finally {
            txtStream.close();
        }
    }

    /**
     * Nulls instance, so a caller still holding the old manager keeps a released one while
     * getInstance creates a fresh one.
     */
    public void release() {
        scheduler.cancelAll();
        clearThumbs();
        cacheData.free();
        instance = null;
    }

    /**
     * One written PNG together with every frame id that shows it; isCopy marks a PNG drawn from an
     * all-static frame, which later frames may reuse.
     */
    private static class TagConfigItem {
        final String path;
        final boolean isCopy;
        final ArrayList<Integer> frames;

        TagConfigItem(boolean isCopy, String path, int frame) {
            this.isCopy = isCopy;
            this.path = path;

            frames = new ArrayList<>();
            frames.add(frame);
        }

        @Override
        public String toString() {
            return "TagConfigItem{" +
                    "isCopy=" + isCopy +
                    ", path='" + path + '\'' +
                    ", frames=" + frames +
                    '}';
        }
    }

    /**
     * One run of consecutive frames from startFrame to endFrame inclusive that show the PNG
     * written for frame id frame.
     */
    static class TagConfigExplode {
        final int frame;
        final int startFrame;
        final int endFrame;

        TagConfigExplode(int frame, int startFrame, int endFrame) {
            this.frame = frame;
            this.startFrame = startFrame;
            this.endFrame = endFrame;
        }

        @Override
        public String toString() {
            return "TagConfigExplode{" +
                    "frame=" + frame +
                    ", startFrame=" + startFrame +
                    ", endFrame=" + endFrame +
                    '}';
        }
    }
}
