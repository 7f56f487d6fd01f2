package com.evtazo.before.core.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * File conversions for the download-and-save paths.
 */
public class ZPConverUtils {

    /**
     * The whole file read into memory in 1024-byte chunks; null on any IOException.
     */
    public static byte[] File2Bytes(File file) {
        int byte_size = 1024;
        byte[] b = new byte[byte_size];
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream(byte_size);
            int read;
            // read returns how many bytes it actually filled. Only b[0, read) is copied, because
            // the last chunk is usually shorter than 1024.
            while ((read = fileInputStream.read(b)) != -1) {
                output.write(b, 0, read);
            }
            fileInputStream.close();
            output.close();
            // toByteArray still works after close, because closing a ByteArrayOutputStream has no
            // effect.
            return output.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
