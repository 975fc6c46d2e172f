package com.talberia.shenshi.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaveUtils {




        /**
         * Writes a full-quality JPEG, named with the current millis, into a fixed folder on
         * external storage. Once the file is written whole, it asks the media scanner to index
         * it. Returns false on an IO error or a failed compress.
         */
        public static boolean saveImageToGallery(Context context, Bitmap bmp) {
            //生成路径
            File dirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/XXX/XXX");
            if(!dirFile.exists()){
                dirFile.mkdirs();
            }
            //文件名为时间
            String fileName = "XXexport" +System.currentTimeMillis()+ ".jpg";
            File file = new File(dirFile, fileName);
            //保存图片
            boolean saved = false;
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                // Quality 100 is the JPEG maximum. The return value tells whether encoding
                // succeeded.
                saved = bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                //更新相册
                Uri uri = Uri.fromFile(file);
                if (saved) context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            if (saved) {
                return true;
            } else {
                return false;
            }
    }
}
