/*
 * Base class for list screens. createView stores the activity as the context, hides the title bar
 * and leaves the body to the subclass's createContentView. The static refreshNeeded flag is set
 * from activity results and is shared by every instance of every subclass. On destroy, the
 * fragment is handed to the application's reference watcher.
 */
package net.mirerex.afanti.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.srain.cube.mints.base.TitleBaseFragment;

import net.mirerex.afanti.AFanTiApplication;

public abstract class BaseListFragment extends TitleBaseFragment {
    protected Context context;
    /**
     * Static, so one flag serves all list fragments; a result with any request code other than 1
     * or 2 clears it.
     */
    public static boolean refreshNeeded = false;

    protected abstract View createContentView(LayoutInflater inflater);

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set only here, so context is null until the view has been created.
        context = getActivity();
        hideTitlebar();
        return createContentView(inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request codes 1 and 2 flag a pending refresh
        if (requestCode == 1 || requestCode == 2)
            refreshNeeded = true;
        else
            refreshNeeded = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This runs after super.onDestroy, so the watcher receives the fragment once it is fully
        // destroyed.
        AFanTiApplication.getRefWatcher().watch(this);
    }

}
