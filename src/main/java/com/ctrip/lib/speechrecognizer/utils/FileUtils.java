/*
 * Measures the size of a file or of a whole directory tree and converts the byte count into B, KB,
 * MB or GB, rounded to two decimals. getFileOrFilesSize chooses between the recursive directory
 * walk and the single-file read. Any exception from either one becomes a size of 0 before
 * FormetFileSize converts it. FileComparator2 orders files by last-modified time, which puts the
 * newest first when it is used to sort.
 */
package com.ctrip.lib.speechrecognizer.utils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Comparator;
import java.util.Locale;

public class FileUtils {
    
    public final static int SIZETYPE_B = 1; //获取文件大小单位为B的double值  
    public final static int SIZETYPE_KB = 2; //获取文件大小单位为KB的double值  
    public final static int SIZETYPE_MB = 3; //获取文件大小单位为MB的double值  
    public final static int SIZETYPE_GB = 4; //获取文件大小单位为GB的double值  
    
    /** 
     * 转换文件大小,指定转换的类型，未知类型返回0 
     */  
    private static double FormetFileSize(long fileSize, int sizeType) {
        double resultSize;
        // Locale.US fixes the decimal separator to a dot so that Double.valueOf can parse the
        // formatted text back, and '#.00' keeps two decimals. For example, 1000 bytes in KB is
        // 0.9765625, which formats as '.98' and parses to 0.98.
        NumberFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));  
        switch (sizeType) {  
        case SIZETYPE_B:
            resultSize = Double.valueOf(df.format((double) fileSize));
            break;  
        case SIZETYPE_KB:  
            resultSize = Double.valueOf(df.format(fileSize / 1024.0));
            break;  
        case SIZETYPE_MB:  
            resultSize = Double.valueOf(df.format(fileSize / (1024.0 * 1024.0)));  
            break;  
        case SIZETYPE_GB:  
            resultSize = Double.valueOf(df.format(fileSize / (1024.0 * 1024.0 * 1024.0)));  
            break;  
        // Any sizeType other than the four constants yields 0, the same value an empty or
        // unreadable file gives.
        default:
            resultSize = 0;
            break;
        }  
        return resultSize;  
    }
    
    /** 
     * 调用此方法自动计算指定文件或指定文件夹的大小 
     *  
     * @return 按sizeType指定单位换算后的大小，获取失败时为0 
     */  
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);  
        long blockSize = 0;  
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);  
            } else {
                blockSize = getFileSize(file);  
            }  
        } catch (Exception e) {
            blockSize = 0;  
            LogUtils.e("获取文件大小失败!");
        }
        return FormetFileSize(blockSize, sizeType);
    }  
  
    /** 
     * 获取指定文件的大小 
     */  
    private static long getFileSize(File file) throws Exception {
        long size = 0;  
        if (file.exists()) {  
            FileInputStream fis = null;  
            try {
                fis = new FileInputStream(file);  
                // The size is the stream's available() count, read once; the finally block closes
                // the stream. A missing file yields 0 and a log line instead of an exception.
                size = fis.available();  
            } finally {
                if (fis != null) {
                    fis.close();
                }
            }
        } else {
            LogUtils.e("获取文件大小不存在!");  
        }  
        return size;  
    }  
  
    /** 
     * 获取指定文件夹的大小 
     */  
    private static long getFileSizes(File f) throws Exception {
        long size = 0;  
        // Sums every regular file below f by recursion, and an empty directory gives 0. A null
        // listing throws inside the loop and is caught by getFileOrFilesSize.
        File flist[] = f.listFiles();  
        for (int i = 0; i < flist.length; i++) {  
            if (flist[i].isDirectory()) {  
                size = size + getFileSizes(flist[i]);  
            } else {  
                size = size + getFileSize(flist[i]);  
            }  
        }  
        return size;  
    }
        
    /**
     * FileComparator2类按最后修改时间比较file1和file2，如果file1早于file2，返回值为1；否则返回值为-1
     *
     */
    public static class FileComparator2 implements Comparator<File> {
        
        @Override
        public int compare(File file1, File file2) {
            // Returns 1 when file1 is older, so sorting puts newer files first. Equal times return
            // -1, never 0.
            if (file1.lastModified() < file2.lastModified()) {
                return 1;
            } else {
                return -1;
            }
        }
    }
    
}
