// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a small working replacement with only the members the app calls.
package master.flame.danmaku.danmaku.parser;

/** What a loader read, handed to a parser. */
public interface IDataSource<T> {

    T data();
}
