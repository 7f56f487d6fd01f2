/*
 * Shows one video page: it plays the item's URL in a NiceVideoPlayer with a
 * TxVideoPlayerController, and shows a cover image until playback starts and again once it
 * completes. newInstance stores the media, scene and isLocal in the arguments, and onCreateView
 * reads them back. A long press on the player opens a bottom dialog whose "保存" item checks storage
 * permissions and then calls prepareSave. prepareSave downloads the video and writes it into the
 * save directory under a millisecond-based .mp4 name. On pause the shared player manager is
 * suspended, on stop it is released, and in onDestroyView this fragment's own player is released.
 */
package com.evtazo.before.core.custom.pics;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import com.lzy.okgo.model.Progress;
import com.evtazo.R;
import com.evtazo.before.bean.MediaBean;
import com.evtazo.before.core.base.SAppDataHolder;
import com.evtazo.before.core.custom.CusBottomDialog;
import com.evtazo.before.core.custom.player.NiceVideoPlayer;
import com.evtazo.before.core.custom.player.NiceVideoPlayerManager;
import com.evtazo.before.core.custom.player.TxVideoPlayerController;
import com.evtazo.before.core.net.FileRequest;
import com.evtazo.before.core.util.image.IvLoadHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import pub.devrel.easypermissions.EasyPermissions;

public class VideoDetailFragment extends Fragment implements View.OnLongClickListener {
    private MediaBean mMediaData;
    public NiceVideoPlayer mVideoPlayer;
    private ImageView img_icon;
    private FrameLayout videoDetailFrame;

    /**
     * isLocal is always false here; a scene of 1 makes the controller's close button finish the
     * activity.
     */
    public static VideoDetailFragment newInstance(MediaBean mediaBean,int scene) {
        Bundle args = new Bundle();
        args.putParcelable("media", mediaBean);
        args.putInt("scene", scene);
        args.putBoolean("isLocal", false);

        VideoDetailFragment fragment = new VideoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments set by newInstance; without them getArguments is null and this line
        // throws.
        mMediaData = getArguments().getParcelable("media");
        View rootView = inflater.inflate(R.layout.fragment_video_detail, container, false);
        img_icon = rootView.findViewById(R.id.img_icon);
        mVideoPlayer = (NiceVideoPlayer) rootView.findViewById(R.id.video_player);
        mVideoPlayer.setOnLongClickListener(this);
        // The cover is loaded from the video URL itself.
        IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl(getContext(),mMediaData.getFilePath(),img_icon);
        boolean isLocal = getArguments().getBoolean("isLocal");
        int scene = getArguments().getInt("scene");
        videoDetailFrame = rootView.findViewById(R.id.video_detail_frame_layout);
        // Tapping outside the player finishes the host activity with the pop_out exit animation;
        // the check skips this once the fragment is detached.
        videoDetailFrame.setOnClickListener(v -> {
                    if (getActivity() != null) {
                        getActivity().finish();
                            getActivity().overridePendingTransition(0, R.anim.pop_out);
                    }
                }
        );
        // Hides the cover when playback starts and shows it again on completion.
        mVideoPlayer.setMonitorplaystatus(new NiceVideoPlayer.Monitorplaystatus() {
            @Override
            public void isStart() {
                img_icon.setVisibility(View.GONE);
            }

            @Override
            public void isCompleted() {
                img_icon.setVisibility(View.VISIBLE);
            }
        });
        String detailVideoUrl = mMediaData.getFilePath();
        mVideoPlayer.setUp(detailVideoUrl);
        TxVideoPlayerController controller = new TxVideoPlayerController(getActivity());
        //不需要
        controller.getFullScreenLayout().setVisibility(View.GONE);

        // The close and save areas of the controller are made visible.
        controller.getCloseLayout().setVisibility(View.VISIBLE);
        controller.getSaveLayout().setVisibility(View.VISIBLE);
        // Only scene 1 attaches a close listener that finishes the activity; other scenes leave
        // the controller's default close behaviour.
        if (scene==1){
            controller.setOnNiceVideoPlayerCloseListener(new TxVideoPlayerController.OnNiceVideoPlayerCloseListener() {
                @Override
                public void onVideoCloseClick ()
                {
                    getActivity().finish();
                }
            });
        }

        controller.setImage(getActivity(), mMediaData.getFilePath(), isLocal);
        controller.setmUrl(mMediaData.getFilePath());
        mVideoPlayer.setController(controller);
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateView never ran, so no player was set.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
    }

    /**
     * Request code for this fragment's permission request, which is made through the host
     * activity.
     */
    final int PERMISSION_CODE = 102;

    private String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public boolean onLongClick(View view) {
        // Only the player's own view opens the dialog; dialog item 0 starts the permission check
        // and then the save.
        switch (view.getId()) {
            case R.id.video_player:
                CusBottomDialog cusBottomDialog = CusBottomDialog.newInstance("保存", null);
                cusBottomDialog.setOnItemClickListener(position -> {
                    if (position == 0) {
                        requestDownloadImgPermission();
                    }
                });
                cusBottomDialog.show(getFragmentManager(), "videoDetail");
                break;
        }
        // Returning false means the long click is not reported as consumed.
        return false;
    }

    private void requestDownloadImgPermission() {
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // The file is named after the current time in milliseconds; for example, 123456 gives
            // "123456.mp4".
            prepareSave(String.valueOf(new Date().getTime()+".mp4"));
        } else {
            EasyPermissions.requestPermissions(getActivity(), "应用需要读取文件的权限", PERMISSION_CODE, perms);
        }
    }

    private AppCompatDialog mDialog;

    public void showProgressDialog() {
        // Does nothing when the fragment is detached or its activity is destroyed; the dialog is
        // created once and can't be cancelled.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new AppCompatDialog(getActivity(), R.style.LoadingDialog);
            mDialog.setContentView(R.layout.lay_dialog_loading);
        }
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void hideProgressDialog() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The dialog is hidden before the bytes are written; a failed write is only printed, and a
     * failed download only hides the dialog.
     */
    private void prepareSave(String fileName) {
        String url = mMediaData.getFilePath();
        showProgressDialog();
        new FileRequest().requestDownload(getActivity(), fileName, url, new FileRequest.FileDownLoadListener() {
            @Override
            public void onDone(File need) {
                hideProgressDialog();
                byte[] bytes = File2Bytes(need);
                try {
                    saveFileToSD(fileName, bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErr() {
                hideProgressDialog();
            }

            @Override
            public void onProgress(Progress progress) {

            }
        });

    }

    /**
     * Reads the file in 1024-byte chunks and returns its content, or null after printing an
     * IOException.
     */
    private static byte[] File2Bytes(File file) {
        int byte_size = 1024;
        byte[] b = new byte[byte_size];
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream(byte_size);
            int read;
            while ((read = fileInputStream.read(b)) != -1) {
                output.write(b, 0, read);
            }
            fileInputStream.close();
            output.close();
            return output.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes to "<save path>/<name>" only when external storage is MEDIA_MOUNTED, replacing any
     * file of that name, and reports the outcome in a toast.
     */
    private void saveFileToSD(String name, byte[] bt) throws Exception {
        // 如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String savePath = SAppDataHolder.getInstance().getFileSavePath() + "/" + name;

            FileOutputStream output = new FileOutputStream(savePath);
            //将bytes写入到输出流中
            output.write(bt);
            //关闭输出流
            output.close();
            Toast.makeText(getActivity(), "文件已成功保存到" + SAppDataHolder.getInstance().getFileSavePath(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
        }
    }

}
