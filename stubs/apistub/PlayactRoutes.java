/*
 * Part of the API server stand-in (see ApiServer): the scenes to dub (飙演技). The stand-in keeps a
 * few kinds of scene and the scenes of each kind; a scene's material is a zip in the file store
 * (UploadRoutes) holding its folder: <folder>_dataconfig.txt (the clips, PlayactDataConfigBean) and
 * each clip's video, sound and subtitle files. The kinds (PlayactHomeMenuResult: id and name) and
 * a kind's scenes page by page (PlayactHomeResult: MorePlayactBean, the scene and its actors).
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

final class PlayactRoutes {

    /** The kinds: id and name. */
    private static final String[][] KINDS = {{"1", "热门"}, {"2", "搞笑"}};

    /** The scenes: kind, name, explanation, and each clip as its actor's name (the first played by the scene). */
    private static final String[][] SCENES = {
            {"1", "早安办公室", "老板问你今天为什么迟到", "老板", "员工"},
            {"2", "菜市场砍价", "和摊主讨价还价", "摊主", "顾客"},
    };

    private static final List<JSONObject> CATALOGUE = new ArrayList<>();

    private PlayactRoutes() {
    }

    static void register() {
        for (int i = 0; i < SCENES.length; i++) {
            CATALOGUE.add(scene(i + 1, SCENES[i]));
        }
        ApiServer.route("/getActType.action", true, call -> {
            JSONArray kinds = new JSONArray();
            for (String[] k : KINDS) {
                JSONObject kind = new JSONObject();
                kind.put("id", Long.parseLong(k[0]));
                kind.put("name", k[1]);
                kinds.add(kind);
            }
            return ApiServer.ok(kinds);
        });
        ApiServer.route("/playactHome.action", true, call -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject s : CATALOGUE) {
                if (s.getJSONObject("data").getLongValue("type_id") == call.num("typeId")) {
                    found.add(view(s));
                }
            }
            JSONArray page = new JSONArray();
            page.addAll(Store.page(found, call.num("page"), call.num("pageSize")));
            return ApiServer.ok(page);
        });
    }

    /** A scene as MorePlayactBean reads it, its zip at this server's file store. */
    private static JSONObject view(JSONObject scene) {
        JSONObject out = scene.clone();
        JSONObject data = scene.getJSONObject("data").clone();
        data.put("zip_path", ApiServer.baseUrl() + UploadRoutes.FILES + data.getString("folder") + ".zip");
        out.put("data", data);
        return out;
    }

    /** Puts the scene's material zip into the file store; its clips alternate between the actors. */
    private static JSONObject scene(int n, String[] s) {
        String folder = "playact_" + n;
        JSONArray clips = new JSONArray();
        JSONArray actors = new JSONArray();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(buf)) {
            for (int c = 0; c < 2; c++) {
                String fname = folder + "_" + (c + 1);
                JSONObject clip = new JSONObject();
                clip.put("fname", fname);
                clip.put("name", s[3 + c]);
                // type 1: a clip to dub (in the first scene only the second actor's; its first is
                // played from the material)
                clip.put("type", n == 1 && c == 0 ? 0 : 1);
                clip.put("mark", c + 1);
                clip.put("duration", 45);
                clip.put("min_time", 15);
                clip.put("max_time", 45);
                clips.add(clip);
                put(zip, folder + "/" + fname + ".h264", new byte[64]);
                put(zip, folder + "/" + fname + ".aac", new byte[64]);
                put(zip, folder + "/" + fname + ".txt", ("[0,30]" + s[3 + c] + "：" + s[2] + "\n").getBytes(StandardCharsets.UTF_8));
                JSONObject actor = new JSONObject();
                actor.put("name", s[3 + c]);
                actor.put("mark", c + 1);
                actors.add(actor);
            }
            JSONObject config = new JSONObject();
            config.put("datas", clips);
            put(zip, folder + "/" + folder + "_dataconfig.txt", config.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] zip = buf.toByteArray();
        ApiServer.STORE.files.put(folder + ".zip", zip);
        JSONObject data = new JSONObject();
        data.put("folder", folder);
        data.put("name", s[1]);
        data.put("explain", s[2]);
        data.put("type_id", Long.parseLong(s[0]));
        data.put("zip_size", zip.length);
        data.put("is_caption", 1);
        JSONObject scene = new JSONObject();
        scene.put("id", n);
        scene.put("data", data);
        // The first scene has one actor to dub (its record screen opens straight away); in the others
        // either actor may be chosen.
        if (n == 1) {
            actors.remove(0);
        }
        scene.put("actors", actors);
        return scene;
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }
}
