/*
 * Part of the API server stand-in (see ApiServer): the music a video is recorded or edited to. The
 * stand-in keeps a small catalogue of songs, each a zip (the song and its lyric) in the file store
 * (UploadRoutes), fetched at the base URL plus /files/ plus the zip's name. The kinds of music
 * (VideoMusicTabResult: a list of names) and the songs page by page (LiveMusicResult.LiveMusicBody),
 * those whose kind, name or singer hold the words asked for.
 */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class MusicRoutes {

    /** A page of songs, as the music lists ask for them. */
    static final int PAGE = 12;

    /** The catalogue: kind, song and singer; the file names are made from the index. */
    private static final String[][] SONGS = {
            {"流行", "晴天的风", "小林"},
            {"流行", "城市夜色", "阿杰"},
            {"摇滚", "奔跑吧", "铁皮乐队"},
            {"轻音乐", "海边清晨", "林夕"},
    };

    private static final List<JSONObject> CATALOGUE = new ArrayList<>();

    private MusicRoutes() {
    }

    static void register() {
        for (int i = 0; i < SONGS.length; i++) {
            CATALOGUE.add(song(i + 1, SONGS[i][0], SONGS[i][1], SONGS[i][2]));
        }
        ApiServer.route("/search/getSongType.action", true, call -> {
            JSONArray kinds = new JSONArray();
            for (JSONObject s : CATALOGUE) {
                if (!kinds.contains(s.getString("type"))) {
                    kinds.add(s.getString("type"));
                }
            }
            return ApiServer.ok(kinds);
        });
        ApiServer.route("/moreMusic.action", true, call -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject s : CATALOGUE) {
                if (holds(s, call.str("typeName")) && holds(s, call.str("keyword"))) {
                    found.add(view(s));
                }
            }
            JSONArray page = new JSONArray();
            page.addAll(Store.page(found, call.num("page"), PAGE));
            return ApiServer.ok(page);
        });
    }

    /** Whether the song's kind, name or singer holds the word (no word: every song). */
    private static boolean holds(JSONObject song, String word) {
        return word == null || word.trim().isEmpty() || Store.matches(song.getString("type"), word)
                || Store.matches(song.getString("song_name"), word) || Store.matches(song.getString("singer_name"), word);
    }

    /** A song as LiveMusicBody reads it, its zip at this server's file store. */
    private static JSONObject view(JSONObject song) {
        JSONObject out = new JSONObject();
        out.putAll(song);
        out.remove("type");
        out.put("path", ApiServer.baseUrl() + UploadRoutes.FILES + song.getString("zip_name"));
        return out;
    }

    /** Puts the song's zip (a short tone and its lyric) into the file store. */
    private static JSONObject song(int n, String type, String name, String singer) {
        String base = "music_" + n;
        byte[] zip = zip(base + ".wav", tone(440 + 110 * n), base + ".lrc",
                ("[00:00.00]" + name + " - " + singer + "\n").getBytes(StandardCharsets.UTF_8));
        ApiServer.STORE.files.put(base + ".zip", zip);
        JSONObject s = new JSONObject();
        s.put("type", type);
        s.put("zip_name", base + ".zip");
        s.put("song_name", name);
        s.put("singer_name", singer);
        s.put("song_file_name", base + ".wav");
        s.put("lyric_file_name", base + ".lrc");
        s.put("size", zip.length);
        return s;
    }

    /** One second of a sine tone as 8 kHz 16-bit mono PCM in a WAV file. */
    private static byte[] tone(int hz) {
        int rate = 8000;
        byte[] pcm = new byte[rate * 2];
        for (int i = 0; i < rate; i++) {
            short v = (short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000);
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('R'); out.write('I'); out.write('F'); out.write('F');
        int32(out, 36 + pcm.length);
        out.write('W'); out.write('A'); out.write('V'); out.write('E');
        out.write('f'); out.write('m'); out.write('t'); out.write(' ');
        int32(out, 16);
        int16(out, 1);
        int16(out, 1);
        int32(out, rate);
        int32(out, rate * 2);
        int16(out, 2);
        int16(out, 16);
        out.write('d'); out.write('a'); out.write('t'); out.write('a');
        int32(out, pcm.length);
        out.write(pcm, 0, pcm.length);
        return out.toByteArray();
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        int16(out, v & 0xffff);
        int16(out, (v >> 16) & 0xffff);
    }

    private static void int16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }

    private static byte[] zip(String name1, byte[] data1, String name2, byte[] data2) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(buf)) {
            zip.putNextEntry(new ZipEntry(name1));
            zip.write(data1);
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry(name2));
            zip.write(data2);
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return buf.toByteArray();
    }
}
