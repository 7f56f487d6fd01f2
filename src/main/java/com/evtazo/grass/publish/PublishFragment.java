/*
 * Builds the post editor: a text box capped at 300 characters, a four-column grid of picked images
 * or a video, and an optional goods card, then publishes them in two stages. onZpPublishMedia
 * first fetches a sign, nocestr and timestamp, then asks PublishPresenter to upload every media
 * file. Each uploaded URL comes back through onGetFileUrlSucc, which tallies it in the shared
 * count and fileUrlList fields and, once all have arrived, sends the text, URLs and goods id
 * through the presenter. Which goods id is sent depends on the flags fromGoodsShare,
 * fromH5GoodsShare and fromH5GoodsShareGoodsFrom, set by the setup methods, or else on the
 * goods_from value held by PublishActivity. The fragment must sit in a PublishActivity, since it
 * casts getActivity() to reach that activity's title view, progress dialog and goods fields.
 */
package com.evtazo.grass.publish;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.bean.ImageSignBen;
import com.evtazo.before.bean.MediaBean;
import com.evtazo.before.bean.SignBen;
import com.evtazo.before.core.base.BaseFragment;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.before.core.rv.SpacesItemDecoration;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.goods.share.RelativeGoodsBean;
import com.evtazo.grass.addrelativegoods.AddRelativeGoodsActivity;
import com.evtazo.grass.addrelativegoods.ChengXuanGoodsBean;
import com.evtazo.grass.addrelativegoods.JDGoodsBean;
import com.evtazo.grass.personcenter.PersonCenterActivity;
import com.evtazo.passport.Auth;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * Passed to PublishPresenter as its PublishView in onCreateView and detached in onDestroy; the
 * overridden callbacks near the end implement that interface.
 */
public class PublishFragment extends BaseFragment implements PublishView {

    private TextView currentTextCountTv;
    private LinearLayout relativeGoodsLayout;
    private ImageView relativeGoodsIv;
    private TextView relativeGoodsTitleTv;
    private TextView relativeGoodsPriceTv;
    private TextView relativeGoodsCommisonTv;
    private ImageView addOrMinusIv;
    private EditText publishEt;

    private PublishAdapter mAdapter;

    /**
     * True while a goods card is attached; the add/minus button reads it to choose between
     * removing the card and opening AddRelativeGoodsActivity.
     */
    private boolean isHasRelativeGoods = false;
    private int fromH5GoodsShareGoodsFrom = 0; //0 : 京东  1 : 诚选
    /**
     * goodsShareBean comes from the arguments and fromH5JdGoodsBean from
     * setUpJingDongGoodsFromH5GoodsId; onGetFileUrlSucc reads the sku id of whichever bean its
     * flags select.
     */
    private RelativeGoodsBean goodsShareBean;
    private RelativeGoodsBean fromH5JdGoodsBean;

    /**
     * Kept for onGetFileUrlSucc, which sends its getSkuid() when the source flag is 1.
     */
    private H5ChengXuanBean.H5ChengXuanDataBean.GoodsInfo fromH5CxGoodsBean;
    /**
     * Read from the arguments and used only as the to_user_id extra after a successful publish.
     */
    private int userLevel;

    /**
     * Set to 1 by both H5 setup methods and back to 0 when the card is removed; onGetFileUrlSucc
     * checks it only after fromGoodsShare.
     */
    private int fromH5GoodsShare;
    /**
     * Set to 1 when the fragment was created with a share bean; onGetFileUrlSucc checks it first,
     * so it wins while both flags are 1.
     */
    private int fromGoodsShare;

