/*
 * Starts a rescan from MusicTabFragment: it shows a wait dialog that neither back nor outside
 * touches can close, then calls ScanLauncher with a ScanCallback carrying the dialog for later
 * steps to dismiss.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.AlertDialog;
import android.view.View;

import com.nie.showbox.R;

import org.a.a.audioscan.ScanLauncher;

class ScanClickListener implements View.OnClickListener {
    final MusicTabFragment fragment;

    ScanClickListener(final MusicTabFragment mftf) {
        super();
        fragment = mftf;
    }

    @Override
    public void onClick(View v) {

        final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
        dialog.setMessage(v.getContext().getString(R.string.pleasewait));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        ScanLauncher.startScan(fragment.getActivity(), null, new ScanCallback(this, dialog));

    }

}
