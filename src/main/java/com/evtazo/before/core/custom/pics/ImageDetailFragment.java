/*
 * Shows one MediaBean full-screen in a zoomable PhotoView. newInstance stores the bean in the
 * arguments under "url", and onCreate reads it back. onCreateView loads the bean's file path into
 * the image and hides the loader view once the load succeeds or fails. A single tap finishes the
 * host activity. A double tap steps the zoom from medium to maximum and then back to minimum. The
 * progress-dialog methods build one dialog lazily and reuse it.
 */
package com.evtazo.before.core.custom.pics;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.guoxiaoxing.phoenix.picture.edit.widget.photoview.PhotoView;
import com.evtazo.R;
import com.evtazo.before.bean.MediaBean;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * Description:相册图片详细预览的界面
 */
public class ImageDetailFragment extends Fragment {

    private MediaBean mMediaData;
    private MKLoader centerLoader;
    private AppCompatDialog mDialog;

    /**
     * The bean is passed as a Parcelable. onCreateView reads its file path, so the fragment needs
     * to be created through this method.
     */
    public static ImageDetailFragment newInstance(MediaBean mediaData) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putParcelable("url", mediaData);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMediaData = getArguments().getParcelable("url");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        centerLoader = (MKLoader) v.findViewById(R.id.iv_loader);
        final PhotoView mImageView = (PhotoView) v.findViewById(R.id.image);
        mImageView.setVisibility(View.VISIBLE);
        //单击退出，双击放大
        mImageView.getAttacher().setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Closes the whole host activity, with no enter animation and pop_out as the exit
                // animation.
                if (getActivity() != null) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, R.anim.pop_out);
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                try {
                    float scale = mImageView.getAttacher().getScale();
                    float x = e.getX();
                    float y = e.getY();
                    // Zoom cycles around the tap point. Example with scales 1, 1.75 and 3: 1 goes
                    // to 1.75, 1.75 goes to 3, and 3 returns to 1.
                    if (scale < mImageView.getAttacher().getMediumScale()) {
                        mImageView.getAttacher().setScale(mImageView.getAttacher().getMediumScale(), x, y, true);
                    } else if (scale >= mImageView.getAttacher().getMediumScale() && scale < mImageView.getAttacher().getMaximumScale()) {
                        mImageView.getAttacher().setScale(mImageView.getAttacher().getMaximumScale(), x, y, true);
                    } else {
                        mImageView.getAttacher().setScale(mImageView.getAttacher().getMinimumScale(), x, y, true);
                    }
                } catch (Exception e1) {

                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });

        // Both listener paths hide the loader. Returning false lets Glide still deliver the image
        // or the error to the PhotoView.
        IvLoadHelper.getInstance().loadWithListener(getActivity(), mMediaData.getFilePath(), mImageView, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                centerLoader.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                centerLoader.setVisibility(View.GONE);
                return false;
            }
        } ,centerLoader);
        return v;
    }

    /**
     * Does nothing once the activity is gone. The dialog is built on the first call, reused
     * afterwards and cannot be cancelled by the user.
     */
    public void showProgressDialog() {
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

    /**
     * Dismisses only when a dialog exists and is showing, so it can be called at any time.
     */
    public void hideProgressDialog() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
