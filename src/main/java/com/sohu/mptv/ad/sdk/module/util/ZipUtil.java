/*
 * Extracts every entry of a zip file into a target directory, creating that directory first and
 * then recreating folders and files from the entry names. Each entry's canonical path must start
 * with the canonical target path plus a separator. An entry whose path resolves outside the target
 * is skipped.
 */
package com.sohu.mptv.ad.sdk.module.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
    /**
     * 解压ZIP文件
     * 
     * @param zipFileString 原zip路径
     * @param outPathString 解压目标目录
     * @throws Exception
     */
    public static void unZipFolder(String zipFileString, String outPathString) throws Exception {
        File file = new File(outPathString);
        file.mkdirs();
        // The trailing separator stops a sibling such as 'out2' from passing the prefix test
        // against 'out'.
        String outCanonicalPath = file.getCanonicalPath() + File.separator;
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(
                zipFileString));
        ZipEntry zipEntry;
        String szName = "";

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                // 去掉末尾的分隔符
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(outPathString + File.separator + szName);
                // 跳过指向目标目录之外的条目
                if (!folder.getCanonicalPath().startsWith(outCanonicalPath)) {
                    continue;
                }
                folder.mkdirs();
            } else {
                File outFile = new File(outPathString + File.separator + szName);
                // 跳过指向目标目录之外的条目
                if (!outFile.getCanonicalPath().startsWith(outCanonicalPath)) {
                    continue;
                }
                // The parent folder must already exist from an earlier directory entry;
                // createNewFile throws IOException otherwise.
                outFile.createNewFile();
                FileOutputStream out = new FileOutputStream(outFile);
                int len;
                byte[] buffer = new byte[1024];
                // Copies the current entry's bytes in 1 KB chunks; read returns -1 at the end of
                // the entry, not of the archive.
                while ((len = inZip.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
            }
        }
        inZip.close();
    }

}
