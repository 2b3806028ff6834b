/*
 * Helpers for local files, directories and Android content URIs. Paths given as strings pass
 * through isBlank and toFile, so blank input becomes a null File that the File-based methods
 * reject. deleteRecursively removes a whole tree, and deleteFiltered removes selected children of
 * a directory, using deleteRecursively for subdirectories. clearDirectory builds on
 * deleteFiltered, getDirSize walks a tree summing lengths, and existsAtPathOrUri checks the file
 * system first and then falls back to opening the string as a content URI.
 */
package com.frame.compiler.utils;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

/**
 * 文件相关的工具方法
 */
public final class FileUtils {

    public final static String LINE_SEPARATOR = System.getProperty("line.separator");
    public static int bufferSize = 524288;
    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


    /**
     * 格式化文件大小
     *
     * @param fileSize 文件大小， <code>fileSize >= 0</code>,
     *                 Byte, KB, MB, GB
     * @return 以合适的单位显示的文件大小
     */
    public static String formatFileSize( long fileSize ) {
        // Negative sizes produce an empty string instead of a formatted value.
        if ( fileSize < 0 ) {
            return "";
        }
        // Each step divides by 1024 and stops at the first value below 1024, so 1536 bytes fails
        // the first test, becomes 1.5 and is formatted by the second branch; anything still at or
        // above 1024 after three divisions falls through to the last format.
        double result = fileSize;
        if ( result < 1024 ) {
            return String.format(Locale.getDefault(),"", result);
        }
        result /= 1024;
        if( result < 1024 ) {
            return String.format(Locale.getDefault(),"", result);
        }
        result /= 1024;
        if ( result < 1024 ){
            return String.format(Locale.getDefault(),"", result);
        }
        result /= 1024;
        return String.format(Locale.getDefault(),"", result);
    }

    /**
     * 递归删除文件夹及其内容
     * @param file 要删除的文件夹
     */
    public static boolean deleteRecursively(File file) {
        // A null argument fails, a missing path counts as already deleted, and a plain file is
        // rejected because only directories are handled here.
        if(file == null){
            return false;
        }

        if (!file.exists()) {
            return true;
        }

        if (!file.isDirectory()) {
            return false;
        }

        final File[] files = file.listFiles();

        // The loop stops at the first child that cannot be removed, leaving the rest of the tree
        // in place; entries that are neither files nor directories are skipped.
        if (files != null && files.length != 0) {
            for (File item : files) {
                if (item.isFile()) {
                    if(!item.delete()){
                        return false;
                    }
                } else if (item.isDirectory()) {
                    if(!deleteRecursively(item)){
                        return  false;
                    }
                }
            }
        }

        // The directory itself is deleted only after its children, since File.delete cannot remove
        // a non-empty directory.
        return file.delete();
    }

