// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a small working replacement with only the members the app calls.
package master.flame.danmaku.danmaku.parser.android;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Reads Bilibili's XML: each <d p="seconds,mode,size,color,...">text</d> is one item. Modes 1 to 3
 * scroll from right to left and mode 4 stands at the bottom; other modes are skipped.
 */
public class BiliDanmukuParser extends BaseDanmakuParser {

    private static final Pattern ITEM = Pattern.compile("<d\\s+p=\"([^\"]*)\"[^>]*>(.*?)</d>", Pattern.DOTALL);

    @Override
    protected IDanmakus parse() {
        Danmakus result = new Danmakus();
        Object data = mDataSource != null ? mDataSource.data() : null;
        if (!(data instanceof String)) {
            return result;
        }
        DanmakuContext context = mContext != null ? mContext : DanmakuContext.create();
        Matcher m = ITEM.matcher((String) data);
        while (m.find()) {
            String[] p = m.group(1).split(",");
            if (p.length < 4) {
                continue;
            }
            try {
                int mode = Integer.parseInt(p[1].trim());
                int type;
                if (mode >= 1 && mode <= 3) {
                    type = BaseDanmaku.TYPE_SCROLL_RL;
                } else if (mode == 4) {
                    type = BaseDanmaku.TYPE_FIX_BOTTOM;
                } else {
                    continue;
                }
                BaseDanmaku item = context.mDanmakuFactory.createDanmaku(type);
                item.time = (long) (Float.parseFloat(p[0].trim()) * 1000);
                item.textSize = Float.parseFloat(p[2].trim());
                item.textColor = (int) (Long.parseLong(p[3].trim()) | 0xFF000000L);
                item.text = unescape(m.group(2));
                result.addItem(item);
            } catch (NumberFormatException e) {
                // An item with a broken attribute is left out.
            }
        }
        return result;
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}
