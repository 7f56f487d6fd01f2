package com.evtazo.grass.publish;

import com.evtazo.before.core.base.BaseView;

/**
 * Callbacks of PublishPresenter: one per uploaded file, then one for the post itself.
 */
public interface PublishView extends BaseView {

    /**
     * fileUrl is the imgurl of one upload response, one call per uploaded file.
     */
    void onGetFileUrlSucc(String fileUrl);

    void onGetFileUrlFail(String msg);

    void onPublishMediaDataSucc(String msg);

    void onPublishMediaDataFail(String msg);
}