    /**
     * Stores the share bean and user level under the keys onCreateView reads back; a null bean
     * leaves the goods card hidden at start.
     */
    public static PublishFragment newInstance(RelativeGoodsBean shareBean, int userLevel) {
        Bundle args = new Bundle();
        args.putSerializable("relativeGoods",shareBean);
        args.putInt("userLevel",userLevel);
        PublishFragment fragment = new PublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private PublishPresenter mPresenter;

    /**
     * Filled from the sign response in onZpPublishMedia and handed to every file upload in that
     * batch; they stay empty and zero until the first response.
     */
    private String sign = "";
    private String nocestr = "";
    private Long timestamp = 0L;


    /**
     * Handles the add/minus goods button, the only view this listener is set on. With a card
     * attached it hides the card and clears the goods state. Without a card it opens the goods
     * chooser.
     */
    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.add_or_minus_relative_goods_layout:
                    if (isHasRelativeGoods) {
                        relativeGoodsLayout.setVisibility(View.GONE);
                        addOrMinusIv.setBackgroundResource(R.drawable.add_relative_godds);
                        isHasRelativeGoods = false;
                        // Both share flags and PublishActivity's goods_from are cleared, so
                        // onGetFileUrlSucc reaches its goods_from branch with an empty value and
                        // publishes with no goods.
                        fromGoodsShare = 0;
                        fromH5GoodsShare = 0;
                        ((PublishActivity) getActivity()).setGoods_from("");
                    } else {
                        startActivity(new Intent(getActivity(),AddRelativeGoodsActivity.class));
                    }
                    break;
            }
        }
    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the values newInstance stored, so the fragment is expected to be built through
        // newInstance for getArguments() to be non-null.
        goodsShareBean = (RelativeGoodsBean) getArguments().getSerializable("relativeGoods");
        userLevel = getArguments().getInt("userLevel");

        View layoutView = inflater.inflate(R.layout.fragment_publish, container, false);
        currentTextCountTv = layoutView.findViewById(R.id.current_num_title);
        FrameLayout addOrMinusIvLayout = layoutView.findViewById(R.id.add_or_minus_relative_goods_layout);
        relativeGoodsLayout = layoutView.findViewById(R.id.relative_goods_layout);
        relativeGoodsIv = layoutView.findViewById(R.id.relative_goods_iv);
        relativeGoodsTitleTv = layoutView.findViewById(R.id.relative_goods_title_tv);
        relativeGoodsPriceTv = layoutView.findViewById(R.id.relative_goods_price_tv);
        relativeGoodsCommisonTv = layoutView.findViewById(R.id.relative_goods_delta_price_tv);
        addOrMinusIv = layoutView.findViewById(R.id.add_or_minus_relative_goods_iv);
        publishEt = layoutView.findViewById(R.id.publish_et);
        addOrMinusIvLayout.setOnClickListener(clickListener);
        // A presenter is created with each view and detached in onDestroy; the upload and publish
        // callbacks below depend on this attachment.
        mPresenter = new PublishPresenter();
        mPresenter.onAttach(this);

        publishEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing or pasting past 300 characters cuts the text to its first 300 and puts
                // the cursor at the end. The setText call runs this watcher again, but with
                // exactly 300 characters, so it stops there. For example, pasting 20 characters
                // into 290 gives 310, which is cut back to 300.
                if (charSequence.toString().length() > 300) {
                    onToast("最多输入300个文字",Toast.LENGTH_SHORT);
                    publishEt.setText(charSequence.toString().substring(0, 300));
                    publishEt.setSelection(300);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including the cut above and the clear in
                // onClealAllPublishData, so the counter always shows the current length.
                currentTextCountTv.setText(String.valueOf(publishEt.getText().toString().length()));
                // The title button in PublishActivity is clickable only when the text holds more
                // than whitespace; onZpPublishMedia repeats this check with a toast.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    ((PublishActivity) getActivity()).getRightTitle().setClickable(false);
                    ((PublishActivity) getActivity()).getRightTitle().setTextColor(0xffffd1bd);
                } else {
                    ((PublishActivity) getActivity()).getRightTitle().setClickable(true);
                    ((PublishActivity) getActivity()).getRightTitle().setTextColor(0xffff4f00);
                }
            }
        });

        RecyclerView mFilePathRv = layoutView.findViewById(R.id.media_rv);
        // Four cells per row, so nine images fill two full rows and one cell of a third.
        mFilePathRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mFilePathRv.addItemDecoration(new SpacesItemDecoration(10, 6));

        mAdapter = new PublishAdapter();
        mAdapter.setOnPublishButtonClickListener(new PublishAdapter.OnPublishButtonClickListener() {
            @Override
            public void onCameraClick() {
                // type tells CusPublishAlert what is already picked: 0 when nothing is, 1 when the
                // first item is an image and 2 when it is a video. Only the first item is checked.
                int type = 0;
                if (mAdapter.getmInfoList().size() > 0) {
                    if (!mAdapter.getmInfoList().get(0).isVideoFile()) {
                        type = 1;
                    }
                }
                if (mAdapter.getmInfoList().size() > 0) {
                    if (mAdapter.getmInfoList().get(0).isVideoFile()) {
                        type = 2;
                    }
                }

                CusPublishAlert alert = new CusPublishAlert(getActivity(),type);
                alert.setOnSelectPublishTypeClickListener(flag -> {
                    switch (flag) {
                        case 0:
                            // Images only: the limit subtracts what is already picked, so with 3
                            // images in the grid up to 6 more can be chosen, keeping the total at
                            // 9.
                            SmartMediaPicker.builder(getActivity())
                                    .withMaxImageSelectable(9 - mAdapter.getmInfoList().size())
                                    .withMaxVideoSelectable(0)
                                    .withCountable(true)
                                    .withMaxVideoLength(16 * 1000)
                                    .withMaxVideoSize(50)
                                    .withMaxHeight(8000)
                                    .withMaxWidth(8000)
                                    .withMaxImageSize(10)
                                    .withImageEngine(new GlideLoader())
                                    .withIsMirror(false)
                                    .withMediaPickerType(MediaPickerEnum.PHOTO_PICKER)//调用的类型
                                    .build()
                                    .show();
                            alert.dismiss();
                            break;
                        case 1:
                            // Video only: one video and no images, with the same 16 * 1000 length
                            // limit as the other branches.
                            SmartMediaPicker.builder(getActivity())
                                    .withMaxImageSelectable(0)
                                    .withMaxVideoSelectable(1)
                                    .withCountable(true)
                                    .withMaxVideoLength(16 * 1000)
                                    .withMaxVideoSize(100)
                                    .withMaxHeight(2920)
                                    .withMaxWidth(2920)
                                    .withMaxImageSize(10)
                                    .withImageEngine(new GlideLoader())
                                    .withIsMirror(false)
                                    .withMediaPickerType(MediaPickerEnum.PHOTO_PICKER)//调用的类型
                                    .build()
                                    .show();
                            alert.dismiss();
                            break;
                        case 2:
                            // Camera mode allows one video, or images up to 9 minus the current
                            // count; each branch dismisses the alert after showing its picker.
                            SmartMediaPicker.builder(getActivity())
                                    .withMaxImageSelectable(9 - mAdapter.getmInfoList().size())
                                    .withMaxVideoSelectable(1)
                                    .withCountable(true)
                                    .withMaxVideoLength(16 * 1000)
                                    .withMaxVideoSize(100)
                                    .withMaxHeight(2920)
                                    .withMaxWidth(2920)
                                    .withMaxImageSize(10)
                                    .withImageEngine(new GlideLoader())
                                    .withIsMirror(false)
                                    .withMediaPickerType(MediaPickerEnum.CAMERA)//调用的类型
                                    .build()
                                    .show();
                            alert.dismiss();
                            break;
                    }
                });
                alert.show();
            }
            @Override
            public void onGoodsDelIvClick(int position) {
                // Removal goes straight to the adapter; the publish code reads the adapter's list
                // later, so nothing else needs updating.
                mAdapter.onDelOneMediaData(position);
            }
        });
        mFilePathRv.setAdapter(mAdapter);

        // A share bean from the arguments attaches its goods card at once and sets fromGoodsShare.
        if (goodsShareBean != null) {
            relativeGoodsLayout.setVisibility(View.VISIBLE);
            setupJingDongRelativeGoodsLayout(goodsShareBean);
        }else {
            relativeGoodsLayout.setVisibility(View.GONE);
        }
        return layoutView;
    }

    /**
     * Starts a publish. It stops with a toast when the text is blank or no media is picked, so the
     * upload stage always has at least one file and onGetFileUrlSucc can read item 0.
     */
    void onZpPublishMedia(){
        if (TextUtils.isEmpty(publishEt.getText().toString().trim())) {
            Toast.makeText(getActivity(),"发布内容不可为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if (mAdapter.getmInfoList().size() == 0) {
            Toast.makeText(getActivity(),"请选择视频或图片",Toast.LENGTH_SHORT).show();
            return;
        }
        // The sign is fetched first because every upload below needs its sign, nocestr and
        // timestamp. On an error or an incomplete response nothing is uploaded and this method
        // shows no message.
        new DataRequest<ImageSignBen>().noParamsRequest(getActivity(), "getSgin", RequestConfig.GET_PHOTO_SIGN, ImageSignBen.class, new RequestCallback<ImageSignBen>() {
            @Override
            public void onErr(ImageSignBen response) {
            }
            @Override
            public void onDone(ImageSignBen response) {
                if (response != null && response.getData() != null) {
                    SignBen locaContainer = response.getData();
                    if (locaContainer.getSign() != null) {
                        SignBen.SignMold info = locaContainer.getSign();
                        sign = info.getSign();
                        nocestr = info.getNocestr();
                        timestamp = info.getTimestamp();
                        // Resets the tally before the batch so onGetFileUrlSucc counts only this
                        // batch; for example, 3 files start at count 0 and publish when the third
                        // URL arrives.
                        fileUrlList.clear();
                        count = 0;
                        for (MediaBean mMedia : mAdapter.getmInfoList()) {
                            File mFile = new File(mMedia.getFilePath());
                            // This check only logs; the upload is requested whether or not the
                            // file exists.
                            if (mFile.exists()) {
                                Log.d("TAG","file存在");
                            }
                            // Starts one upload per media item, all at once; results come back
                            // through onGetFileUrlSucc or onGetFileUrlFail.
                            mPresenter.onRequestPathFromFile(getActivity(), "upload", mFile,sign,nocestr,timestamp);
                        }
                    }
                }
            }
        });
    }

    /**
     * Maps a file: or content: Uri to a File through MediaStore image rows; any other scheme
     * returns null.
     */
    private File getFileByUri(Uri uri) {
        File file = null;
        if ("file".equals(uri.getScheme())) { //使用第一种方式获取uri
            String path = uri.getEncodedPath();
            if (null != path) {
                // For file: the decoded path is looked up in the images table by its DATA column.
                // A matching row's DATA value replaces the path, and the last row wins when
                // several match. With no match, the decoded path itself is used.
                path = Uri.decode(path);
                ContentResolver cr = getActivity().getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }

                cur.close();
                // The content Uri rebuilt from the row id is only printed; it has no effect on the
                // returned file.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (null != path) {
                file = new File(path);
            }
        } else if ("content".equals(uri.getScheme())) { //使用第二种方式：ContentProvider获取
            // For content: the provider is asked for the DATA column, and the first row's value
            // becomes the file path; an empty result returns null.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String path = cursor.getString(column_index);
                file = new File(path);
            }
            cursor.close();
        }
        return file;
    }

    /**
     * Below API 19 the passed intent is reused as an image GET_CONTENT request. From 19 on, the
     * argument is dropped and a new ACTION_PICK on external images is returned.
     */
    public static Intent getGalleryIntent(Intent intent) {
        if (Build.VERSION.SDK_INT < 19) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            return intent;
        }
        intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType is needed because setData and setType each clear the other's value.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * Uploads one file under the form key file to the same upload endpoint. It only logs the
     * returned message or image URL and adds nothing to fileUrlList.
     */
    private void onRequestPathFromFile(Context context,String action,File file) {
        ArrayMap<String, File> files = new ArrayMap<>();
        files.put("file", file);
        new DataRequest<PublishBean>().requestPostFile(context, action, RequestConfig.UPLOAD_PIC_VIDEO, files, PublishBean.class, new RequestCallback<PublishBean>() {
            @Override
            public void onErr(PublishBean response) {
                Log.d("MMM",response.getMsg());
            }
            @Override
            public void onDone(PublishBean response) {
                Log.d("MMM",response.getData().getImgurl());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 666 with a result intent, sending the chosen image through the
        // single-file upload; super still runs for every result.
        if (requestCode == 666 && data != null) {
            File file = getFileByUri(data.getData());
            onRequestPathFromFile(getContext(),"ddd",file);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills the goods card from the share bean in the arguments and marks it attached with
     * fromGoodsShare = 1.
     */
    private void setupJingDongRelativeGoodsLayout(RelativeGoodsBean goodsBean) {
        fromGoodsShare = 1;
        isHasRelativeGoods = true;
        addOrMinusIv.setBackgroundResource(R.drawable.minus_relative_goods);
        Drawable drawable;
        // Owner g selects the mipmap icon; any other owner, or a null one, gets the default
        // drawable.
        if (goodsBean.getData().getOwner()!=null){
            if (goodsBean.getData().getOwner().equals("g")) {
                drawable = getResources().getDrawable(R.mipmap.jingdongiconmine);
            }else {
                drawable = getResources().getDrawable(R.drawable.jingdongicon);
            }
        }else {
            drawable = getResources().getDrawable(R.drawable.jingdongicon);
        }
        IvLoadHelper.getInstance().loadNormalNetworkImage(getActivity(), goodsBean.getData().getImg(), relativeGoodsIv);
        String highPrice = "¥" + goodsBean.getData().getPrice();
        // dotIndex is one past the dot. For ¥12.50 it is 4, so ¥ gets 32px, 12. gets 42px and 50
        // gets 32px.
        int dotIndex = highPrice.indexOf(".") + 1;
        // Without a dot, indexOf gives -1 and dotIndex 0, so the price view keeps its current
        // text. The dot cannot be at index 0 because the string starts with ¥.
        if (dotIndex>1) {
            SpannableString string = new SpannableString(highPrice);
            string.setSpan(new AbsoluteSizeSpan(32), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(42), 1, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(32), dotIndex, highPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            relativeGoodsPriceTv.setText(string);
        }

        // The commission line shows only for user level 2 and above, as read from Auth. Its first
        // character gets 42px, the rest 36px, and one colour covers the whole text.
        if (Auth.getUser_level(Objects.requireNonNull(getContext())) < 2) {
            relativeGoodsCommisonTv.setVisibility(View.GONE);
        } else {
            relativeGoodsCommisonTv.setVisibility(View.VISIBLE);
            String highCommison = "赚¥" + goodsBean.getData().getCommission();
            SpannableString commisonSpanString = new SpannableString(highCommison);
            commisonSpanString.setSpan(new AbsoluteSizeSpan(42), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            commisonSpanString.setSpan(new AbsoluteSizeSpan(36), 1, highCommison.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            commisonSpanString.setSpan(new ForegroundColorSpan(0xffff4f00), 0, highCommison.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            relativeGoodsCommisonTv.setText(commisonSpanString);
        }

        // setCompoundDrawables uses the drawable's own bounds, so without this 96 by 34 box the
        // icon would draw at zero size.
        drawable.setBounds(0, 0, 96, 34);
        relativeGoodsTitleTv.setCompoundDrawables(drawable, null, null, null);
        relativeGoodsTitleTv.setText(goodsBean.getData().getSku_name());
    }

    /**
     * Attaches a RelativeGoodsBean as H5 goods with source 0. It stores the bean for
     * onGetFileUrlSucc, sets fromH5GoodsShare, then fills and shows the card. fromGoodsShare is
     * left as it was.
     */
    void setUpJingDongGoodsFromH5GoodsId(RelativeGoodsBean goodsBean) {
        fromH5JdGoodsBean = goodsBean;
        fromH5GoodsShare = 1;
        fromH5GoodsShareGoodsFrom = 0;
        isHasRelativeGoods = true;

        addOrMinusIv.setBackgroundResource(R.drawable.minus_relative_goods);
        Drawable drawable;
        // A null owner falls back to the default icon, like the other JD paths.
        if ("g".equals(goodsBean.getData().getOwner())) {
            drawable = getResources().getDrawable(R.mipmap.jingdongiconmine);
        }else {
            drawable = getResources().getDrawable(R.drawable.jingdongicon);
        }
        IvLoadHelper.getInstance().loadNormalNetworkImage(getActivity(), goodsBean.getData().getImg(), relativeGoodsIv);
        String highPrice = "¥" + goodsBean.getData().getPrice();
        // When the price has no dot, the whole number takes the larger size, like the part
        // before the dot.
        int dotIndex = highPrice.indexOf(".") + 1;
        if (dotIndex == 0) {
            dotIndex = highPrice.length();
        }
        SpannableString string = new SpannableString(highPrice);
        string.setSpan(new AbsoluteSizeSpan(32), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(42), 1, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(32), dotIndex, highPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        relativeGoodsPriceTv.setText(string);

        if (Auth.getUser_level(Objects.requireNonNull(getActivity())) < 2) {
            relativeGoodsCommisonTv.setVisibility(View.GONE);
        } else {
            relativeGoodsCommisonTv.setVisibility(View.VISIBLE);
            String highCommison = "赚¥" + goodsBean.getData().getCommission();
            SpannableString commisonSpanString = new SpannableString(highCommison);
            commisonSpanString.setSpan(new AbsoluteSizeSpan(42), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            commisonSpanString.setSpan(new AbsoluteSizeSpan(36), 1, highCommison.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            commisonSpanString.setSpan(new ForegroundColorSpan(0xffff4f00), 0, highCommison.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            relativeGoodsCommisonTv.setText(commisonSpanString);
        }
        drawable.setBounds(0, 0, 96, 34);
        relativeGoodsTitleTv.setCompoundDrawables(drawable, null, null, null);
        relativeGoodsTitleTv.setText(goodsBean.getData().getSku_name());
        // Unlike setupJingDongRelativeGoodsLayout, this method shows the card itself, so callers
        // need not change its visibility.
        relativeGoodsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Works like the method above for a GoodsInfo bean, but marks source 1; onGetFileUrlSucc later
     * sends its getSkuid() with source 1.
     */
    void setUpChengXuanGoodsFromH5GoodsId(H5ChengXuanBean.H5ChengXuanDataBean.GoodsInfo goodsBean) {
        fromH5CxGoodsBean = goodsBean;
        fromH5GoodsShare = 1;
        fromH5GoodsShareGoodsFrom = 1;
        isHasRelativeGoods = true;
        addOrMinusIv.setBackgroundResource(R.drawable.minus_relative_goods);

        // This path always uses one fixed icon and makes no owner check.
        Drawable drawable = getResources().getDrawable(R.drawable.fromchengxuan);

        IvLoadHelper.getInstance().loadNormalNetworkImage(getActivity(), goodsBean.getCover_image(), relativeGoodsIv);
        String highPrice = "¥" + goodsBean.getGoods_price();
        int dotIndex = highPrice.indexOf(".") + 1;
        if (dotIndex == 0) {
            dotIndex = highPrice.length();
        }
        SpannableString string = new SpannableString(highPrice);
        string.setSpan(new AbsoluteSizeSpan(32), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(42), 1, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(32), dotIndex, highPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        relativeGoodsPriceTv.setText(string);

        // Here Auth.xcMember decides the commission line instead of user level: the value 0 or 0.0
        // hides it, and any other value shows it.
        if (Auth.xcMember(getContext()).equals("0") || Auth.xcMember(getContext()).equals("0.0")) {
            relativeGoodsCommisonTv.setVisibility(View.GONE);
        } else {
            relativeGoodsCommisonTv.setVisibility(View.VISIBLE);
            String highCommison = "赚¥" + goodsBean.getCommission();
            SpannableString commisonSpanString = new SpannableString(highCommison);
            commisonSpanString.setSpan(new AbsoluteSizeSpan(42), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            commisonSpanString.setSpan(new AbsoluteSizeSpan(36), 1, highCommison.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            commisonSpanString.setSpan(new ForegroundColorSpan(0xffff4f00), 0, highCommison.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            relativeGoodsCommisonTv.setText(commisonSpanString);
        }

        drawable.setBounds(0, 0, 96, 34);
        relativeGoodsTitleTv.setCompoundDrawables(drawable, null, null, null);
        relativeGoodsTitleTv.setText(goodsBean.getGoods_name());
        relativeGoodsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Attaches goods picked from a list: flag 1 with cxBean, or flag 0 with mListBean. The icon is
     * assigned only inside those two branches and is used after them, so callers must pass one of
     * these pairs. Neither share flag is set here, so unless one is still 1, publishing takes the
     * goods from PublishActivity's goods_from and list beans.
     */
    void onAddRelativeGoods(String flag,ChengXuanGoodsBean.ChengXuanDataBean.ChengXuanListBean cxBean,
                             JDGoodsBean.JDDataBean.JDListBean mListBean) {
        isHasRelativeGoods = true;
        addOrMinusIv.setBackgroundResource(R.drawable.minus_relative_goods);
        Drawable drawable = null;
        if (flag.equals("1")&&cxBean!=null) {
            IvLoadHelper.getInstance().loadNormalNetworkImage(getActivity(), cxBean.getCover_image(), relativeGoodsIv);
            drawable = getActivity().getResources().getDrawable(R.drawable.fromchengxuan);

            // The price is built from two parts joined by a dot, so the dot is always found; for
            // example, parts 19 and 90 give ¥19.90 with dotIndex 4.
            String highPrice = "¥" + cxBean.getGoods_price_q() + "." + cxBean.getGoods_price_h();
            int dotIndex = highPrice.indexOf(".") + 1;
            SpannableString string = new SpannableString(highPrice);
            string.setSpan(new AbsoluteSizeSpan(32), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(42), 1, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(32), dotIndex, highPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            relativeGoodsPriceTv.setText(string);


            if (Auth.xcMember(getContext()).equals("0") || Auth.xcMember(getContext()).equals("0.0")) {
                relativeGoodsCommisonTv.setVisibility(View.GONE);
            } else {
                relativeGoodsCommisonTv.setVisibility(View.VISIBLE);
                String highCommison = "赚¥" + cxBean.getCommission();
                SpannableString commisonSpanString = new SpannableString(highCommison);
                commisonSpanString.setSpan(new AbsoluteSizeSpan(42), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                commisonSpanString.setSpan(new AbsoluteSizeSpan(36), 1, highCommison.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                commisonSpanString.setSpan(new ForegroundColorSpan(0xffff4f00), 0, highCommison.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                relativeGoodsCommisonTv.setText(commisonSpanString);
            }

            relativeGoodsTitleTv.setText(cxBean.getGoods_name());

        }else if (flag.equals("0")&&mListBean != null) {
            if (mListBean.getOwner() != null) {
                if (mListBean.getOwner().equals("g")) {
                    drawable = getActivity().getResources().getDrawable(R.mipmap.jingdongiconmine);
                } else {
                    drawable = getActivity().getResources().getDrawable(R.drawable.jingdongicon);
                }
            }else {
                drawable = getActivity().getResources().getDrawable(R.drawable.jingdongicon);
            }
            IvLoadHelper.getInstance().loadNormalNetworkImage(getActivity(), mListBean.getImg(), relativeGoodsIv);
            String highPrice = "¥" + mListBean.getPrice();
            int dotIndex = highPrice.indexOf(".") + 1;
            if (dotIndex == 0) {
                dotIndex = highPrice.length();
            }
            SpannableString string = new SpannableString(highPrice);
            string.setSpan(new AbsoluteSizeSpan(32), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(42), 1, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(32), dotIndex, highPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            relativeGoodsPriceTv.setText(string);

            if (Auth.getUser_level(getActivity()) < 2) {
                relativeGoodsCommisonTv.setVisibility(View.GONE);
            } else {
                relativeGoodsCommisonTv.setVisibility(View.VISIBLE);
                String highCommison = "赚¥" + mListBean.getCommission();
                SpannableString commisonSpanString = new SpannableString(highCommison);
                commisonSpanString.setSpan(new AbsoluteSizeSpan(42), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                commisonSpanString.setSpan(new AbsoluteSizeSpan(36), 1, highCommison.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                commisonSpanString.setSpan(new ForegroundColorSpan(0xffff4f00), 0, highCommison.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                relativeGoodsCommisonTv.setText(commisonSpanString);
            }
            relativeGoodsTitleTv.setText(mListBean.getSku_name());
        }

        // Each branch sets the title text; the icon and the card's visibility are applied here for
        // either source.
        drawable.setBounds(0, 0, 96, 34);
        relativeGoodsTitleTv.setCompoundDrawables(drawable, null, null, null);
        relativeGoodsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Adds picked media to the grid; the adapter's list is what onZpPublishMedia uploads and
     * onGetFileUrlSucc counts against.
     */
    void onAddPublishData(ArrayList<MediaBean> mediaBeans) {
        mAdapter.onAddPublishMediaData(mediaBeans);
    }

    /**
     * Empties the grid only; the text and the goods card stay.
     */
    void onClearPublishMediaData() {
        mAdapter.onClearPublishMediaData();
    }



    /**
     * Resets the whole form. Clearing the text runs the watcher, which sets the counter to 0 and
     * disables the title button. The goods state is cleared the same way the minus button clears
     * it.
     */
    void onClealAllPublishData() {
        publishEt.setText("");
        mAdapter.onClearPublishMediaData();
        relativeGoodsLayout.setVisibility(View.GONE);
        addOrMinusIv.setBackgroundResource(R.drawable.add_relative_godds);
        isHasRelativeGoods = false;
        fromGoodsShare = 0;
        fromH5GoodsShare = 0;
        ((PublishActivity) getActivity()).setGoods_from("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the onAttach call in onCreateView.
        mPresenter.onDetach();
    }

    /**
     * Number of upload URLs received in the current batch; it is reset together with fileUrlList.
     */
    private int count = 0;

    /**
     * Holds URLs in the order their upload callbacks arrive; onGetFileUrlSucc reads it once the
     * batch is complete.
     */
    private ArrayList<String> fileUrlList = new ArrayList<>();

    /**
     * Collects one upload result and publishes once count reaches the number of picked items. A
     * video post sends only the first URL with type 2 and the first item's width and height. An
     * image post sends all URLs joined by commas with type 1 and a fixed 100 by 100. For example,
     * three images publish on the third call with u1,u2,u3.
     */
    @Override
    public void onGetFileUrlSucc(String fileUrl) {
        fileUrlList.add(fileUrl);
        count++;
         String goods_from = ((PublishActivity)getActivity()).getGoods_from();
            if (count == mAdapter.getmInfoList().size()) {
                // The kind of post is decided by the first item alone.
                if (mAdapter.getmInfoList().get(0).isVideoFile()) {
                    // Goods are chosen in this order. First comes the share bean from the
                    // arguments, sent with source 0. Next come H5 goods, with the source taken
                    // from fromH5GoodsShareGoodsFrom. Last comes PublishActivity's goods_from:
                    // empty sends no goods, 0 sends its list bean's sku id, and any other value
                    // sends the other bean's goods spec id.
                    if (fromGoodsShare == 1) {
                        mPresenter.onPublishData(getActivity(), "publishShare", publishEt.getText().toString().trim(),
                                fileUrlList.get(0), "2", "0", String.valueOf(goodsShareBean.getData().getSku_id()),
                                mAdapter.getmInfoList().get(0).getWidth(), mAdapter.getmInfoList().get(0).getHeight());
                    } else if (fromH5GoodsShare == 1) {
                        if (fromH5GoodsShareGoodsFrom == 0) {
                            mPresenter.onPublishData(getActivity(), "publishdata", publishEt.getText().toString().trim(),
                                    fileUrlList.get(0), "2", "0", String.valueOf(fromH5JdGoodsBean.getData().getSku_id()),
                                    mAdapter.getmInfoList().get(0).getWidth(), mAdapter.getmInfoList().get(0).getHeight());
                        } else {
                            mPresenter.onPublishData(getActivity(), "publishdata", publishEt.getText().toString().trim(),
                                    fileUrlList.get(0), "2", "1", String.valueOf(fromH5CxGoodsBean.getSkuid()),
                                    mAdapter.getmInfoList().get(0).getWidth(), mAdapter.getmInfoList().get(0).getHeight());
                        }
                    } else {
                        if (TextUtils.isEmpty(goods_from)) {
                            mPresenter.onPublishData(getActivity(), "publishdata", publishEt.getText().toString().trim(),
                                    fileUrlList.get(0), "2", "", "", mAdapter.getmInfoList().get(0).getWidth(), mAdapter.getmInfoList().get(0).getHeight());
                        } else {
                            mPresenter.onPublishData(getActivity(), "publishdata", publishEt.getText().toString().trim(),
                                    fileUrlList.get(0), "2",
                                    goods_from, goods_from.equals("0") ? String.valueOf(((PublishActivity) getActivity()).getJdListBean().getSku_id()) : String.valueOf(((PublishActivity) getActivity()).getCxListBean().getGoods_spec_id()),
                                    mAdapter.getmInfoList().get(0).getWidth(), mAdapter.getmInfoList().get(0).getHeight());
                        }
                    }
                } else {
                    // The image branch uses the same order, but its H5 cases send publishShare
                    // where the video branch sends publishdata.
                    if (fromGoodsShare == 1) {
                        mPresenter.onPublishData(getActivity(), "publishShare", publishEt.getText().toString().trim(),
                                fromArrayListToString(fileUrlList), "1", "0", String.valueOf(goodsShareBean.getData().getSku_id()),
                                100, 100);
                    } else if (fromH5GoodsShare == 1) {
                        if (fromH5GoodsShareGoodsFrom == 0) {
                            mPresenter.onPublishData(getActivity(), "publishShare", publishEt.getText().toString().trim(),
                                    fromArrayListToString(fileUrlList), "1", "0", String.valueOf(fromH5JdGoodsBean.getData().getSku_id()), 100, 100);
                        } else {
                            mPresenter.onPublishData(getActivity(), "publishShare", publishEt.getText().toString().trim(),
                                    fromArrayListToString(fileUrlList), "1",
                                    "1", String.valueOf(fromH5CxGoodsBean.getSkuid()), 100, 100);
                        }
                    } else {
                        if (TextUtils.isEmpty(goods_from)) {
                            mPresenter.onPublishData(getActivity(), "publishdata", publishEt.getText().toString().trim(),
                                    fromArrayListToString(fileUrlList), "1", "", "", 100, 100);
                        } else {
                            mPresenter.onPublishData(getActivity(), "publishdata", publishEt.getText().toString().trim(),
                                    fromArrayListToString(fileUrlList), "1", goods_from,
                                    goods_from.equals("0") ? String.valueOf(((PublishActivity) getActivity()).getJdListBean().getSku_id()) : String.valueOf(((PublishActivity) getActivity()).getCxListBean().getGoods_spec_id()),
                                    100, 100);
                        }
                    }
                }
                // The reset also happens before each new batch is uploaded, so a partly returned
                // batch keeps its earlier URLs only until the next publish starts.
                fileUrlList.clear();
                count = 0;
            }
    }

    /**
     * Appends a comma after each URL and then drops the last character, so a and b become a,b, and
     * then a,b. It is only called after at least one URL has been added.
     */
    private String fromArrayListToString(ArrayList<String> fileUrlList) {
        StringBuilder result = new StringBuilder();
        for (String url : fileUrlList) {
            result.append(url);
            result.append(",");
        }
        return result.toString().substring(0, result.toString().length() - 1);
    }

    /**
     * A failed upload shows its message and hides the dialog. It leaves count and fileUrlList
     * alone; the next onZpPublishMedia resets both.
     */
    @Override
    public void onGetFileUrlFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            onToast(msg, Toast.LENGTH_SHORT);
        }
        ((PublishActivity)getActivity()).hideProgressDialog();
    }

    @Override
    public void onPublishMediaDataSucc(String msg) {
        ((PublishActivity)getActivity()).hideProgressDialog();
        // After a successful publish the dialog is hidden, PersonCenterActivity opens with
        // userLevel as its to_user_id extra, and the hosting activity finishes.
        Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
        intent.putExtra("to_user_id",userLevel);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onPublishMediaDataFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            onToast(msg, Toast.LENGTH_SHORT);
        }
        ((PublishActivity)getActivity()).hideProgressDialog();
    }

    @Override
    public void onHideLoadingDialog() {
        ((PublishActivity)getActivity()).hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String msg) {
        ((PublishActivity)getActivity()).showProgressDialog();
    }

    @Override
    public void onToast(String toast, int duration) {
        // Null or empty messages are skipped, so server messages can be passed straight through.
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(getActivity(),toast,Toast.LENGTH_SHORT).show();
        }
    }
}
