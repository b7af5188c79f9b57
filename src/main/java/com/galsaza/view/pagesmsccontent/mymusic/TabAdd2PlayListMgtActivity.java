/*
 * Playlist picker for songs passed in through the ADD_TO_PLAYLIST intent extra. initViews builds a
 * PlaylistAdapter whose first row is always favourites, followed by one row per folder name from
 * MusicFolderDao. Tapping a row leads to addToPlaylist, which inserts each song not already
 * present into the chosen folder. The edit button opens an AliasEditDialog for naming a new
 * folder.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.PlaylistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.command.AlbumDao;
import com.galsaza.command.MusicFolderDao;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.ListItem;
import com.galsaza.device.ListItemState;
import com.galsaza.view.popup.AliasEditDialog;

import java.util.ArrayList;
import java.util.List;

public class TabAdd2PlayListMgtActivity extends Activity {
    private Button backButton = null;
    private TextView titleView = null;
    private Button editButton = null;
    ListView listView = null;
    AliasEditDialog inputDialog;
    PlaylistAdapter adapter = null;
    List<ListItem> playlistItems = null;
    MusicFolderDao playlistService;
    List<ListItemState> selectedSongs = null;
    AlbumDao songStore;

    /**
     * Row positions match playlistItems indexes, so position picks the folder title directly. If
     * the adapter is not a PlaylistAdapter, folder stays "" and songs are checked and inserted
     * under that empty name. A null entry in selectedSongs ends the loop at once and also skips
     * the confirmation message.
     */
    final void addToPlaylist(int position) {
        ListAdapter listAdapter = this.listView.getAdapter();
        String folder = "";
        if (listAdapter instanceof PlaylistAdapter) {
            folder = ((PlaylistAdapter) listAdapter).getPlaylists().get(position).title;
        }
        for (ListItemState state : this.selectedSongs) {
            if (state == null) {
                return;
            }
            AlbumInfo song = state.getItem();
            if (song != null) {
                // Titles are compared after trimming. A row titled like title_favourite is stored
                // under the fixed favourites key, and its duplicate check uses existsInFavorites.
                // For example, choosing row 0 inserts only the songs not already in favourites.
                if (folder.trim().equals(getString(R.string.title_favourite).trim())) {
                    if (!this.songStore.existsInFavorites(song)) {
                        this.songStore.insertIntoFolder(song, "@Favorite5_@_2_@_0Default");
                    }
                } else if (!this.songStore.existsInFolder(song, folder)) {
                    this.songStore.insertIntoFolder(song, folder);
                }
            }
        }
        WAApplication.instance.showMessage(this, true, getString(R.string.my_music_addsong));
    }

    /**
     * Rebuilds playlistItems from scratch. Each row holds its folder's song count and, when the
     * folder is non-empty, its first album as content. Folders keep the order getFolderNames
     * returns them in, after the favourites row.
     */
    private PlaylistAdapter buildAdapter() {
        this.playlistItems = new ArrayList<>();
        List<String> onlyFolderNames = this.playlistService.getFolderNames();
        List<AlbumInfo> currentFolder = this.songStore.getAlbumsInFolder("@Favorite5_@_2_@_0Default");
        ListItem item = new ListItem(getString(R.string.title_favourite), this.songStore.countInFolder("@Favorite5_@_2_@_0Default"));
        if (currentFolder != null && currentFolder.size() > 0) {
            item.setContent(currentFolder.get(0));
        }
        this.playlistItems.add(item);
        for (String name : onlyFolderNames) {
            ListItem folder = new ListItem(name, this.songStore.countInFolder(name));
            List<AlbumInfo> folderSongList = this.songStore.getAlbumsInFolder(name);
            if (folderSongList != null && folderSongList.size() > 0) {
                folder.setContent(folderSongList.get(0));
            }
            this.playlistItems.add(folder);
        }
        PlaylistAdapter playlistAdapter = new PlaylistAdapter(getApplicationContext());
        playlistAdapter.setPlaylists(this.playlistItems);
        return playlistAdapter;
    }

    /**
     * The input text is cleared on every open. NewFolderCallback receives the entered name.
     */
    final void showCreateDialog() {
        this.inputDialog.setTitle(getString(R.string.my_music_mkdir));
        this.inputDialog.setInputText("");
        this.inputDialog.setHint(getString(R.string.my_music_mkdir_holder));
        this.inputDialog.setInputListener(new NewFolderCallback(this));
        this.inputDialog.show();
    }

    public void initViews() {
        this.backButton = (Button) 	findViewById(R.id.vback);
        this.titleView = (TextView) findViewById(R.id.vtitle);
        this.editButton = (Button) 	findViewById(R.id.vedit);
        this.listView = (ListView) 	findViewById(R.id.vlist);
        this.titleView.setText(this.titleView.getText().toString().trim().toUpperCase());
        // Both DAOs must exist before buildAdapter runs at the end of this method, because it
        // queries both.
        this.playlistService = new MusicFolderDao();
        this.inputDialog = new AliasEditDialog(this);
        this.songStore = new AlbumDao();
        this.selectedSongs = (List) getIntent().getSerializableExtra("ADD_TO_PLAYLIST");
        this.listView.setAdapter(buildAdapter());
    }

    public void bindListeners() {
        this.backButton.setOnClickListener(new FinishClickListener(this));
        this.editButton.setOnClickListener(new AddFolderClickListener(this));
        this.listView.setOnItemClickListener(new PlaylistItemClickListener(this));
    }

    public void setupExtras() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_tabmusic_add2playlist);
        initViews();
        bindListeners();
        setupExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
