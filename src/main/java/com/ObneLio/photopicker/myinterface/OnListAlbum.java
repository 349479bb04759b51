/*
 * Declares a click callback that receives the ImageModel of the chosen item.
 */
package com.ObneLio.photopicker.myinterface;

import com.ObneLio.photopicker.model.ImageModel;

public interface OnListAlbum
{
    void OnItemListAlbumClick(ImageModel imageModel);
}
