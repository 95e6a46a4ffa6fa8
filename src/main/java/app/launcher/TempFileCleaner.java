/*
 * Background thread that deletes files whose names start with "_tmpfile" from the external
 * Download folder, then deletes the entries of its video subfolder.
 */
package app.launcher;

import android.os.Environment;

import java.io.File;

public class TempFileCleaner extends Thread {
    @Override
    public void run(){
        try{
            File tempDir = new File(Environment.getExternalStorageDirectory()+"/Download");
            if(tempDir.exists() && tempDir.isDirectory()){
                for(File each:tempDir.listFiles()){
                    String fileName = each.getName();
                    if(fileName.startsWith("_tmpfile")){
                        each.delete();
                    }
                }
            }
            //delete video cache
            File videoDir = new File(tempDir, "video");
            if(videoDir.exists() && videoDir.isDirectory()){
                for(File each:videoDir.listFiles()){
                    // File.delete removes only files or empty folders, so a nonempty subfolder is
                    // left.
                    each.delete();
                }
            }
        }catch(Exception e){
            // A failure, such as listFiles returning null, is printed and ends the sweep.
            e.printStackTrace();
        }

    }
}
