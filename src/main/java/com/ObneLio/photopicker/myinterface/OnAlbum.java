/*
 * Declares a click callback that receives the position of the chosen album.
 */
package com.ObneLio.photopicker.myinterface;

public interface OnAlbum {
    void OnItemAlbumClick(int position);
}
