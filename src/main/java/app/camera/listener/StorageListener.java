package app.camera.listener;

import com.belvara.iot.bean.camera.StorageBean;

import app.ui.base.ViewContract;

/**
 * 描述: 存储空间
 */
public interface StorageListener extends ViewContract {
    /**
     * 展示存储空间
     *
     * @param storage
     */
    void showStorage(StorageBean storage);

    /**
     * 展示存储错误
     *
     * @param tag
     */
    void showStorageError(String tag);

    /**
     * 存储空间已满
     */
    void onStorageFull();
}