    /**
     * 删除文件夹下满足条件的文件或子文件夹
     * @param file 要处理的文件夹
     * @param filter 区分是否删除的条件
     */
    public static boolean deleteFiltered(File file,FileFilter filter){
        // Unlike deleteRecursively, the directory passed in is never deleted, and the result is
        // true whenever every accepted child was removed.
        if(file == null||filter == null){
            return false;
        }

        if (!file.exists()) {
            return true;
        }

        if (!file.isDirectory()) {
            return false;
        }

        File[] files = file.listFiles();

        if (files != null && files.length != 0) {
            for (File item : files) {
                if(filter.accept(item)){
                    if (item.isFile()) {
                        if(!item.delete()){
                            return false;
                        }
                    } else if (item.isDirectory()) {
                        if(!deleteRecursively(item)){
                            return  false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * 根据文件夹路径和文件名创建File实例
     * @param dirPath  文件夹路径
     * @param fileName 文件名称
     * @return 创建的File实例，文件不存在时会先创建其父目录
     */
    public static File createFile(String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        // Only the parent directories are created, not the file itself, and the mkdirs result is
        // not checked.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    /**
     * 根据定义二级子文件的路径确保上一层路径的存在
     * @param childDirPath 存储的文件的路径
     */
    public static void ensureParentDirs( String childDirPath ) {
        // The child name only serves to make childDirPath the parent, so mkdirs ends up creating
        // childDirPath itself when it is missing.
        File file = new File(childDirPath, "0.jpg");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
    }

    /**
     * 获取dir目录的总字节数
     * @param dir 要计算的单位文件夹
     * @return 字节数
     */
    public static long getDirSize(File dir) {
        // A missing or non-directory argument returns -1; subdirectories are summed recursively
        // and plain files add their length.
        if (!isExistingDir(dir)) {
            return -1;
        }

        long totalBytes = 0;

        final File[] files = dir.listFiles();
        if (files != null && files.length != 0) {
            for (File item : files) {
                if (item.isDirectory()) {
                    totalBytes += getDirSize(item);
                } else {
                    totalBytes += item.length();
                }
            }
        }

        return totalBytes;
    }

    /**
     * 本地文件或uri路径存在检查
     * @param pathOrUri 路径或content uri
     * @return true存在，false不存在
     */
    public static boolean existsAtPathOrUri(String pathOrUri) {
        // Blank input is rejected first, then a local file check, and only if no such file exists
        // is the string tried as a content URI.
        final File file = toFile(pathOrUri);
        if(file == null){
            return false;
        }
        if (file.exists()) {
            return true;
        }

        return isUriExists(pathOrUri);
    }

    /**
     * 指定路径的文件是否存在
     */
    public static boolean isFileExists(String filePath) {
        File file = toFile(filePath);
        if (file == null) {
            return false;
        }

        return file.exists();
    }

    public static boolean isUriExists(String uriPath) {
        // Below Android Q, URI checking is not attempted and the result is false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }

        final Uri uri = Uri.parse(uriPath);
        @SuppressLint("Recycle") final AssetFileDescriptor descriptor;
        try {
            // Existence is probed by opening a descriptor through the content resolver, which
            // throws FileNotFoundException when the URI cannot be opened; the descriptor is closed
            // right away and a close failure still counts as existing.
            descriptor = PhoneUtils.getContext()
                    .getContentResolver()
                    .openAssetFileDescriptor(uri, "");
        } catch (FileNotFoundException e) {
            return false;
        }
        if (descriptor == null) {
            return false;
        }
        try {
            descriptor.close();
        } catch (IOException ignore) {
        }
        return true;
    }



    /**
     * 清空指定目录
     * @param dirPath 要清空的目录路径
     * @return 是否清空成功
     */
    public static boolean clearDirectory(String dirPath) {
        // A blank path becomes null, which deleteFiltered reports as failure.
        return clearDirectory(toFile(dirPath));
    }

    /**
     * 清空指定目录
     * @param dir 要清空的目录File实例
     * @return 是否清空成功
     */
    public static boolean clearDirectory(File dir) {
        // The filter accepts every child, so all contents are removed while the directory itself
        // stays.
        return deleteFiltered(dir, new FileFilter() {
            @Override
            public boolean accept(File item) {
                return true;
            }
        });
    }


    /**
     * 指定目录的总字节数
     * @param dirPath 指定目录路径
     * @return 字节数
     * -1代表不存在
     */
    public static long getDirSize(String dirPath) {
        // Blank paths become null and therefore give -1, as does a missing directory.
        return getDirSize(toFile(dirPath));
    }

    public static String appendToFile(String content, String dirPath, String fileName) {
        try {
            File file = createFile(dirPath, fileName);
            RandomAccessFile randomFile = new RandomAccessFile(file, "");
            // Seeking to the current length places the write after any existing data, so content
            // is appended; a new file starts at length 0.
            long fileLength = file.length();
            // 将写文件指针移到文件尾。
            randomFile.seek(fileLength);
            // The content is encoded with the platform default charset; failures return the
            // exception text instead of throwing.
            randomFile.write(content.getBytes());
            randomFile.close();
            return "";
        } catch (IOException e) {
            LogUtils.logError(""+e.toString());
            return "" + e.toString();
        }
    }

    /**
     * 检查路径是否是blank的：null、""、" "都是blank的
     *
     * @param path 路径
     * @return 是否是blank的
     */
    public static boolean isBlank( String path ) {
        if (path == null) {
            return true;
        }

        final int len = path.length();
        for (int i = 0; i < len; i++) {
            // Any non-whitespace character makes the path non-blank, so "a " is not blank while "
            // " is.
            if (!Character.isWhitespace(path.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isExistingDir( File dir ) {
        return dir != null && dir.exists() && dir.isDirectory();
    }

    public static File toFile( String path ) {
        return isBlank(path) ? null : new File(path);
    }

}
