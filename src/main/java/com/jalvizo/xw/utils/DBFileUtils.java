package com.jalvizo.xw.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalvirex.baseproject.utils.SharePreUtils;
import com.dalvirex.baseproject.utils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DBFileUtils {

    /**
     * Until init runs, these paths are built from an empty install path, so they start at the bare
     * separator, such as "/databases/". Call init before reading them.
     */
    public static String APK_INSTALL_PATH = "";//APK安装目录

    public static String APK_DB_PATH = APK_INSTALL_PATH + File.separator + "databases/";        //APK数据库存放目录
    public static String APK_PIC_PATH = APK_INSTALL_PATH + File.separator + "pic/";                //APKpic存放目录
    public static String APK_GIF_PATH = APK_INSTALL_PATH + File.separator + "v /";                //APKgif存放目录
    public static String APK_PATH = APK_INSTALL_PATH + File.separator;                //APK根目录
    /**
     * ***********************************************************
     * 这个类是用来做文件操作的：
     * <p/>
     * 拷贝数据库
     * 删除文件
     * 清空全部文件
     * 清空指定文件
     * <p/>
     ************************************************************
     */

    // +++++++++++数据库相关+++++++++++++++++++

    public static void init(Context mcontext) {
        // The derived paths are concatenated once, so each one is rebuilt here. Setting
        // APK_INSTALL_PATH alone would leave the others pointing at the old directory.
        APK_INSTALL_PATH = UIUtils.getJKDataDir(mcontext);//APK安装目录
        APK_DB_PATH = APK_INSTALL_PATH + File.separator + "databases/";        //APK数据库存放目录
        APK_PIC_PATH = APK_INSTALL_PATH + File.separator + "pic/";                //APKpic存放目录
        APK_GIF_PATH = APK_INSTALL_PATH + File.separator + "v /";                //APKgif存放目录
        APK_PATH = APK_INSTALL_PATH + File.separator;                //APK根目录
    }

    /**
     * 判断数据库是否存在
     *
     * @param strDBName 数据库名称
     * @return true存在，false不存在
     */
    public static boolean exists(Context context, String strDBName) {
        // Looks in the app's own database directory from getDatabasePath, not in APK_DB_PATH.
        File f = context.getDatabasePath(strDBName);
        return f.exists();
    }

    /**
     * 根据路径删除指定的文件
     *
     * @param parameterPath 要删除的文件路径
     * @return 是否删除成功
     */
    public static boolean deleteFile(String parameterPath) {
        // 成功标志
        boolean flag = false;

        // 根据文件路径创建文件
        File file = new File(parameterPath);

        // 判断存在性
        if (file.isFile() && file.exists()) {
            // 是否删除成功
            flag = file.delete();
        }
        return flag;
    }

    /**
     * 根据路径删除指定的文件
     *
     * @param strDBName 要删除的数据库名称
     * @return 是否删除成功
     */
    public static boolean deleteFile(Context context, String strDBName) {
        // 成功标志
        boolean flag = false;

        // 根据文件路径创建文件
        File file = context.getDatabasePath(strDBName);

        // 判断存在性
        if (file.isFile() && file.exists()) {
            // 是否删除成功
            flag = file.delete();
        }
        return flag;
    }

    //-------------- 清除文件 -------------------------

    /**
     * 如果有此文件，删除内容文件
     */
    public static void cleanFiles(Context context) {
        Log.e("删除路径", context.getFilesDir().toPath().toString());
        deleteFilesByDirectory(context.getFilesDir());
    }

    /**
     * 删除指定文件夹的全部文件
     *
     * @param directory
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            // Only direct children are removed. File.delete fails on a non-empty subdirectory, so
            // nested folders and their contents stay.
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    //-------------- 复制文件 -------------------------

    /**
     * raw 拷贝数据库
     */
    public static void copyRawDBToApkDb(Context context, String apkDbPath) {
        //判断是否存在相关文件夹
        File pathFolder = new File(apkDbPath);
        if (!pathFolder.exists()) {
            // Creates the whole directory chain so the decrypt step has a parent folder to write
            // into.
            pathFolder.mkdirs();
        }
        //判断该数据库是否复制成功过
        String copyRawDB = SharePreUtils.get().getStringCache("copyRawDB5");
        Logs.e("xxx copyRawDB = " + copyRawDB);
        if (TextUtils.isEmpty(copyRawDB)) { //说明未拷贝过

            //删除原数据
            //data/data/xxxxxx/databases/数据名称
            Logs.e("xxx 结果路径：" + apkDbPath + "jkjlem");
            // Removes any earlier file at the target before the decrypted asset is written there.
            deleteFile(apkDbPath + "jkjlem");
            Logs.e("xxx 首次copy：jkjlem");
            copyRawDB(context, apkDbPath, "jkjlem", "jkjlem.f");

            //标志已经拷贝过数据库
            if (new File(apkDbPath + "jkjlem").isFile()) {
                SharePreUtils.get().putStringCache("copyRawDB5", "isCopyed");
            }
        }
    }

    /**
     * 内部使用，复制流
     *
     * @param context
     * @param apkDbPath    文件路径
     * @param strDBName    数据库名称
     * @param strAssetName assets下的文件名称
     */
    public static void copyRawDB(Context context, String apkDbPath, String strDBName, String strAssetName) {
        // An IOException is printed and swallowed; any partial output file is removed, so the
        // caller can tell from the missing file that the copy did not happen.
        try {
            //取得数据库输入流
            InputStream is = context.getAssets().open(strAssetName);

            //AES解密
            EncryptUtils.aesDecryptFile(is, apkDbPath + strDBName);
            Logs.e("xxx 结果：下载本地成功");
        } catch (IOException e) {
            e.printStackTrace();
            deleteFile(apkDbPath + strDBName);
        }
    }

    //-------------- 复制文件 END -------------------------
}
