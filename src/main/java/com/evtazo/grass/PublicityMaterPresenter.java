/*
 * Loads pages of promotional material and share counts from the server and passes the results to
 * an attached PublicityMaterView. It also saves images and videos to the device on a background
 * thread pool. onAttach sets the view and onDetach clears it, and every network callback checks
 * for a null view, so responses that arrive after detach are dropped. saveShareImg loads each
 * image URL with Picasso on the pool and hands each bitmap to saveImageToGallery. That method
 * writes a JPEG, appends its path to the caller's list and reports Success once the list size
 * reaches the image count. downMp4 passes the download to Utils.getFileFromServer on the same
 * pool.
 */
package com.evtazo.grass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.collection.ArrayMap;

import com.evtazo.Utils;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.bean.ShareDataBen;
import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.grass.report.MonitoringProgress;
import com.evtazo.grass.report.PubMatreialDataBen;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PublicityMaterPresenter implements BasePresenter<PublicityMaterView> {

    private PublicityMaterView view;
    /**
     * A cached pool creates threads on demand and reuses idle ones. saveShareImg and downMp4 share
     * it, so blocking downloads and file writes stay off the calling thread.
     */
    private ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    PublicityMaterPresenter() {

    }

    @Override
    public void onAttach(PublicityMaterView view) {
        // Callbacks read this field when a response arrives, not when the request was made, so a
        // view attached later still receives earlier results.
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }

    /**
     * 分享素材
     *
     * @param ids
     */
    void getShare(String ids, int position) {
        //request params
        ArrayMap<String, String> params = new ArrayMap<>();
        // The ids string is sent unchanged as the single "id" parameter.
        params.put("id", ids);

        //net-request
        new DataRequest<ShareDataBen>().request(XiangChengApplication.getInstance(),
                "getShare", RequestConfig.getBaseHost() + "mobile//new_material/share",
                params, ShareDataBen.class, new RequestCallback<ShareDataBen>() {
                    @Override
                    public void onDone(ShareDataBen myData) {
                        // The view is updated only for code 1 with non-null data, and position is
                        // handed back so the view can update that row's share count. onErr is
                        // empty, so a failed share request produces no feedback.
                        if (myData.getCode() == 1 && myData.getData() != null) {
                            if (PublicityMaterPresenter.this.view != null) {
                                PublicityMaterPresenter.this.view.share(position, myData.getData().getShare());
                            }
                        }
                    }

                    @Override
                    public void onErr(ShareDataBen myData) {
                    }
                });
    }

    /**
     * 获取页面数据
     *
     * @param type          类型
     * @param mPageNo       页数
     * @param editInfo      搜索关键字
     * @param isShowDialog  是否显示加载框
     */
    public void getData(int type, int mPageNo, String editInfo, Boolean isShowDialog) {
        //loading-dialog
        if (isShowDialog) {
            // Passes an empty message to the loading dialog.
            if (this.view != null) this.view.onShowLoadingDialog("");
        }
        //request params
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(mPageNo));
        // The page size is fixed at 10, so for example mPageNo 3 asks the server for the third
        // block of 10 items.
        params.put("limit", String.valueOf(10));
        params.put("keyword", editInfo);

        //net-request
        new DataRequest<PubMatreialDataBen>().request(XiangChengApplication.getInstance()
                , "getData", RequestConfig.getBaseHost() + "mobile//new_material/index", params,
                PubMatreialDataBen.class, new RequestCallback<PubMatreialDataBen>() {
                    @Override
                    public void onDone(PubMatreialDataBen myData) {
                        // The dialog is hidden only if this call showed it, using the captured
                        // isShowDialog flag.
                        if (isShowDialog && PublicityMaterPresenter.this.view != null) {
                            PublicityMaterPresenter.this.view.onHideLoadingDialog();
                        }
                        if (myData.getCode() == 1 && myData != null) {
                            // A success code with missing data or a missing list ends quietly
                            // without calling the view.
                            if (myData.getData() == null || myData.getData().getList() == null) {
                                return;
                            }
                            if (PublicityMaterPresenter.this.view != null) {
                                PublicityMaterPresenter.this.view.getData(myData.getData().getList());
                            }
                        } else {
                            // For any code other than 1, the server message is toasted only when
                            // it exists and a view is attached; otherwise nothing is shown.
                            if (myData != null && myData.getMsg() != null
                                    && PublicityMaterPresenter.this.view != null) {
                                PublicityMaterPresenter.this.view.onToast(myData.getMsg(), 1);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onErr(PubMatreialDataBen myData) {
                        if (isShowDialog && PublicityMaterPresenter.this.view != null) {
                            PublicityMaterPresenter.this.view.onHideLoadingDialog();
                        }
                        // On a transport error the toast shows the server message if there is one,
                        // and the fixed fallback text otherwise.
                        if (PublicityMaterPresenter.this.view != null) {
                            if (myData != null && myData.getMsg() != null) {
                                PublicityMaterPresenter.this.view.onToast(myData.getMsg(), 1);
                            } else {
                                PublicityMaterPresenter.this.view.onToast("加载失败", 1);
                            }
                        }
                    }
                });
    }


    /**
     * 转发-保存
     *
     * @param images
     */
    public void saveShareImg(final List<String> images, final Context context, final List<String> mImageList, final MonitoringProgress mMonitoringProgress, final boolean mVedio_type) {
        // All images are fetched one after another on a single pool thread, because Picasso's
        // get() blocks until the bitmap is loaded. An IOException on one image reports onErry, and
        // the loop goes on to the next image.
        cachedThreadPool.execute(() -> {
            for (int i = 0; i < images.size(); i++) {
                String imgUrl = images.get(i);
                try {
                    // images.size() is passed as the target count so saveImageToGallery can tell
                    // when the last image has been saved.
                    saveImageToGallery(context, Picasso.with(context).load(imgUrl).get(), mImageList, images.size(), mMonitoringProgress, mVedio_type);
                } catch (IOException e) {
                    e.printStackTrace();
                    mMonitoringProgress.onErry();
                }
            }
        });
    }

    /**
     * 保存图片到相册，全部保存完后回调成功
     *
     * @param context
     * @param mImageList
     * @param imgs
     */
    private void saveImageToGallery(Context context, Bitmap mBitmap, List<String> mImageList, int imgs, MonitoringProgress mMonitoringProgress, boolean mVedio_type) {
        // A null bitmap returns before the try block, so neither a progress callback nor Success
        // fires for it.
        if (mBitmap == null) {
            return;
        }
        // The directory is the external storage root plus DCIM/Camera, ending with a separator.
        String savePath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        File filePath = new File(savePath);
        if (!filePath.exists()) {
            filePath.mkdir();
        }

        // The file name is the current time in milliseconds plus ".jpg".
        String fileName = System.currentTimeMillis() + ".jpg";

        File file = new File(filePath, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The media scanner broadcast is sent only when mVedio_type is true, so only then does
            // the gallery index the new file right away.
            if (mVedio_type) {//通知相册扫描新文件
                Uri uri1 = Uri.fromFile(file);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri1));
            }
            // A path is appended only after a successful write, so mImageList doubles as the count
            // of saved images.
            mImageList.add(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            mMonitoringProgress.onErry();
        } finally {
            // The bitmap is recycled on every path once writing ends, which frees its pixel
            // memory; it must not be used after this method.
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
            // Success fires when the saved count equals imgs. For three images, the third
            // successful write makes the size 3 and Success runs once. If one write failed, the
            // size stays at 2, and the caller only receives onErry.
            if (mImageList.size() == imgs) {
                mMonitoringProgress.Success();
            }
        }
    }

    /*
     * 文件下载-保存
     */
    public void downMp4(final String orgName, final MonitoringProgress monitoringProgress) {
        // orgName and monitoringProgress are passed unchanged to Utils.getFileFromServer on a pool
        // thread.
        cachedThreadPool.execute(() -> Utils.getFileFromServer(orgName, monitoringProgress));
    }
}
