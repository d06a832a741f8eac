/*
 * Builds external-storage paths for downloaded game files. getPath gives one .apk path per game id
 * and creates its folder if absent. The other two join a game id in parentheses with a file name
 * under fixed folders, and checkFile tests whether the first of these is an existing regular file.
 */
package com.meltevo.gift.data;

import android.os.Environment;

import java.io.File;

public class FilePath {
    public static String getPath(int gameId) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/game_download/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dir, gameId + ".apk");
        return file.getAbsolutePath();
    }

    public static String getFilePath(String gameid,String filename){
        // For game id 7 and file a.apk the path ends in FILETEMP/(7)a.apk.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/game_downloader/chuyougift/FILETEMP/("+gameid+")"+filename;
    }
    public  static boolean checkFile(String gameid,String filename){
        File file = new File(FilePath.getFilePath(gameid,filename));
        return file.isFile()&&file.exists();
    }
    public static String getNoFinishedPath(String gameId,String filename){
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/game_downloader/chuyougift/TEMPDir/("+gameId+")"+filename;
    }
}
