/*
 * Shows a camera preview on a SurfaceView and records an mp4 into the app's external movies
 * folder, or lets the user pick one video from the gallery instead. The surface callbacks open and
 * release the camera, and the record button calls startRecording or stopRecording depending on
 * whether recorder is null. The camera and recorder are shared fields. The recorder needs the
 * camera unlocked while it runs, and releaseRecorder locks it again. Both finishing paths return
 * RESULT_OK with a flag that tells the caller which extra holds the video.
 */
package com.alrovan.swplus.video;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.UIHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets the video of a post: recorded with the camera here (result "flag" "2" with its "path"), or
 * picked from the album (result "flag" "3" with the picked media under "video").
 */
public class VideoRecorderActivity extends AppCompatActivity implements View.OnClickListener {

    private SurfaceView surfaceView;
    private TextView tv_record;
    /**
     * Null whenever opening failed or the surface was destroyed; startRecording checks it before
     * anything else.
     */
    private Camera camera;
    /**
     * Non-null only between a started recording and its release, which is how onClick tells start
     * from stop.
     */
    private MediaRecorder recorder;
    /**
     * The file of the current or last recording, kept so stopRecording can return its path or
     * delete it.
     */
    private File output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_recorder);
        surfaceView = findViewById(R.id.surface_view);
        tv_record = findViewById(R.id.tv_record);
        tv_record.setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // A preview needs an existing surface, so the camera opens here rather than in
                // onCreate.
                openCamera(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                releaseCamera();
            }
        });
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // 90 degrees turns the preview for a portrait screen; setOrientationHint uses the same
            // value so the file matches.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            camera = null;
            UIHelper.showToast(this, "无法打开相机");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_album:
                // Gallery limited to videos, one item, single mode; the pick comes back in
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_record:
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
                break;
        }
    }

    private void startRecording() {
        if (camera == null) {
            UIHelper.showToast(this, "无法打开相机");
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // The millisecond timestamp gives each recording its own file name.
        output = new File(dir, "record_" + System.currentTimeMillis() + ".mp4");
        try {
            // The camera must be unlocked before MediaRecorder can use it; releaseRecorder locks
            // it again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs this order: sources before setProfile, which sets the output
            // format and encoders, then output file and preview before prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            recorder.setOrientationHint(90);
            recorder.setOutputFile(output.getAbsolutePath());
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            tv_record.setText("完成");
        } catch (Exception e) {
            // A failure at any step releases what was created and relocks the camera, so the next
            // tap starts over from a null recorder.
            releaseRecorder();
            UIHelper.showToast(this, "录制失败");
        }
    }

    private void stopRecording() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any frame was written: there is no video
            releaseRecorder();
            output.delete();
            tv_record.setText("录制");
            UIHelper.showToast(this, "录制时间太短");
            return;
        }
        // The recorder is released on this path too, so the camera is locked again before the
        // activity finishes.
        releaseRecorder();
        setResult(RESULT_OK, new Intent().putExtra("flag", "2").putExtra("path", output.getAbsolutePath()));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A cancelled or empty pick leaves the activity open on the camera screen.
            if (selectList != null && !selectList.isEmpty()) {
                setResult(RESULT_OK, new Intent().putExtra("flag", "3")
                        .putParcelableArrayListExtra("video", new ArrayList<>(selectList)));
                finish();
            }
        }
    }

    /**
     * Does nothing to the recorder when none exists but still locks a present camera. Setting the
     * field to null is what lets the next tap start a new recording.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    /**
     * Any recording is stopped first, because the recorder is still using the camera that is about
     * to be released.
     */
    private void releaseCamera() {
        releaseRecorder();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is given back whenever the screen leaves the foreground; a recording still
        // running is released without stop, and no result is sent for it.
        releaseCamera();
        // The label returns to its record state only when the screen may be shown again.
        if (!isFinishing()) {
            tv_record.setText("录制");
        }
    }
}
