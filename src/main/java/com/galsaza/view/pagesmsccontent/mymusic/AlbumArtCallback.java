/*
 * Connects album-art loading to a QueueDetailFragment. A placeholder request sets a drawable
 * chosen by index through ImageResourceHelper, and a loaded bitmap goes to the fragment's header.
 * getQueueItems reads a stored folder's albums through AlbumDao.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.command.AlbumDao;
import com.galsaza.device.AlbumInfo;
import com.galsaza.imageloader.AlbumArtLoadCallback;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

import java.util.List;

class AlbumArtCallback implements AlbumArtLoadCallback {
    final QueueDetailFragment fragment;

    AlbumArtCallback(QueueDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The songs of the song list (folder) queueName, as stored.
     */
    static List<AlbumInfo> getQueueItems(String queueName) {
        // A new AlbumDao is created on each call, and nothing is cached here.
        return new AlbumDao().getAlbumsInFolder(queueName);
    }

    @Override
    public void showPlaceholder(ImageView imageView, int index) {
        ImageResourceHelper.setImageResourceOnUi(imageView, this.fragment.getActivity(), index);
    }

    @Override
    public void onBitmapLoaded(ImageView imageView, Bitmap bitmap) {
        this.fragment.setHeaderBitmap(imageView, bitmap);
    }
}
