package com.melrerex.kara.util;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;

import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.net.ApiRepository;
import com.melrerex.kara.net.BaseResponse;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Writes the app's event log file and uploads it to the server. */
public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cupid/recode.log";

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /** Writes text as one line to the file at path (appending when append), creating its folder. */
    public synchronized void writeRecord(String text, boolean append, String path) {
        this.path = path;
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(text + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Uploads the log file through /log/uploadLog; an accepted upload empties it. */
    public void startUpload() {
        final File file = new File(path);
        if (!file.exists() || file.length() == 0) {
            return;
        }
        ApiRepository.Companion.getInstance().uploadLogFile(file).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response.getRet() == 0) {
                    file.delete();
                }
            }
        });
    }

    public void stopRecordService(Class<? extends Service> service) {
        MyApplication.application.stopService(new Intent(MyApplication.application, service));
    }
}
