/*
 * Loads the emoji list once from the asset text "emoji/config", turns each emoji's path into an
 * asset URL, and maps each code to its URL for lookup. getInstance hands out one lazily built
 * shared instance. Lookups by code fall back to the first emoji's URL when no path is found.
 */
package com.dalvotix.bufu.tools;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.EmojiConfigBean;
import com.dalvotix.bufu.bean.EmojiConfigBean.EmojiBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情工具类
 */
public class EmojiManager {
  private List<EmojiBean> emojis;
  private String defaultPath = "";
  private Map<String, String> pathByCode;

  private static volatile EmojiManager instance;

  public static EmojiManager getInstance() {
    if (instance == null) {
      synchronized (EmojiManager.class) {
        if (instance == null) {
          instance = new EmojiManager();
        }
      }
    }
    return instance;
  }

  public EmojiManager() {
    try {
      String contents = AppFileUtils.readAssetText("emoji/config", CustomApplication.getAppContext());
      emojis = JSON.parseObject(contents, EmojiConfigBean.class).getEmojis();
    } catch (IOException e) {
      // A read failure leaves an empty list, so the code below still runs and every code lookup
      // then returns the empty default path.
      emojis = new ArrayList<>();
      e.printStackTrace();
    } finally {
      pathByCode = new HashMap<>();
      if (!emojis.isEmpty()) {
        defaultPath = "file:///android_asset/emoji/" + emojis.get(0).getPath();
      }
    }

    for (int i = 0, N = emojis.size(); i < N; i++) {
      EmojiBean emoji = emojis.get(i);
      emoji.setPath("file:///android_asset/emoji/" + emoji.getPath());
      // If a code appears more than once, the path of its last occurrence wins, since HashMap.put
      // overwrites.
      pathByCode.put(emoji.getCode(), emoji.getPath());
    }
  }

  public String getCodeAt(int index) {
    return emojis.get(index).getCode();
  }

  public List<EmojiBean> getEmojiList() {
    return emojis;
  }

  public String getPathAt(int index) {
    // An index out of range gives null rather than the default path, unlike getPath with an
    // unknown code.
    return index < 0 || index >= emojis.size() ? null : getPath(getCodeAt(index));
  }

  public String getPath(String code) {
    String result = pathByCode.get(code);
    return TextUtils.isEmpty(result) ? defaultPath : result;
  }
}
