// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a small working replacement with only the members the app calls.
package master.flame.danmaku.danmaku.loader.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

/** Reads the whole XML text of a Bilibili danmaku file. */
public class BiliDanmakuLoader implements ILoader {

    private IDataSource<String> dataSource;

    @Override
    public void load(InputStream in) throws IllegalDataException {
        if (in == null) {
            throw new IllegalDataException("no input");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The library's data source hands the stream itself to the parser; this stub reads it
            // all now and keeps only UTF-8 text.
            final String text = out.toString("UTF-8");
            dataSource = new IDataSource<String>() {
                @Override
                public String data() {
                    return text;
                }
            };
        } catch (IOException e) {
            throw new IllegalDataException(e);
        }
    }

    @Override
    public IDataSource<?> getDataSource() {
        return dataSource;
    }
}
