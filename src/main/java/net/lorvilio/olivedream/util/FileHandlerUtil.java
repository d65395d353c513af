/*
 * Copies the first fileNum entries of the app's asset root to the external storage root under the
 * same names, and deletes files with those names again. Both methods do nothing when external
 * storage is not mounted. Which entries count as first follows the order AssetManager.list
 * returns.
 */
package net.lorvilio.olivedream.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * ClassName: FileHandlerUtil
 * Function: 搞定文件的相关功能
 * 
 */
public class FileHandlerUtil {
	
	/**
	 * The asset root must list at least this many entries; otherwise the index error escapes,
	 * because only IOException is caught.
	 */
	private static int fileNum=4;
	
    public static void createDataFile(Context context){

        AssetManager mAssetManager = context.getAssets();
        try {
            if (ToolsUtil.isSdPresent()) {
                String[] assetsList= mAssetManager.list("");
                // One 1 KB buffer is reused for every file; each pass writes exactly the n bytes
                // read.
                byte[] buf = new byte[1024];
                for(int i=0;i<fileNum;i++){
                    File mFile = new File(ToolsUtil.getSdcardPath().concat("/").concat(assetsList[i]));
                    // An existing file of the same name is truncated and overwritten.
                    try (FileOutputStream mFileOutputStream = new FileOutputStream(mFile);
                            InputStream mInputStream = mAssetManager.open(assetsList[i])) {
                        int n;
                        while ((n = mInputStream.read(buf)) > 0)
                        {
                            mFileOutputStream.write(buf, 0, n);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // An IO error stops the loop; the streams it opened are closed.
            e.printStackTrace();
        }

    }
    
    public static void deleteDataFile(Context context){

        AssetManager mAssetManager = context.getAssets();
        try {
            if (ToolsUtil.isSdPresent()) {
                String[] assetsList= mAssetManager.list("");
                for(int i=0;i<fileNum;i++){
                    File mFile = new File(ToolsUtil.getSdcardPath().concat("/").concat(assetsList[i]));
                    // The delete result is not checked, so files that are already missing are
                    // skipped silently.
                    mFile.delete();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
