/*
 * Lists the user's own music folders, stored in a MusicFolderDao, each with a song count from an
 * AlbumDao. The list works in two modes that share listView: a normal MusicMenuAdapter and an
 * editable EditMusicAdapter, switched by EditToggleClickListener through showNormalAdapter and
 * showEditAdapter. In edit mode the back button becomes an add-folder button, handled by
 * MkdirClickListener and MkdirDialogCallback, which write to folderStore and folderItems.
 * onCreateView runs setup itself by calling onContentReady, onStartLoad and onLoaded in that
 * order.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.EditMusicAdapter;
import com.galsaza.adapter.MusicMenuAdapter;
import com.galsaza.command.AlbumDao;
import com.galsaza.command.MusicFolderDao;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.ListItem;
import com.galsaza.device.NamedCounter;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;
import com.galsaza.view.popup.AliasEditDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyMusicFragment extends ListBaseFragment {

    View rootView = null;
    /**
     * Created in onCreate, so it exists before onCreateView builds either adapter.
     */
    MusicFolderDao folderStore;
    AlbumDao dataStore;

    ListView listView;
    TextView titleView;
    Button backButton;
    Button editButton;
    TextView playlistLabel;
    /**
     * Built by createEditableAdapter and added to by MkdirDialogCallback; it stays null until edit
     * mode is first entered.
     */
    List<ListItem> folderItems = null;

    String title = "UNKNOWN";
    AlbumInfo selectedFolder;
    AliasEditDialog inputDialog;

    final boolean defaultFlag = false;
    /**
     * Read by EditToggleClickListener and MkdirClickListener to choose their action, and reset to
     * false in onContentReady.
     */
    boolean editMode = false;
    boolean pendingRefresh = false;


    /**
     * Makes one NamedCounter per stored folder name, with that folder's song count as its state,
     * and shows the playlist label only when there are no folders. For example, names ["Rock",
     * "Chill"] give two counters and the label is hidden.
     */
    private MusicMenuAdapter createFolderAdapter() {
        List<NamedCounter> counters = new ArrayList<NamedCounter>();
        List names = folderStore.getFolderNames();
        System.out.println("createNormalAdapter , folders:" + names.size());
        int i = 0;
        while (i < names.size()) {
            NamedCounter counter = new NamedCounter((String) names.get(i),
                    R.drawable.icon_mymusic_define_song);
            counter.setState(dataStore.countInFolder((String) names.get(i)));
            counters.add(counter);
            i++;
        }
        // The condition is the same as counters.size() == 0.
        setPlaylistLabelVisible(counters.size() > 0 ? false : true);
        return new MusicMenuAdapter(getActivity(), counters);
    }

    /**
     * Rebuilds folderItems from the store each time edit mode is entered, so the entries match
     * folderStore at that moment; each ListItem holds a name and its count.
     */
    private EditMusicAdapter createEditableAdapter() {
        EditMusicAdapter editAdapter = null;
        folderItems = new ArrayList<ListItem>();
        Iterator iterator = folderStore.getFolderNames().iterator();

        while (iterator.hasNext()) {
            String folderName = (String) iterator.next();
            folderItems.add(new ListItem(folderName,
                    dataStore.countInFolder(folderName)));
        }

        editAdapter = new EditMusicAdapter(getActivity(), folderItems, listView);
        editAdapter.setListener(new FolderActionListener(this, editAdapter));
        return editAdapter;
    }

    final void showNormalAdapter() {
        this.listView.setAdapter(this.createFolderAdapter());
    }

    final void showEditAdapter() {
        this.listView.setAdapter(this.createEditableAdapter());
    }

    /**
     * Finds the views, resets the screen to normal mode and fills the list. It must run before
     * onStartLoad, which attaches listeners to these views.
     */
    @Override
    public void onContentReady() {
        listView = (ListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        editButton = (Button) rootView.findViewById(R.id.vmore);
        playlistLabel = (TextView) rootView.findViewById(R.id
                .tv_playlist_label);

        // The title is always replaced here by the all-songs string, so a value given to setTitle
        // before this point is not shown.
        this.title = getString(R.string.my_music_allsongs);
        this.titleView.setText(this.title.toUpperCase());
        this.inputDialog = new AliasEditDialog(getActivity());
        this.editMode = false;
        // Clears the background and then sets the back icon, the same steps
        // EditToggleClickListener takes when leaving edit mode.
        this.backButton.setBackgroundResource(0);
        this.editButton.setText(R.string.my_music_edit);
        this.backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
        this.showNormalAdapter();
    }

    public void setSelectedFolder(AlbumInfo selectedFolder) {
        this.selectedFolder = selectedFolder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }


    @Override
    public void onStartLoad() {
        setScrollListener(listView);
        editButton.setOnClickListener(new EditToggleClickListener(this));
        // MkdirClickListener adds a folder in edit mode and goes back otherwise.
        backButton.setOnClickListener(new MkdirClickListener(this));
        listView.setOnItemClickListener(new SongItemClickListener(this));
    }

    /**
     * GONE is used rather than INVISIBLE, so the hidden label takes up no space in the layout.
     */
    public void setPlaylistLabelVisible(boolean visible) {
        if (visible) {
            playlistLabel.setVisibility(View.VISIBLE);
        } else {
            playlistLabel.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoaded() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stores are created once per fragment instance, before any view or adapter uses them.
        this.folderStore = new MusicFolderDao();
        this.dataStore = new AlbumDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is inflated on every call, and the three setup steps then run on it in order.
        this.rootView = inflater.inflate(R.layout.frag_menu_mymusic, null);
        this.onContentReady();
        this.onStartLoad();
        this.onLoaded();
        System.out.println("createNormalAdapter , onCreateView:");
        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("createNormalAdapter , onPause:");
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("createNormalAdapter , onResume:" + (listView.getAdapter() instanceof MusicMenuAdapter));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        System.out.println("setUserVisibleHint :" + isVisibleToUser);
    }

}
