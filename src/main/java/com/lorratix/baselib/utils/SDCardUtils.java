/*
 * Finds writable app-specific directories on primary and removable storage and returns them as
 * lists of path strings. getPaths chooses the route by SDK level. From KitKat on, it merges
 * getExternalFilesDirs results with the scan-based list and a reflective StorageManager query;
 * below KitKat it uses only the scan. scanSDCards fills the shared sdCards list once, guarded by
 * needScan, from getExternalFilesDir, the external storage root and the output of the mount
 * command. Each candidate is extended to end in Android/data/<package>/files. Each route creates
 * and deletes a test folder to check a directory before listing it; the other helpers create files
 * or folders and report whether external storage is mounted.
 */
package com.lorratix.baselib.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SDCardUtils {
    /**
     * Cached result of scanSDCards, shared by all callers; each entry ends in /files.
     */
    private static List<String> sdCards = new ArrayList<String>();
    /**
     * Public, so a caller can set it back to true and make the next scanSDCards call rebuild
     * sdCards.
     */
    public static boolean needScan = true;

    //sd路径以/files结尾
    public static synchronized void scanSDCards(Context context) {
        //缓存只扫描一次
        if (needScan) {
            // Set before scanning, so a later call does not rescan even if this scan throws
            // part-way.
            needScan = false;
            sdCards.clear();
            String privatePath = context.getExternalFilesDir(null).getAbsolutePath();
            File primaryExtSD = new File(privatePath);
            // getExternalFilesDir normally ends in <package>/files already; the suffix is added
            // only when that text is absent.
            if (!primaryExtSD.getAbsolutePath().contains(context.getPackageName() + "/files")) {
                sdCards.add(primaryExtSD.getAbsolutePath() + "/files");
            } else {
                sdCards.add(primaryExtSD.getAbsolutePath());
            }

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String parentStr = Environment.getExternalStorageDirectory().getAbsolutePath();
                // Example: /storage/emulated/0 becomes
                // /storage/emulated/0/Android/data/<package>/files; any part already in the path
                // is not appended again.
                if (!parentStr.contains("/Android/data/")) {
                    parentStr += "/Android/data/";
                }
                if (!parentStr.contains(context.getPackageName())) {
                    parentStr += context.getPackageName();
                }
                if (!parentStr.contains("/files")) {
                    parentStr += "/files";
                }

                // This is usually the same string as the first entry, in which case nothing is
                // added.
                if (!sdCards.contains(parentStr)) {
                    sdCards.add(parentStr);
                }
            }
            Process process = null;
            try {
                // Runs the shell mount command and reads its output line by line; any exception
                // ends the loop, is swallowed, and the list keeps the paths found so far.
                process = Runtime.getRuntime().exec("mount");
                BufferedReader bufReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                // mount 输出中挂载路径所在的列
                int i = 1;
                while ((line = bufReader.readLine()) != null) {
                    // A line is a candidate when it mentions fat, fuse or storage and none of the
                    // excluded words; for example, a fuse line under /storage passes, but one that
                    // also contains obb does not.
                    boolean isMatch = ((line.contains("fat")) || (line.contains("fuse")) || (line.contains("storage")));
                    boolean isExclude = ((line.contains("secure")) || (line.contains("asec")) ||
                            (line.contains("firmware")) || (line.contains("shell")) || (line.contains("obb")) ||
                            (line.contains("legacy")) || (line.contains("data")));
                    if ((isMatch) && (!isExclude)) {
                        String[] tokens = line.split(" ");
                        // Lines with fewer than two space-separated tokens have no mount column
                        // and are skipped.
                        if (i < tokens.length) {
                            String mount = tokens[i];
                            // Rejects tokens that are not paths and any mount point naming data,
                            // in either case, which keeps out app data areas.
                            if (mount.contains("/")
                                    && !mount.contains("data") //滤除app自身的目录
                                    && !mount.contains("Data")) {
                                File root = new File(mount);
                                // Only existing directories that this process can write to are
                                // kept.
                                if (root.exists() && root.isDirectory() && root.canWrite()) {
                                    // Skips the primary private directory and any mount point
                                    // already listed, before the suffix is added.
                                    boolean isSDExit = mount.equals(primaryExtSD.getAbsolutePath());
                                    if (isSDExit || sdCards.contains(mount)) {
                                        continue;
                                    }
                                    // Builds mount/Android/data/package/files as for the primary
                                    // card, skipping any part that is already present.
                                    if (!mount.contains("/Android/data/")) {
                                        mount = mount + "/Android/data/";
                                    }
                                    if (!mount.contains(context.getPackageName())) {
                                        mount = mount + context.getPackageName();
                                    }
                                    if (!mount.contains("/files")) {
                                        mount = mount + "/files";
                                    }
                                    // Adding the suffix can produce a string already found by an
                                    // earlier source, so it is checked again.
                                    if (!sdCards.contains(mount)) {
                                        sdCards.add(mount);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            } finally {
                // Destroying the process also closes its streams.
                if (process != null) {
                    process.destroy();
                }
            }
        }
    }


    /**
     * Calls StorageManager's getVolumePaths method by reflection and adds
     * volume/Android/data/<package>/files for each volume where a test folder can be created.
     * Reflection errors are printed and any other Throwable is swallowed; either way the paths
     * collected so far are returned.
     */
    private static List<String> getInvokePath(Context activity) {
        List<String> path = new ArrayList<>();
        StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        try {
            try {
                //获取方法
                Method getVolumePaths = storageManager.getClass().getMethod("getVolumePaths");
                //获取返回值
                Object result = getVolumePaths.invoke(storageManager);
                String[] paths = (String[]) result;
                if (paths.length > 0) {
                    for (String item : paths) {
                        // The test folder is removed first, because mkdirs returns false for a
                        // folder that already exists; a true result then means the volume accepts
                        // new directories.
                        File testFile = new File(item, "/test");
                        if (testFile.exists()) {
                            testFile.delete();
                        }
                        boolean mkds = testFile.mkdirs();
                        if (mkds) {
                            String filePath = item + "/Android/data/" + activity.getPackageName() + "/files";
                            path.add(filePath);
                        }
                        // Removed again, so no test folder is left behind on the volume.
                        if (testFile.exists()) {
                            testFile.delete();
                        }

                    }
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return path;
    }

    /**
     * 判断sdcard是否可用
     *
     * @return boolean sdcard是否有效
     */
    public static boolean isSdcardValid() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 创建文件夹（已经存在不会重新创建）
     */
    public static boolean createFolder(File dirs) {
        boolean result = false;
        if (dirs != null) {
            // 若文件夹已存在，不创建文件夹直接返回true
            if (dirs.exists() && dirs.isDirectory()) {
                result = true;
            } else {
                try {
                    // mkdirs also creates any missing parent directories.
                    result = dirs.mkdirs();
                } catch (Exception e) {
                    // 创建文件夹失败时返回false
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 创建文件（已经存在不会重新创建）
     */
    public static boolean createFile(File file) {
        boolean result = false;
        if (file != null) {
            // 若文件已存在，不创建文件直接返回true
            if (file.exists() && file.isFile()) {
                result = true;
            } else {
                try {
                    // createNewFile does not create parent folders; a missing parent raises an
                    // IOException, which is caught and gives false.
                    result = file.createNewFile();
                } catch (Exception e) {
                    // 创建文件失败时返回false
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 创建文件（已经存在不会重新创建）
     */
    public static boolean createFile(String path) {
        boolean result = false;
        if (!TextUtils.isEmpty(path)) {
            result = createFile(new File(path));
        }
        return result;
    }

    @TargetApi(19)
    public static List<String> getPaths(Context activity) {
        List<String> myPath;
        try {
            // Any exception on either route is caught below and replaced by a one-entry list
            // holding the external storage root.
            int v = getAndroidSDKVersion();
            if (v >= Build.VERSION_CODES.KITKAT) {
                myPath = getKitKatDownloadPath(activity);
            } else {
                myPath = getICSDownloadPath(activity);

            }
        } catch (Exception e) {
            myPath = new ArrayList<String>();
            myPath.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }

        return myPath;
    }

    private static List<String> getICSDownloadPath(Context activity) {
        // The sdCards list is filled only once, so later calls test the same cached candidates
        // again.
        scanSDCards(activity);
        List<String> paths = new ArrayList<>();
        if (sdCards != null && sdCards.size() > 0) {

            for (String item : sdCards) {
                File testFile = new File(item, "/test");
                if (testFile.exists()) {
                    testFile.delete();
                }
                // Only folders that were really created count, so the item is kept only when
                // mkdirs succeeds.
                if (!testFile.exists()) {
                    boolean mkSuc = testFile.mkdirs();
                    if (mkSuc) {
                        paths.add(item);
                    }
                }
                if (testFile != null && testFile.exists()) {
                    testFile.delete();
                }

            }
        }
        // This method never returns an empty list; the external storage root is the fallback.
        if (paths.size() == 0) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }

        return paths;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static List<String> getKitKatDownloadPath(Context activity) {
        List<String> paths = new ArrayList<>();
        // The array has one entry per storage volume and may hold null for a volume that is not
        // available, so the loop checks for null.
        File[] fs = activity.getExternalFilesDirs(null);
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        }
        if (fs == null || fs.length <= 0) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        } else {
            for (File item : fs) {
                if (item != null) {
                    // The test folder is deleted first, then created, so that a successful mkdirs
                    // shows that the directory is writable.
                    File testFile = new File(item, "LorratixTest");
                    if (testFile.exists()) {
                        testFile.delete();
                    }
                    if (!testFile.exists()) {
                        boolean mkSuc = testFile.mkdirs();
                        if (mkSuc) {
                            paths.add(item.getAbsolutePath());
                        }
                    }
                    if (testFile != null && item.exists()) {
                        testFile.delete();
                    }

                }
            }

        }

        // Adds scan-based paths and then reflection-based paths, skipping any string already
        // present, so the getExternalFilesDirs entries stay first.
        List<String> icsPaths = getICSDownloadPath(activity);
        if (icsPaths != null && icsPaths.size() > 0) {
            for (String item : icsPaths) {
                if (!paths.contains(item)) {
                    paths.add(item);
                }

            }
        }

        List<String> invokePaths = getInvokePath(activity);
        if (invokePaths.size() > 0) {
            for (String item : invokePaths) {
                if (!paths.contains(item)) {
                    paths.add(item);
                }
            }
        }
        return paths;
    }

    private static int getAndroidSDKVersion() {
        int version = 0;
        try {
            version = android.os.Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
        }
        return version;
    }
}
