/*
 * Reads and writes the app's default preferences, and turns arrays of survey-file keys, titles and
 * URLs into ImageInfo lists. createUrlAndDatasAll splits the beans by type, skipping history ones,
 * into parallel lists. It clears both result lists and calls createUrlAndDatas once per type.
 * createUrlAndDatas appends one entry per key, and uses folderOf to gather images that sit in a
 * folder under a single package entry.
 */
package com.synevo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.synevo.b.CheckFileBean;
import com.synevo.b.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 存取（应用默认的配置文件，key 见 KeyPreferences 或调用处），
 * 以及把查勘资料的文件列表还原成 ImageInfo 列表。
 */
public class PreUtils {

    /**
     * 分组标题，也是上传时对象 key 中分组那一段：类型 1 现场查勘，类型 2 案件相关。
     */
    private static final String TITLE_SCENE = "现场查勘";
    private static final String TITLE_RELATED = "案件相关";

    /**
     * The application context is used so that no activity is held, and every method reads the same
     * default file.
     */
    private static SharedPreferences sp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply writes in the background, and a read right after it already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 把一组查勘文件加到 infos 后面（不清空 infos）。三个数组按下标对应同一个文件；
     * 数组为 null 时什么也不做，空的 key 被跳过。
     * <p>
     * 对象 key 的形式是 dir/分组标题/文件名（单张图片）或 dir/分组标题/文件夹名/文件名（文件夹中的图片）。
     * 同一文件夹的图片归到一个文件夹条目下（isPackage，名字为文件夹名，getFiles 为其中的图片），
     * 文件夹条目放在它第一张图片原来的位置。找不到分组标题时按 key 的段数判断：5 段为文件夹中的图片。
     *
     * @param keys   OSS 对象 key（investigationFile）
     * @param titles 图片名（investigationFileTitle）
     * @param infos  结果列表
     * @param urls   访问地址（investigationUrl），为空时用 key 代替，显示时再签名
     * @param type   1 现场查勘，2 案件相关
     */
    public static void createUrlAndDatas(String[] keys, String[] titles, List<ImageInfo> infos, String[] urls, int type) {
        if (keys == null || infos == null) {
            return;
        }
        // Any type other than 1 is treated as 2 for the group title.
        String groupTitle = type == 1 ? TITLE_SCENE : TITLE_RELATED;
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i] == null ? "" : keys[i].trim();
            if (key.isEmpty()) {
                continue;
            }
            // The titles and URLs may be shorter than the keys, and a missing slot becomes "".
            String title = titles != null && i < titles.length ? titles[i] : "";
            String url = urls != null && i < urls.length ? urls[i] : "";

            ImageInfo image = new ImageInfo();
            image.setObjKey(key);
            // With no URL the key itself is stored as the path; isNull also treats "null" as
            // missing.
            image.setFilePath(StringUtil.isNull(url) ? key : url);
            image.setName(title == null ? "" : title);
            image.setType(type);

            // For a key with no folder, the image is added directly at its own position.
            String folder = folderOf(key, groupTitle);
            if (folder == null) {
                infos.add(image);
                continue;
            }
            ImageInfo pack = null;
            // The search covers the whole list, including entries appended by earlier calls, so
            // images of one folder end up under one package even across calls.
            for (ImageInfo info : infos) {
                if (info.isPackage() && folder.equals(info.getPackageName())) {
                    pack = info;
                    break;
                }
            }
            // The first image of a folder creates the package at that point in the list. The
            // package takes that image's key and path, so it shows the first image.
            if (pack == null) {
                pack = new ImageInfo();
                pack.setPackage(true);
                pack.setPackageName(folder);
                pack.setObjKey(key);
                pack.setFilePath(image.getFilePath());
                pack.setName(folder);
                pack.setType(type);
                pack.setFiles(new ArrayList<>());
                infos.add(pack);
            }
            pack.getFiles().add(image);
        }
    }

    /**
     * 文件夹名；key 不在文件夹中时返回 null。
     */
    private static String folderOf(String key, String groupTitle) {
        // For example, "d/现场查勘/f/a.jpg" splits into 4 parts, and the title is at index 1, which
        // equals 4 - 3, so the folder is "f". For "d/现场查勘/a.jpg", the title is at index 1, which
        // is not 3 - 3, so the result is null.
        String[] parts = key.split("/");
        for (int i = parts.length - 2; i >= 0; i--) {
            if (groupTitle.equals(parts[i])) {
                // 分组标题后面只剩文件名：单张图片；还有一段：文件夹
                return i == parts.length - 3 ? parts[parts.length - 2] : null;
            }
        }
        // This applies when the group title appears in no segment before the last one. Only a key
        // with exactly 5 segments counts as a folder image, with the folder at index 3.
        return parts.length == 5 ? parts[3] : null;
    }

    /**
     * 用 case/function134 的结果重新填两组列表：先清空 infos1、infos2，再把类型 1 的文件放进 infos1，
     * 类型 2 的放进 infos2。历史文件（investigationIsHistoryFlag 为 "2"）不放入，因为提交时只提交当前的文件。
     * <p>
     * 数组参数是调用方的字段，这里在方法内按 list 重新生成，不会改到调用方的字段。
     */
    public static void createUrlAndDatasAll(String[] keys1, String[] titles1, List<ImageInfo> infos1, String[] urls1,
                                            String[] keys2, String[] titles2, List<ImageInfo> infos2, String[] urls2,
                                            List<CheckFileBean> list) {
        // These are parallel lists, one entry per bean, so index i of the keys, titles and URLs
        // describes the same file.
        List<String> k1 = new ArrayList<>(), t1 = new ArrayList<>(), u1 = new ArrayList<>();
        List<String> k2 = new ArrayList<>(), t2 = new ArrayList<>(), u2 = new ArrayList<>();
        if (list != null) {
            for (CheckFileBean bean : list) {
                if ("2".equals(bean.getInvestigationIsHistoryFlag())) {
                    continue;
                }
                // A bean whose type is neither "1" nor "2" goes into neither list.
                if ("1".equals(bean.getInvestigationType())) {
                    k1.add(bean.getInvestigationFile());
                    t1.add(bean.getInvestigationFileTitle());
                    u1.add(bean.getInvestigationUrl());
                } else if ("2".equals(bean.getInvestigationType())) {
                    k2.add(bean.getInvestigationFile());
                    t2.add(bean.getInvestigationFileTitle());
                    u2.add(bean.getInvestigationUrl());
                }
            }
        }
        keys1 = k1.toArray(new String[0]);
        titles1 = t1.toArray(new String[0]);
        urls1 = u1.toArray(new String[0]);
        keys2 = k2.toArray(new String[0]);
        titles2 = t2.toArray(new String[0]);
        urls2 = u2.toArray(new String[0]);
        // createUrlAndDatas only appends, so clearing first leaves each list holding just this
        // result.
        if (infos1 != null) infos1.clear();
        if (infos2 != null) infos2.clear();
        createUrlAndDatas(keys1, titles1, infos1, urls1, 1);
        createUrlAndDatas(keys2, titles2, infos2, urls2, 2);
    }
}
