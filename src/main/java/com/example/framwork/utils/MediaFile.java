package com.example.framwork.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 根据文件扩展名判断媒体类型。
 */
public class MediaFile {
  private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
      "mp4", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "mkv", "webm", "ts", "avi", "mov",
      "wmv", "asf", "flv", "mpg", "mpeg", "rm", "rmvb"));

  /**
   * True when the path or URL ends in a video extension, e.g. "http://host/a.MP4?x=1" is a video.
   * The query and fragment are ignored; null or a name without an extension is not a video.
   */
  public static boolean isVideoFileType(String path) {
    if (path == null) {
      return false;
    }
    int end = path.length();
    int query = path.indexOf('?');
    int fragment = path.indexOf('#');
    if (query >= 0) {
      end = query;
    }
    if (fragment >= 0 && fragment < end) {
      end = fragment;
    }
    String name = path.substring(path.lastIndexOf('/', end - 1) + 1, end);
    int dot = name.lastIndexOf('.');
    return dot >= 0 && VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
  }
}
